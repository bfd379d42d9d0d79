package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.DOMParserI;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * An object of this Class serves to map URLs to local namespace locations.
 * The idea is to map an URL occurring in an XML file containing the schema location
 * to a local Schema-File. The table is constructed with the info in a XML configuration
 * file.
 */

public class UrlSchemaMapper
{
	// config file
	private static final String CONFIG_FILE_SCHEMA = "insight/xml/metaSchemas/NamespaceSchemaMap.xsd"; // Schema for the config file
	private static final String CONFIG_FILE_NAME = "insight/xml/NamespaceSchemaMapperConfig.xml";

	// tags of the config file
	private final String TAG_ENTRY = "entry";
	private final String TAG_FILENAME = "fileName";
	private final String TAG_NAMESPACE = "namespace";
	private final String TAG_JAR = "jar";

	/** The table for transforming URLs to absolute (local) namespace locations. */
	private Hashtable mURLSchemaMap = new Hashtable();

	/** Constructor, the namespace-location map is set up */
	public UrlSchemaMapper()
	{
		initialiseMapperFromConfigFile();
	}

	/** Changes the location of a file located in a jar so that the jar is taken from the plugin path. */
	public String convertLocation(String _aLocation)
	{
		String lPathToJar = PathManager.getAbsolutePluginPath();
		if (lPathToJar != null && lPathToJar.startsWith("file:/"))
		{
			lPathToJar = lPathToJar.substring("file:/".length());
		} else if (lPathToJar != null && lPathToJar.startsWith("file:"))
		{
			lPathToJar = lPathToJar.substring("file:".length());
		}

		if (_aLocation.startsWith("jar:file:///")) // JAR location
		{
			String lSubLocation = _aLocation.substring(0, _aLocation.indexOf("!"));
			int lIndexOfLastSlashBeforeJarName = lSubLocation.lastIndexOf("/");
			_aLocation = "jar:file:///" 
				+ lPathToJar 
				+ _aLocation.substring(lIndexOfLastSlashBeforeJarName + 1);
		}
		return _aLocation;
	}

	/**
         * Parses the config file and creates a namespace-location-map
         */
	private void initialiseMapperFromConfigFile()
	{
        // try to parse the xml file
        Document lDocument = parseXmlFile(PathManager.getAbsolutePluginPath() + CONFIG_FILE_NAME);
			
		// analyze the document and fill the map
		if (lDocument != null) {
			analyseConfigFile(lDocument.getDocumentElement());
		} else
		{
			// The map stays empty, so isUrlKnown answers false for every URL.
			System.out.println("UrlSchemaMapperConfig.xml not available! No Namespace/Schema mapping support for SchemaInsight.");
		}
	}

	/**
	 * Create the absolute location from info in the config file.
	 * @param _aFileAndJarName the info read from config file
	 * @return the absolute file location
	 */
    private String getAbsoluteLocation(String _aFileAndJarName)
	{
		String lJarName = null;
		String lFileName = null;
		String lLocation = null;

                // _aFileAndJarName is of the form file**jarName
		// every '*' acts as a delimiter, so the first token is the file and the second the jar
		StringTokenizer lTz = new StringTokenizer(_aFileAndJarName, "**");
		// A name containing '*' would be split here, so neither the file nor the jar name may
		// contain one.
		if (lTz.hasMoreElements())
		{
			lFileName = (String) lTz.nextElement();
		}
		if (lTz.hasMoreElements())
		{
			lJarName = (String) lTz.nextElement();
		}

		if (lFileName != null && lJarName != null && !lJarName.equals("null")) // file is in jar
		{
			String lPath = PathManager.getAbsolutePluginPath();
			if (lPath.startsWith("file:/"))
			{
				lPath = lPath.substring("file:/".length());
			} else if (lPath.startsWith("file:"))
			{
				lPath = lPath.substring("file:".length());
			}
			lLocation = "jar:file:///" + lPath + lJarName + "!" + "/" + lFileName;
		} else if (lFileName != null) // in file system
		{
			lLocation = PathManager.getAbsolutePluginPath() + lFileName;
		}

		return lLocation;
	}

	/**
	 * Try to parse the xml file located at aLocation.
	 * @return a corresponding Document object (null if something went wrong)
	 */
	private static Document parseXmlFile(String aLocation)
	{
		// tries to parse a given XML file

		Document lDocument = null;

		// Any failure, including errors, is printed and reported as a null Document.
		try
		{
			DOMParserI lParser = DOMAccess.getDOMParser();
			lDocument = lParser.parse(aLocation, true);
		} catch (Throwable t)
		{
			t.printStackTrace();
		}
		return lDocument;
	}

	/**
	 * Read the NameSpaceSchemaMapperConfig.xml file and fill the Namespace-Location-Map.
	 * @param aRootNode the root node of the config file
	 */
	private void analyseConfigFile(Node aRootNode) {
		NodeList lNodes = aRootNode.getChildNodes();
		for (int i = 0; i < lNodes.getLength(); i++)
		{
			// Only direct "entry" children of the root are read; nested entries are ignored.
			if (lNodes.item(i).getNodeType() == Node.ELEMENT_NODE && lNodes.item(i).getNodeName().equals(TAG_ENTRY))
			{
				String lUrl = null;
				String lFileName = null;
				String lJarName = null;

				NodeList lSubNodes = lNodes.item(i).getChildNodes();
				for (int j = 0; j < lSubNodes.getLength(); j++)
				{
					if (lSubNodes.item(j).getNodeType() == Node.ELEMENT_NODE)
					{
						if (lSubNodes.item(j).getNodeName().equals(TAG_NAMESPACE))
						{
							// The namespace and fileName elements need text content, since their
							// first child is read without a null check.
							lUrl = lSubNodes.item(j).getFirstChild().getNodeValue();
						} else if (lSubNodes.item(j).getNodeName().equals(TAG_FILENAME))
						{
							lFileName = lSubNodes.item(j).getFirstChild().getNodeValue();
						} else if (lSubNodes.item(j).getNodeName().equals(TAG_JAR) && lSubNodes.item(j).getFirstChild() != null)
						{
							lJarName = lSubNodes.item(j).getFirstChild().getNodeValue();
						}
					}
				}
				if (lUrl != null && lFileName != null)
				{
					// Entries lacking a namespace or fileName are skipped, and a later entry for
					// the same URL replaces an earlier one. Without a jar element lJarName is null
					// and is stored as the text "null".
					mURLSchemaMap.put(lUrl, lFileName + "**" + lJarName);
				}
			}
		}
	}

	/**
	 * Check, whether location of the file associated with an URL is known.
	 *
	 * @param aUrl the URL to check
	 * @return is the location of the file associated with aUrl known ?
	 */
	public boolean isUrlKnown(String aUrl)
	{
		// tries to find a Namespace-Filename-Association in the hash map
		if (mURLSchemaMap == null)
		{
			return false;
		}
		// aUrl must not be null; Hashtable rejects null keys with a NullPointerException.
		return (mURLSchemaMap.containsKey(aUrl));
	}

	/**
	 * Look up a namespace location given known only by its URL
	 * @param aUrl the URL to look up
	 * @return the absolute local location of a namespace determined from the URL
	 */
	public String findSchemaLocationFromUrl(String aUrl)
	{
		String lLocation = null;

		String lFileAndJarName = (String) mURLSchemaMap.get(aUrl);
		if (lFileAndJarName != null)
		{
			lLocation = getAbsoluteLocation(lFileAndJarName);
		}
		return lLocation;
	}
}
