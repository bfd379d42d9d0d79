package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.DOMAccess;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Maps namespace URLs to schema locations read from a config file under the plugin path.
 */
public class UrlSchemaMapper {

	// The name of the config file for UrlSchemaMapper
	private static final String CONFIG_FILE_SCHEMA = "insight/xml/metaSchemas/NamespaceSchemaMap.xsd"; 
	private static final String CONFIG_FILE_NAME = "insight/xml/NamespaceSchemaMapperConfig.xml";

	// The expected tag names in the config file to describe one entry
	private final String TAG_ENTRY = "entry";	
	private final String TAG_FILENAME = "fileName";  
	private final String TAG_NAMESPACE = "namespace"; 
	private final String TAG_JAR = "jar";

	// Buffers namespace and schema locations
	private Hashtable urlSchemaMap = new Hashtable();


	// Initialises UrlSchemaMapper by reading in the config file 
	public UrlSchemaMapper(){
		
		// If the config cannot be parsed, the map stays empty and every lookup misses.
		initialiseMapperFromConfigFile();
	}
	
	public String convertLocation(String loc) {
		String pluginPath = PathManager.getAbsolutePluginPath();
		if (pluginPath != null && pluginPath.startsWith("file:/")) {
			pluginPath = pluginPath.substring("file:/".length());
		}
		else if (pluginPath != null && pluginPath.startsWith("file:")) {
			pluginPath = pluginPath.substring("file:".length());
		}
		if (loc.startsWith("jar:file:///")) {
			// A jar URL must contain "!", or substring throws.
			String tem_url = loc.substring(0, loc.indexOf("!"));
			int last_index = tem_url.lastIndexOf("/");
			loc="jar:file:///"+pluginPath+loc.substring(last_index+1);
		}
		return loc;
	}

	private void initialiseMapperFromConfigFile(){
		
		Document mappingFile = parseXmlFile(PathManager.getAbsolutePluginPath() + UrlSchemaMapper.CONFIG_FILE_NAME);
		
		// Tries to open the actual config file
		if (mappingFile != null){
			analyseConfigFile(mappingFile.getDocumentElement());
		}
		else System.out.println("UrlSchemaMapperConfig.xml not available! No Namespace/Schema mapping support for SchemaInsight.");
	}
	
	
	/* Returns the absolute location path of a schema,
	 * as a jar URL in case the schema is contained in a jar file
	 */
	private String getAbsoluteLocation(String rel_fileLocation){
	
		String fileName = null;
		String jarFileName = null;
		String location = null;
	
		// StringTokenizer treats each '*' as a delimiter. The first token is the config's fileName
		// value, and the second is the jar value.
		StringTokenizer st = new StringTokenizer(rel_fileLocation, "**");
	
		if (st.hasMoreElements())
			jarFileName = (String)st.nextElement();
	
		if (st.hasMoreElements())
			fileName = (String)st.nextElement();
	
		// case schema is in a jar
		if (jarFileName != null && fileName != null && !fileName.equals("null")){
			String pluginPath = PathManager.getAbsolutePluginPath();
			if (pluginPath.startsWith("file:/")) {
				pluginPath = pluginPath.substring("file:/".length());
			} else if (pluginPath.startsWith("file:")) {
				pluginPath = pluginPath.substring("file:".length());
			}
			location = "jar:file:///"+pluginPath+fileName+"!"+"/"+jarFileName;
		}
		// case schema is NOT in a jar
		else if (jarFileName != null) {
			location = PathManager.getAbsolutePluginPath() + jarFileName;
		}
		return location;
	}
	
	// Tries to parse the named xml file
	private static Document parseXmlFile(String filename){
		Document document = null;
		try{
			// Any failure, including Errors, is printed and gives null.
			document = DOMAccess.getDOMParser().parse(filename, true);
		} catch (Throwable t){
			t.printStackTrace();
		}
		return document;
	}

	/**
	 * Buffers the entries of the config file in the urlSchemaMap hashtable
	 */
	private void analyseConfigFile(Node configNode){
		
		// First collect list of all child nodes
		NodeList children = configNode.getChildNodes();
		// for each child node or not...
		for (int i=0; i < children.getLength(); i++){
			// check whether it represents an entry we are looking for
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE 
				&& children.item(i).getNodeName().equals(TAG_ENTRY)){

				String namespace = null;
				String fileName	 = null;
				String jarFileName = null;

				NodeList entryChilds = children.item(i).getChildNodes();
				// check each child node whether it is the correct tag... and store sub-tags 
				// in respective variables
				for (int j=0; j < entryChilds.getLength(); j++){
					if (entryChilds.item(j).getNodeType() == Node.ELEMENT_NODE){
						if (entryChilds.item(j).getNodeName().equals(TAG_NAMESPACE))
							namespace = entryChilds.item(j).getFirstChild().getNodeValue();
						else if (entryChilds.item(j).getNodeName().equals(TAG_FILENAME))	
							fileName = entryChilds.item(j).getFirstChild().getNodeValue();
						else if (entryChilds.item(j).getNodeName().equals(TAG_JAR) 
							&& entryChilds.item(j).getFirstChild() != null)	{
							jarFileName = entryChilds.item(j).getFirstChild().getNodeValue();
						}
						// else ignore
					}
				}
				// and finally we push the filled variables into the hashtable
				// both for data collected is not null
				if (namespace != null && fileName != null){
					// A repeated namespace replaces the earlier entry.
					urlSchemaMap.put(namespace, fileName + "**" + jarFileName);
				}
				// else ignore
			}
		}
	 }

	// For checking whether the named namespace is in the (buffered) Configfile.
	public boolean isUrlKnown(String namespaceUrl){
		
		if (urlSchemaMap == null)
			return false;
		return urlSchemaMap.containsKey(namespaceUrl);
	}
	
	// For extracting the location of the schema belonging to the named namespace
	public String findSchemaLocationFromUrl(String namespaceUrl){
		String fileName = (String)urlSchemaMap.get(namespaceUrl);
		if (fileName != null)
			return getAbsoluteLocation(fileName);
		else return null;
	}
	
	
	
}
