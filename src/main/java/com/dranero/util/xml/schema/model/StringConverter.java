package com.dranero.util.xml.schema.model;

import com.dranero.util.insight.interfaces.DisplayableObjectI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.insight.interfaces.VectorConverterI;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;

import java.util.Arrays;
import java.util.Vector;

/**
 * <b>Object of this class capsulate special functions to provide a different presentation of
 * the elements in a vector.</b>
 *
 */

public class StringConverter implements VectorConverterI
{
	static public final int BRACKET_TYPE_NONE		= 0;
	static public final int BRACKET_TYPE_SIMPLE   	= 1;
	static public final int BRACKET_TYPE_CLOSING	= 2;

	/*****************************************************************
	 *                          constructors                         *
	 *****************************************************************/

	public StringConverter()
	{}

	/*****************************************************************
	 *                      public methods                           *
	 *****************************************************************/

    /** This method takes a Vector of ResultTag Elements and returns a Vector
     *  of the respective dokumentation areas.
     */
	public Vector convertElementListToDocuList(Vector _someScannedElements)
	{
		// Null or empty input yields null, not an empty vector; entries that are not ResultTag are
		// skipped, so the result may be shorter than the input.
		if (_someScannedElements == null || _someScannedElements.size() == 0)
			return null;

		Vector resultVector = new Vector();

		for (int i = 0; i < _someScannedElements.size(); i++)
		{
			if (_someScannedElements.elementAt(i) instanceof ResultTag)
			{
				resultVector.add(((ResultTag) _someScannedElements.elementAt(i)).getDocu());
			}
		}

		return resultVector;
	}

	/** This method takes a Vector of ResultTag Elements and returns a Vector with the respective
	 *  Tag names.
	 *
	 *  Duplicates are deleted and the vector is sorted.
	 */
	public Vector convertElementListToStringList(Vector _someScannedElements, SearchTargetI _aTarget)
	{
		{
			if (_someScannedElements == null || _someScannedElements.size() == 0)
				return null;

			Vector elementNames = new Vector();
			String elementToAdd = null;

			// The target must be an XmlTarget; its node type decides how each entry is rendered.
			String lNodeType = ((XmlTarget) _aTarget).getTarget();

			for (int i = 0; i < _someScannedElements.size(); i++)
			{
				//ignore display elements
				if (!(_someScannedElements.elementAt(i) instanceof DisplayableObjectI)) {

					// For tag and root targets every non-display entry must be a ResultTag, or the
					// cast throws.
					if (lNodeType.equals("tag")  || lNodeType.equals("root"))
					{
						ResultTag tag = (ResultTag) _someScannedElements.elementAt(i);

						// Conversion types render a name such as "a" as: 0 "<a>", 1 "<a></a>", 2
						// "</a>", 3 "<a/>".
						if (tag.getConversionType() == 1)
						{
							String tagString1 = addTagBrace(tag.getQualifiedName(), 1, 1);
							String tagString2 = addTagBrace(tag.getQualifiedName(), 2, 1);
							elementToAdd = (new StringBuffer()).append(tagString1).append(tagString2).toString();
						}

						if (tag.getConversionType() == 2)
						{
							elementToAdd = addTagBrace(tag.getQualifiedName(), 2, 1);
						}

						if (tag.getConversionType() == 0)
							elementToAdd = addTagBrace(tag.getQualifiedName(), 1, 1);

						if (tag.getConversionType() == 3)
							elementToAdd = addTagBrace(tag.getQualifiedName(), 1, 2);
					}
					else {
						Object element = _someScannedElements.elementAt(i);
						if (element instanceof ScannedElement)
							elementToAdd = ((ScannedElement) _someScannedElements.elementAt(i)).getQualifiedName();
						else
							elementToAdd = (String) element;
					}

					// Matching uses the toString text of stored entries, so a display element with
					// the same text also suppresses the name.
					boolean needsAdding = true;
					for (int j = 0; j < elementNames.size(); j++) {
						if (elementToAdd.equals(elementNames.elementAt(j).toString())) {
							needsAdding = false;
						}
					}

					//skip duplicate entries
					if (needsAdding)
						elementNames.add(elementToAdd);

				} else {
					// Display elements bypass the duplicate check and are always kept.
					elementNames.add(_someScannedElements.elementAt(i)); //add display element
				}
			}

			if (elementNames.size() > 1)
				sortStringList(elementNames);

			return elementNames;
		}
	}

	/** Returns the String <code>_aTagName</code> with
	 *  a brace(<, </, /> or >) at the begining and/or the
	 *  end of this String -- depending on the values of the
	 *  parameters.
	 *  @param _aTagName pure tag name without a brace like <, </, /> or >
	 *  @param _aLeftBraketType specifies the brace which should be added
	 		at the begining of this string. One of the values BRACKET_TYPE_NONE,
	 		BRACKET_TYPE_SIMPLE and BRACKET_TYPE_CLOSING.
	 *  @param _aRightBraketType specifies the brace which should be added
	 		at the end of this string. One of the values BRACKET_TYPE_NONE,
	 		BRACKET_TYPE_SIMPLE and BRACKET_TYPE_CLOSING.
	 *  @return _aTagName with accurat braces
	 */
	private String addTagBrace(String _aTagName,
							   int _aLeftBraketType,
							   int _aRightBraketType)
	{
		if (_aTagName == null)
			return "";

		String lTag = _aTagName;

		// Existing braces are removed first, so "<a>" with simple braces on both sides stays "<a>"
		// rather than becoming "<<a>>".
		lTag = deleteTagBrace(lTag);

		switch (_aLeftBraketType) {
			case BRACKET_TYPE_NONE:
				//do nothing;
				break;

			case BRACKET_TYPE_SIMPLE:
				lTag = "<" + lTag;
				break;

			case BRACKET_TYPE_CLOSING:
				lTag = "</" + lTag;
				break;

			// An unknown type prints a message and leaves that side without a brace.
			default:
				System.out.println("Unknown left bracket type!");
		}

		switch (_aRightBraketType) {
			case BRACKET_TYPE_NONE:
				//do nothing;
				break;

			case BRACKET_TYPE_SIMPLE:
				lTag = lTag + ">";
				break;

			case BRACKET_TYPE_CLOSING:
				lTag = lTag + "/>";
				break;

			default:
				System.out.println("Unknown right bracket type!");
		}

		return lTag;
	}

    /** This method takes a string and returns it without
     *  a brace(<, </, /> or >) at the begining and the
     *  end of the String.
     *  @param _aTagName String representing a brace tag name
     *  @return _aTagName string without brace
     */
	private static String deleteTagBrace(String _aTagName)
	{
		if (_aTagName == null || _aTagName.length() == 0)
			return "";

		String lTag = _aTagName;

		// "</" is tested before "<" and "/>" before ">", otherwise a leftover slash would remain;
		// "</a/>" becomes "a".
		if (lTag.startsWith("</")) {
			lTag = lTag.substring(2);
		}
		else if (lTag.startsWith("<")) {
			lTag = lTag.substring(1);
		}

		if (lTag.endsWith("/>")) {
			lTag = lTag.substring(0, lTag.length() - 2);
		}
		else if (lTag.endsWith(">")) {
			lTag = lTag.substring(0, lTag.length() - 1);
		}

		return lTag;
	}

	/**
	 * Sort the strings in _aStringList, objects different from String are sorted by their string form
	 */
	public void sortStringList(Vector _aStringList)
	{
		if (_aStringList.size() <= 0)
			return;

		Vector lStringsForSorting = new Vector();
		Vector lObjectsForSorting = new Vector();

		for (int i = 0; i < _aStringList.size(); i++)
		{
			if (!(_aStringList.elementAt(i) instanceof String) )
			{
				lStringsForSorting.add(_aStringList.elementAt(i).toString());
				lObjectsForSorting.add(_aStringList.elementAt(i));
			}
			else
			{
				lStringsForSorting.add(_aStringList.elementAt(i));
			}
		}

		String[] lAsStrings = new String[0];
		lAsStrings = (String[]) lStringsForSorting.toArray(lAsStrings);

		_aStringList.clear();

		// Natural String order, so uppercase letters sort before lowercase.
		Arrays.sort(lAsStrings);

		for (int i = 0; i < lAsStrings.length; i++)
			_aStringList.add(lAsStrings[i]);

		// Each object replaces the first String with equal text; the break keeps two objects with
		// the same text in separate slots, since the first slot is no longer a String.
		for (int i = 0; i < lObjectsForSorting.size(); i++)
		{
			Object lObject = lObjectsForSorting.elementAt(i);

			for (int j = 0; j < _aStringList.size(); j++)
			{
				if (_aStringList.elementAt(j) instanceof String
					&& ( (String) (_aStringList.elementAt(j))).equals(lObject.toString()))
				{
					_aStringList.setElementAt(lObject, j);
					break;
				}
			}
		}
	}

}
