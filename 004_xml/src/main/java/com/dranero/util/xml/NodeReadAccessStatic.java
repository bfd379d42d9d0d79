package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has no instance fields; every lookup takes its starting node as an argument, so one instance can
 * serve any number of callers.
 */
public class NodeReadAccessStatic implements NodeReadAccessStaticI {
	private static final Location TRACE_LOCATION = Location.getLocation(NodeReadAccessStatic.class.getName());

	/**
	* gives the descendant elements of 'node' whose name is 'tag'
	* returns null iff 'node' is not an element
	*/
	public NodeList getChildNodes(Node node, String tag) { 
		
		TRACE_LOCATION.entering("getChildNodes(org.w3c.dom.Node, java.lang.String)");
		
		NodeList lNodeList		= null;
		
		// Only elements offer getElementsByTagName. For a Document or any other node type the
		// result is null, so callers must check for null.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element lElement		= (Element) node;
			// Searches all descendants, not only direct children, in document order, and "*"
			// matches every element. The returned list is live, so later changes to the tree show
			// up in it.
			lNodeList						= lElement.getElementsByTagName(tag);
		}
		
		return lNodeList;
	}

	/**
	* gives the first descendant element of 'node' whose name is 'tag'
	* returns null iff there is no such element
	*/
	public Node getChildNode(Node node, String tag) { 
		
		TRACE_LOCATION.entering("getChildNode(org.w3c.dom.Node, java.lang.String)");
		
		NodeList lNodeList								= null;
		Node lChildNode									= null;
		
		lNodeList = getChildNodes(node, tag);
		// The loop body always returns on its first pass, so this gives item 0, or null when the
		// list is null or empty.
		for (int i = 0; lNodeList != null && i < lNodeList.getLength(); i++) {
			lChildNode = lNodeList.item(i);
			if (lChildNode.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
				lChildNode = lChildNode.getFirstChild();
			}
			return lChildNode;
		}
		return null;
	}

	/**
	* returns that node which occurs on the end of a path, which 'path' leads to, starting at 'node'<br>
	* e.g. starting at a node which has the name 'ComponentInfo' <br>
	* 'path = {'ServerConfig', 'cluster', 'Instances', 'serviceList'}<br>
	* returns the '<serviceList>' node<br>
	*
	* returns null iff there is no matching element in the 'XMLDocument' to the given path
	*/
	public Node getNodeFromPath(Node node, String[] path) { 
		
		TRACE_LOCATION.entering("getNodeFromPath(org.w3c.dom.Node, java.lang.String[])");
		
		Node lNode								= node;

		// Each step takes the first match among all descendants of the previous match. An empty
		// path returns 'node' itself; e.g. {"a","b"} gives the first <b> anywhere below the first
		// <a>.
		for (int i = 0; i < path.length; i++) {
			lNode = getChildNode(lNode, path[i]);
			// A missing step ends the walk with null, and the partial match is dropped.
			if (lNode == null) {
				break;
			}
		}
		
		return lNode;
	}

	/**
	* returns the nodes named 'path[path.length - 1]' below the node which the rest of 'path' leads to,
	* starting at 'node'<br>
	* e.g. starting at a node which has the name 'ComponentInfo' <br>
	* 'path = {'ServerConfig', 'cluster', 'Instances', 'serviceList', 'server'}<br>
	* returns all '<server>' nodes below the '<serviceList>' node<br>
	*
	* returns null if the path can't be followed or 'path' is empty
	*/
	public NodeList getNodesFromPath(Node node, String[] path) {
		
		TRACE_LOCATION.entering("getdNodesFromPath(org.w3c.dom.Node, java.lang.String[])");
		
		NodeList lNodeList			=	null;
		
		// E.g. for {x, y, z} the path {x, y} is walked with getNodeFromPath, then every <z> below
		// that single node is collected. Only the first match of each leading step is followed, so
		// a <z> under a second <y> is not found.
		if (path.length > 1) {
			String[] lPath	= new String[path.length - 1];
			System.arraycopy(path, 0, lPath, 0, path.length - 1);
			
			Node lNode							=	getNodeFromPath(node, lPath);
			
			if (lNode == null) {
				return null;
			}
			
			lNodeList				=	getChildNodes(lNode, path[path.length - 1]);
			return lNodeList;
		}

		// With one entry the search starts directly at 'node'; an empty path falls through and
		// returns null.
		if (path.length == 1) {
			lNodeList				=	getChildNodes(node, path[0]);
			return lNodeList;
		}

		return lNodeList;
	}

	/**
	* gives the node describing the attribute 'name'
	* returns null iff the given attribute doesn't occur
	*/
	public Node getAttribute(Node node, String name) {

		TRACE_LOCATION.entering("getAttribute(org.w3c.dom.Node, java.lang.String)");
		
		Node lAttributeNode			= null;
		NamedNodeMap lAttributeList	= node.getAttributes();
		
		// getAttributes gives null for non-element nodes, which is why it is checked before
		// getNamedItem is called.
		if (lAttributeList == null || lAttributeList.getLength() == 0) {
			return lAttributeNode;
		}

		// getNamedItem matches the qualified name as written, so a prefixed attribute must be
		// asked for with its prefix.
		lAttributeNode	=	lAttributeList.getNamedItem(name);
		return lAttributeNode;
	}

	/**
	* gives (1st) value of type "text", which appears under the given node.
	* null, if there is no node of type "text", if it is not possible to get a value from the node
	*/
	public String getValue(Node node) {
		
		TRACE_LOCATION.entering("getValue(org.w3c.dom.Node)");
		
		Node lChildNode					=	null;
		NodeList lNodeList			= null;

		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE: {
				lNodeList				=	node.getChildNodes();
				lChildNode			=	null;
				
				// Only direct children are scanned, and only the first TEXT_NODE counts. CDATA
				// sections have their own node type, so an element whose content is only CDATA
				// gives null.
				for (int i = 0; i < lNodeList.getLength(); i++) {
					lChildNode	=	lNodeList.item(i);
					if (lChildNode.getNodeType() == Node.TEXT_NODE) {
						return lChildNode.getNodeValue();
					}
				}
				return null;
			}
			
			case Node.ATTRIBUTE_NODE: {
				// For an attribute this is its whole value, with entity references already
				// expanded.
				return node.getNodeValue();
			}
			
			default: {
				break;
			}
		}

		return null;
	}

	/**	
	 * starting at 'node', for each entry of 'attList' in turn the descendant elements
	 * named like the entry and carrying all of its attributes (with equal values) are
	 * collected below the nodes found by the previous entry
	 * 
	 * e.g. the structure is:
	 * 
	 * 	<a>
	 * 		<b>
	 * 			<c id="1"> ... </>
	 * 			<c id="2"> ... </>
	 * 			<c id="3"> ... </>
	 * 		</>
	 * 	</>
	 * 
	 * the method with 'node'="<a>" and 'attList' = {NamedAttributes{b, Hashtable{}), 
	 * 																							 NamedAttributes{c, Hashtable{id=2})
	 * 
	 * gives nodeList={"<c id="2">node"}
	 * 
	 * if no node matches, a NodeList of size 0 is returned
	 */
	public NodeList getNodesFromNamedAttributes(Node node, NamedAttributesI[] attList) {
		
		TRACE_LOCATION.entering("getNodesFromNamedAttributes(org.w3c.dom.Node, com.dranero.util.xml.NamedAttributesI[])");
		
		// Starts from a one-node list holding 'node'; each entry keeps only the matches found
		// below the previous matches. An empty attList returns this list containing just 'node'.
		NodeList lNodeList						= new MyPrimitiveNodeList(new Node[]{node});
		
		for (int i = 0; i < attList.length; i++) {

			// Once a step yields no nodes, every later step also yields none.
			lNodeList		= getChildrenByAttributes(lNodeList, attList[i]);
		}
		
		return lNodeList;
	}

	/**	
	 * gives all descendant elements of the nodes in 'pList' whose name is 'pAtt.getName()'
	 * and which carry all attributes of 'pAtt' with equal values
	 */
	private NodeList getChildrenByAttributes(NodeList pList, NamedAttributesI pAtt) {
		
		TRACE_LOCATION.entering("getChildrenByAttributes(org.w3c.dom.NodeList, com.dranero.util.xml.NamedAttributesI)");
		
		ArrayList lArrayList			=	new ArrayList();
		
		for (int i = 0; i < pList.getLength(); i++) {
			// With a one-entry path this is a plain getChildNodes lookup, and its null result is
			// skipped by the loop condition. Nodes are not de-duplicated: when one node in pList
			// lies below another, their shared matches are added once per ancestor.
			NodeList lList					=	getNodesFromPath(pList.item(i), new String[]{pAtt.getName()});
			
			for (int j = 0; lList != null && j < lList.getLength(); j++) {
				if (checkNodeByAttributes(lList.item(j), pAtt)) {
					lArrayList.add(lList.item(j));
				}
			}
		}
		
		NodeList lNodeList	 =	new MyPrimitiveNodeList(lArrayList);
		
		return lNodeList;
	}

	/**	
	 * returns true iff every attribute of 'pAtt' occurs in 'pNode' with an equal value,
	 * otherwise false
	 */
	private boolean checkNodeByAttributes(Node pNode, NamedAttributesI pAtt) {
		
		TRACE_LOCATION.entering("checkNodeByAttributes(org.w3c.dom.Node, com.dranero.util.xml.NamedAttributesI)");
		
		NamedNodeMap lMap		= pNode.getAttributes();
		// An empty attribute table matches every node with the right name, as with <b> in the
		// example above.
		Enumeration lKeys		= pAtt.getAttributes().keys();
	
		/* for each attribute of 'pAtt' check if it is also in 'pNode' */
		while (lKeys.hasMoreElements()) {
			String key			= (String) lKeys.nextElement();
			String value		= (String) pAtt.getAttributes().get(key);
			
			// pNode always comes from getElementsByTagName, so it is an element and lMap is never
			// null here.
			Node lAttribute	= lMap.getNamedItem(key);
			if (lAttribute == null) {
				return false;
			}
			
			String lAttributeValue	= lAttribute.getNodeValue();
	
			if (lAttributeValue == null) {
				return false;
			}
	
			// Values are compared exactly: case-sensitive, with no whitespace trimming.
			if (!lAttributeValue.equals(value)) {
				return false;
			}
		}
	
		return true;
	}

	/**
	* helper class to have something like a primitiv NodeList with DOM-features
	*/
	class MyPrimitiveNodeList implements NodeList {
		/**
		 * The empty initial array only gives toArray its element type; the ArrayList constructor
		 * replaces it with a new array.
		 */
		private Node[] mNodeArray	= new Node[0];
	
		MyPrimitiveNodeList(Node[] nodeArray) {
			// The array is kept as passed, not copied.
			mNodeArray = nodeArray;
		}
	
		MyPrimitiveNodeList(ArrayList nodeArrayList) {
			mNodeArray = (Node[]) nodeArrayList.toArray(mNodeArray);
		}
	
		public Node item(int index) {
			// index must lie between 0 and getLength() - 1.
			return mNodeArray[index];
		}
	
		public int getLength() {
			return mNodeArray.length;
		}
	}
}
