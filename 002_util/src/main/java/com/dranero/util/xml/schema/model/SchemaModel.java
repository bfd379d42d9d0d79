/*
 * Builds an in-memory model of one XML Schema document from its DOM tree. Named elements, types,
 * groups, attributes and attribute groups are registered in per-kind tables, and content models
 * are turned into finite automata. analyseRootNode runs four recursive passes in a fixed order:
 * tags and automata, then attributes, then enumeration values, then documentation.
 * resolveAttributeGroups and buildTypeHierarchy are separate public steps that work on the
 * registered types afterwards. Import, include and redefine elements are not modelled; they are
 * announced to registered NewModelListeners, and references are resolved through the shared
 * GlobalSchemaModel.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.appinfo.AppInfoData;
import com.dranero.util.xml.schema.model.elements.ScannedType;
import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.AllFA;
import com.dranero.util.xml.schema.model.finiteAutomata.ChoiceFA;
import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;
import com.dranero.util.xml.schema.model.finiteAutomata.ElementFA;
import com.dranero.util.xml.schema.model.finiteAutomata.PlainFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SequenceFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;
import com.dranero.util.xml.schema.model.nodes.AttributeGroupNode;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;
import com.dranero.util.xml.schema.model.nodes.AttributeNodeWrapper;
import com.dranero.util.xml.schema.model.nodes.AutomatonNode;
import com.dranero.util.xml.schema.model.nodes.ComplexTypeNode;
import com.dranero.util.xml.schema.model.nodes.NodeLocationData;
import com.dranero.util.xml.schema.model.nodes.NodeWithAttributes;
import com.dranero.util.xml.schema.model.nodes.PlainNode;
import com.dranero.util.xml.schema.model.nodes.TagNode;
import com.dranero.util.xml.schema.model.util.Helper;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SchemaModel {
    
    /**
     * Each table holds one kind of declaration, and getSchemaInfoTableByNodeType chooses among
     * them by the suffix of a node's local name.
     */
    private SchemaAttributeTable allAttributeNames = new SchemaAttributeTable("attribute");
    private SchemaAttributeTable allAttributeGroups = new SchemaAttributeTable("attributeGroup");
    private SchemaInfoTable allTypeNames = new SchemaInfoTable("complexType");
    private SchemaInfoTable allTagNames = new SchemaInfoTable("element");
    private SchemaInfoTable allGroupNames = new SchemaInfoTable("group");
    /**
     * Filled by the announcer inside its listener loop for each import tag, so it stays empty
     * while no listener is registered.
     */
    private Vector importedSchemaReferences = new Vector();
    //own properties
    private GlobalSchemaModel globalManager = null;
    /**
     * Stays empty when the root has no targetNamespace; analyseRootNode compares included schemas
     * against it, and new element automata and attributes are stamped with it.
     */
    private String targetNamespace = "";
    /**
     * Null until the tag pass finishes the schema element; locateTagNode returns it for a null or
     * empty name.
     */
    private TagNode TagNodeSchema = null;

    //for type hierarchy
    private String baseType;
    private String derivingType;
    
    private NewModelAnnouncer newModelAnnounce;
    
    
    /**
     * Only reads the target namespace here; the declarations themselves are collected later by
     * analyseRootNode.
     */
    public SchemaModel(GlobalSchemaModel globalManager, Node root) 
                                               {
        this.newModelAnnounce = new NewModelAnnouncer();                                           
        this.globalManager = globalManager;
        if (root == null) {
            return;
        }
        // The check is on the name suffix, so a prefixed root such as xs:schema is accepted; any
        // other root only prints a message and leaves the namespace empty.
        if (root.getNodeName() != null && root.getNodeName().endsWith("schema")) {
            targetNamespace = this.getDOMAttributeValue(root, "targetNamespace");
            if (this.targetNamespace == null) {
                targetNamespace = "";
            }
        } else {
            System.out.println("wrong root name: " + root.getNodeName());
        }
    }
    
    public Vector getImportedSchemaReferences() {
    	return this.importedSchemaReferences;
    }

     /**
      * Looks up the table for the given kind and delegates to it; a kind that matches no table
      * yields a null table, and the call then fails with a NullPointerException.
      */
     public NodeWithAttributes locateReferencedTagNode(String type, String name) {
        SchemaInfoTable table = this.getSchemaInfoTableByNodeType(type);
        return (NodeWithAttributes)table.declareReferentialUse(name);
        
    }

     /**
      * Marks the node as a use by reference before resolving it through the global manager, so the
      * lookup can cross into other schemas.
      */
     private NodeWithAttributes locateReferencedTagNode(NodeWithAttributes node) {
        node.setUsage("reference");
         return node.locateReferencedTagNode(this.globalManager, 0, false);
     }


    /**
     * Probes the table with two keys built from the same name, one with the flag false and one
     * with it true. When both exist, the node under the first key wins and is flagged ambiguous.
     */
    public NodeWithAttributes locateTagNode(String type, String name) {
        // For a null or empty name, the schema root node is returned instead of a table entry.
        if ( null != name && ! ( name.length() == 0 ) ) { // Do not crash on weird @name attr
         InfoTableKey compkey = new InfoTableKey(name, false);
         InfoTableKey nsn_compkey = new InfoTableKey(name, true);
         SchemaInfoTable table = this.getSchemaInfoTableByNodeType(type);
         if (table.isKeyExisting(compkey) && table.isKeyExisting(nsn_compkey)) {
             NodeWithAttributes info = (NodeWithAttributes)table.getTagNodeByKey(compkey);
             info.setAmbiguous();
             return info;
         } else if (table.isKeyExisting(compkey)) {
             return (NodeWithAttributes)table.getTagNodeByKey(compkey);
         } else if (table.isKeyExisting(nsn_compkey)) {
            return (NodeWithAttributes)table.getTagNodeByKey(nsn_compkey);
         }
         return null;
        }
        return this.TagNodeSchema;
    }

    public TagNode getRootNode() {
            return this.TagNodeSchema;
    }

    /**
     * Matching is by suffix and case-sensitive, so "attributeGroup" ends in "Group" and never
     * reaches the "group" branch. Any other kind, such as simpleType, gets null.
     */
    private SchemaInfoTable getSchemaInfoTableByNodeType(String type) {
        if (type.endsWith("element")) {
            return this.allTagNames;
        } else if (type.endsWith("attribute")) {
            return this.allAttributeNames;
        }else if (type.endsWith("attributeGroup")) {
            return this.allAttributeGroups;
        } else if (type.endsWith("complexType")) {
            return this.allTypeNames;
        }else if (type.endsWith("group")) {
            return this.allGroupNames;
        }
        return null;

    }

    /**
     * Rejects an included (chameleon) schema whose targetNamespace differs from this model's; an
     * absent attribute counts as "", so an include without one matches only a model with an empty
     * namespace.
     */
    public void analyseRootNode(Node root, boolean isChameleon, String strSchemaLocation) throws Throwable {
        String includedNamespace = this.getDOMAttributeValue(root, "targetNamespace");
        if (isChameleon && !this.targetNamespace.equals(includedNamespace == null ? "" : includedNamespace)) {
            System.out.println("TargetNamespace of included schema is incorrect - Aborting Include");
            return;
        }
        // A single location record built from the root's xmlns and form defaults is shared by
        // every node created in the four passes.
        NodeLocationData nld = SchemaModel.createLocationData(root);

        // Order matters: the later passes look up named elements and types through locateTagNode
        // and cast their automata, which the tag pass builds and registers. Only the tag pass gets
        // the schema location, so listeners hear of each import, include or redefine once.
        this.dfsForTags(root,root,nld,strSchemaLocation);
        this.dfsForAttributes(root,root,nld);
        this.dfsForValues(root,root,nld);
        this.dfsForDocumentation(root,root,nld);


    }
	
    /**
     * Collects the default namespace, the two form defaults and the schema references declared on
     * the root.
     */
    public static NodeLocationData createLocationData(Node root)
    {
        if (root == null)
            return null;
        String xmlns = null;
		Object o1;
		if ( null != ( o1 = getDOMAttributeValue(root,"xmlns"))) {
			xmlns = (String)o1;
		}
        String elemForm = getDOMAttributeValue(root, "elementFormDefault");
        // Only the exact value "qualified" turns qualification on; an absent attribute or
        // "unqualified" gives false.
        boolean elementQual = (elemForm != null && elemForm.equals("qualified"));
        String attrForm = getDOMAttributeValue(root, "attributeFormDefault");
        boolean attributeQual = (attrForm != null && attrForm.equals("qualified"));

        return new NodeLocationData(xmlns, elementQual, attributeQual, Helper.getSchemaReferencesFromNode(root));
    }

    /**
     * Import, include and redefine subtrees are skipped by every pass. Listeners are notified only
     * when a schema location is given, and analyseRootNode passes one to the tag pass alone.
     */
    private boolean isTagToIgnore(Node node, String strSchemaLocation) throws Throwable {
        String name = node.getNodeName();
        if ((name.endsWith("import") || name.endsWith("include") || name.endsWith("redefine") )) {
            if (strSchemaLocation!= null) {
                this.newModelAnnounce.notifyNewModel(this, strSchemaLocation, name, node);
            }
    		return true;
    	}
        return false;
    }
    
    private boolean isAnnotationNode(Node node) {
        if (node.getNodeName().endsWith("annotation")) {
            return true;
        }
        return false;
    }
    
    private String removeSchemaPrefixFromNodeName(String name) {
    	// Strips the prefix up to the first colon, so "xs:element" becomes "element". A colon at
    	// index 0 is left in place because the test is > 0.
    	if (name.indexOf(':') > 0 ) {
    		return name.substring(name.indexOf(':') + 1);
    	}
    	return name;
    }
    
    /**
     * Depth-first search for the first appinfo element in document order. Non-element nodes yield
     * null, so the loop moves on to the next sibling.
     */
    private AppInfoData searchAppInfoNodeAndCreateAppInfoObject(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null; //continue with following node
		}
		AppInfoData appInf = null;
		if (node.getNodeName().endsWith("appinfo")) {
			// Only the appinfo's child at index 1 is converted; when the appinfo has fewer than
			// two child nodes, the result is null.
			if (node.getChildNodes().item(1) != null) {
    			return dfsForAppInfo(node.getChildNodes().item(1));
			}
			return null;
		}
		NodeList chNodes = node.getChildNodes();
		int sizeCh = chNodes.getLength();
		for (int i = 0 ; i < sizeCh; i++) {
			if ( ( appInf = searchAppInfoNodeAndCreateAppInfoObject(chNodes.item(i)) ) != null ) {
				break;
			}
		}
		return appInf;
    }
	
	/**
	 * Copies an element subtree into an AppInfoData tree. Element children recurse, and the name,
	 * attributes and text are filled in only when the node itself is an element.
	 */
	private AppInfoData dfsForAppInfo(Node node) {
		AppInfoData appInf = new AppInfoData();
		int chLen = node.getChildNodes().getLength();
		NodeList chNodes = node.getChildNodes();
		for (int i = 0; i < chLen; i++) {
			if ( chNodes.item(i).getNodeType() != Node.ELEMENT_NODE ) { 
				continue;
			}
			AppInfoData child = dfsForAppInfo(chNodes.item(i));
			if (child != null) {
				appInf.addChild(child);
			}
		}
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// Text content is kept only when the node has exactly one child with a value, for
			// example a lone text node; mixed or nested content leaves it unset.
			if (node.getChildNodes().getLength() == 1 && node.getFirstChild().getNodeValue() != null) {
				appInf.setAppInfoElementContent(node.getFirstChild().getNodeValue().trim());
			}
			appInf.setAppInfoElementName(node.getNodeName());
    		NamedNodeMap attrs = node.getAttributes();
    		int size = attrs.getLength();
			for (int i = 0; i < size; i++) {
				appInf.addAttributeValuePair(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			}
		}
		return appInf;
	}

    /**
     * Post-order build of content automata. Each element child is processed first, non-null
     * results are collected in vChildren, and the node then wraps or registers them by local name.
     * The return value is an AbstractMachine for the parent to embed, or null when nothing should
     * be inlined.
     */
    private Object dfsForTags(Node node, Node root, NodeLocationData nld, String strSchemaLocation) throws Throwable{
		// Top level means a direct child of the schema root; the tables get this flag when the
		// local node is created.
		boolean isTopLevel = node.getParentNode() == root;
        String name = this.removeSchemaPrefixFromNodeName(node.getNodeName());
        Vector vChildren = new Vector();
        if (this.isTagToIgnore(node, strSchemaLocation)) {
            return null;
        }
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() != Node.ELEMENT_NODE) 
                continue; //continue with following node
            Object objChild = this.dfsForTags(children.item(i),root,nld,strSchemaLocation);
            if (objChild != null) {
                vChildren.add(objChild);
            }
        }
        if (name != null) {
			// Only the literal value "true" marks the declaration abstract.
			boolean isAbstract = (this.getDOMAttributeValue(node, "abstract") != null && this.getDOMAttributeValue(node, "abstract").equals("true"));
            if (name.endsWith("schema")) {
                // The schema root becomes a choice over all top-level results. Named types return
                // null, so they do not appear among its children.
                this.TagNodeSchema = new TagNode("schema", node, "definition",false, nld);
                this.TagNodeSchema.setAutomaton(new ChoiceFA(vChildren));
            } else if (name.endsWith("element") || (name.endsWith("group"))) {
                // The table is picked from the local name, so an element lands in allTagNames and
                // a group in allGroupNames.
                AutomatonNode base = (AutomatonNode)this.getSchemaInfoTableByNodeType(name).createLocalTagNode(node,isTopLevel,nld);
                ComplexTypeNode info;
                if (null != base.getRef()) {
                    // Absent occurrence attributes count as 1, so a plain ref is replaced by the
                    // referenced automaton itself. Otherwise it is wrapped, for example
                    // minOccurs="0" maxOccurs="unbounded" gives SequenceFA(ref, 0, 10000).
                    if (getNumberAttribute(node,"minOccurs") == 1 && getNumberAttribute(node,"maxOccurs") == 1) {
                        return ((AutomatonNode)this.locateReferencedTagNode(base)).getAutomaton();
                    } else {
                        // The children of a ref node are discarded, because the referenced
                        // declaration supplies the content.
                        vChildren.clear();
                        vChildren.add(((AutomatonNode)this.locateReferencedTagNode(base)).getAutomaton());
		    	        return new SequenceFA(vChildren,  getNumberAttribute(node,"minOccurs"), getNumberAttribute(node,"maxOccurs"));
                    }
                } else {
                    base.setUsage("definition");
                    // A type entry is created for the same DOM node, so a type attribute can be
                    // resolved as a complexType reference.
                    info = (ComplexTypeNode)this.allTypeNames.createLocalTagNode(node,isTopLevel,nld);
                    // A declared type replaces any inline children with the referenced type's
                    // automaton.
                    if (base.getType() != null) {
                        vChildren.clear();
                        vChildren.add(((AutomatonNode)this.locateReferencedTagNode(info)).getAutomaton());
                    }
                    // An empty child list is passed on to the automaton constructors as null.
                    if (vChildren.isEmpty()) {
						vChildren = null;
                    }
                    // Treated as non-primitive when there is no type, when the type is empty, or
                    // when its name does not end in a primitive type name.
                    boolean nonPrimitive = base.getType()==null || base.getType().equals("") || ! (this.isPrimitiveType(base.getType()));
                    AbstractMachine machine;
                    if (name.endsWith("element")) {
                    	machine = new ElementFA(base.getUnqualifiedPartName(),vChildren, getNumberAttribute(node,"minOccurs"), getNumberAttribute(node,"maxOccurs"), this.targetNamespace, nonPrimitive);
                    } else {
                        machine = new SequenceFA(vChildren);
                    }
                    // The element or group is registered with its new automaton. The value
                    // returned below is read back from the node after this registration, not taken
                    // from machine.
                    this.getSchemaInfoTableByNodeType(name).declareDefiningUse(base,machine,isAbstract);
					if (name.endsWith("element")) {
						((TagNode)base).setAppInfo(this.searchAppInfoNodeAndCreateAppInfoObject(node));
						// A substitution group member is added as a child of the head element's
						// automaton, so the head's choice also accepts this element.
						if ( ((TagNode)base).getSubstitutionGroup() != null) {
							AutomatonNode node2 = this.locateBaseTypeNode("element",((TagNode)base).getSubstitutionGroup(), node,isTopLevel, nld);
							((SubstitutionChoiceFA)node2.getAutomaton()).addChild((AbstractMachine)(base.getAutomaton()));
						}
					}
                    return(base.getAutomaton());
                }
            } else if (name.endsWith("extension") || name.endsWith("restriction")) {
                // Recorded before the primitive check, so the enclosing named type receives the
                // base name even when it is primitive.
                this.baseType = this.getDOMAttributeValue(node,"base");
                if (this.baseType != null && !this.isPrimitiveType(this.baseType)) {
                    AutomatonNode node2 = this.locateBaseTypeNode("complexType", this.baseType, node,isTopLevel, nld);
                    if (name.endsWith("extension")) {
						this.derivingType = "extension";
						Vector v = new Vector();
						// An extension becomes base content followed by its own first child. For
						// example, a base sequence (a) extended by sequence (b) gives
						// SequenceFA(a, b). When both are missing, the branch falls through to
						// null.
						if ( ((DerivedTypeFA)node2.getAutomaton()).getStandardChild() != null) {
							v.add ( ((DerivedTypeFA)node2.getAutomaton()).getStandardChild() );
						}
						if (!vChildren.isEmpty()) {
							v.add(vChildren.get(0));
						}
						if (!v.isEmpty()) {
							return(new SequenceFA(v));
						}
					}
					else {
                        // type is restricted
						this.derivingType = "restriction";
						if (! vChildren.isEmpty()) {
							return(vChildren.get(0));
						}
					}
                }
            } else if (name.endsWith("complexContent") || name.endsWith("simpleContent")
							|| name.endsWith("complexType") || name.endsWith("simpleType")) {
				// Content wrappers and type definitions share this branch, and all of them are
				// registered with usage "definition".
				ComplexTypeNode info = (ComplexTypeNode)this.allTypeNames.createLocalTagNode(node,"definition",isTopLevel,nld);

				if (info.getUnqualifiedPartName() != null) {
                  AbstractMachine sequence = null;
                  // Only a complexType takes its first child as content, unwrapped through
                  // getYourself; simple types and content wrappers register a null automaton.
                  if (!vChildren.isEmpty() && name.endsWith("complexType")) {
                     sequence =  ((PlainFA)vChildren.get(0)).getYourself();
                  } 
                  this.allTypeNames.declareDefiningUse(info, sequence,isAbstract);

                    // Consumes the derivation recorded by a nested extension or restriction.
                    // Clearing both fields keeps the next type from inheriting them.
                    if (this.baseType != null) {
                        ((ComplexTypeNode)info).setBaseType(this.baseType);
                        ((ComplexTypeNode)info).setDerivingType(this.derivingType);
                        this.baseType=null;
                        this.derivingType=null;

                    }
                  // Named types are referenced by name, so nothing is inlined into the parent.
                  return(null);
                } else {
                  // An anonymous type passes its first child's automaton up to the element that
                  // contains it.
                  if (!vChildren.isEmpty()) {
                     return(vChildren.get(0));
                  }
                }
			}else if (name.endsWith("all")) {
				// Compositors wrap all collected children with their occurrence bounds, for
				// example sequence maxOccurs="unbounded" gives upper bound 10000.
				return(new AllFA(vChildren, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node, "maxOccurs")));
			}
			else if (name.endsWith("sequence")) {
                return(new SequenceFA(vChildren, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node, "maxOccurs")));
            }
            else if (name.endsWith("choice")) {
                    return(new ChoiceFA(vChildren, getNumberAttribute(node, "minOccurs"), getNumberAttribute(node, "maxOccurs")));
            }
        }
        return(null);
    }

    /**
     * Second pass. It returns the attribute nodes a subtree contributes, gathered into a scratch
     * TagNode, and attaches them to the automata of named elements and types registered by the tag
     * pass.
     */
    private Vector dfsForAttributes(Node node, Node root, NodeLocationData nld) throws Throwable{
        boolean isTopLevel = node.getParentNode() == root;
        String name = this.removeSchemaPrefixFromNodeName(node.getNodeName());
		Object vChildren;
        if (this.isTagToIgnore(node,null)) {
            return null;
        }
        NodeWithAttributes attrNode = new TagNode();

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue; //continue with following node

            vChildren = this.dfsForAttributes(children.item(i),root,nld);
            // Below the schema element, results are not gathered, so top-level attribute
            // declarations are registered but attached to nothing.
            if (vChildren != null && !name.endsWith("schema") ) {
                attrNode.addAttribute((Vector)vChildren);
            }

        }
        if (name != null) {
            // A prefix test that matches both "attribute" and "attributeGroup"; the table lookup
            // then tells them apart.
            if (name.startsWith("attribute")) {
                NodeWithAttributes base = this.getSchemaInfoTableByNodeType(name).createLocalTagNode(node,isTopLevel,nld);
                // A reference contributes only the node it resolves to; any nested attributes are
                // dropped.
                if (base.getRef() != null) {

                  Vector mods = attrNode.getAttributeVector();
                  mods.clear();
                  mods.add(this.locateReferencedTagNode(base));
                } else {
                  // A named declaration is registered with the scratch node. A group also receives
                  // the attributes gathered below it, an attribute is stamped with the target
                  // namespace, and the list returned upward becomes just the declaration itself.
                  if (base.getUnqualifiedPartName() != null) {
                    this.getSchemaInfoTableByNodeType(name).declareDefiningUse(base,attrNode,false);
					if (base instanceof AttributeGroupNode) {
						base.addAttribute(attrNode.getAttributeVector());
					} else if (base instanceof AttributeNode) {
						( (AttributeNode)base).setNameSpaceName(this.targetNamespace );
					}
                    Vector mods = attrNode.getAttributeVector();
                    mods.clear();
                    mods.add(base);
                  }
                }
                return attrNode.getAttributeVector();

            } else if (name.endsWith("element")) {
                // Only named, untyped elements without a ref take the gathered attributes, on
                // their own automaton; null is returned in every case, so attributes never pass
                // beyond an element.
                AutomatonNode base = (AutomatonNode) this.allTagNames.createLocalTagNode(node,isTopLevel,nld);
                if (base.getRef() == null) {
					if (base.getType() == null) {
						if (base.getUnqualifiedPartName() != null) {
                  ((SubstitutionChoiceFA)( (AutomatonNode)this.locateTagNode("element",base.getUnqualifiedPartName()) ).getAutomaton() ).addAttribute(attrNode.getAttributeVector());
						}
					}
				}
				return null;
            } else if (name.endsWith("complexType")) {
                AutomatonNode base = (AutomatonNode) this.allTypeNames.createLocalTagNode(node,isTopLevel,nld);
                // A named complexType stores its attributes on its own automaton, and the branch
                // ends in null; an anonymous one hands them to its element.
                if (base.getUnqualifiedPartName() != null) {
                  ((DerivedTypeFA)( (AutomatonNode)this.locateTagNode("complexType",base.getUnqualifiedPartName()) ).getAutomaton()).addAttribute(attrNode.getAttributeVector());

                } else {
                  return attrNode.getAttributeVector();
                }
            }  else if (name.endsWith("complexContent") || name.endsWith("simpleContent")
						|| name.endsWith("extension") || name.endsWith("restriction")) {
                // Content wrappers and derivations pass attributes through unchanged to the
                // enclosing type.
                return attrNode.getAttributeVector();
           }
        }
        return(null);
    }

    /**
     * Fourth pass. It returns the first documentation text found and attaches it to a named
     * element or attribute whose direct child is the annotation holding it.
     */
    private String dfsForDocumentation(Node node, Node root, NodeLocationData nld) throws Throwable{
		Object vDocus;
		boolean isTopLevel = node.getParentNode() == root;
        String name = this.removeSchemaPrefixFromNodeName(node.getNodeName());

        if (this.isTagToIgnore(node,null)) {
            return null;
        }
        // The text is the first child's node value, so a documentation element that starts with a
        // child element yields that element's null value.
        if (name.startsWith("documentation")) {
			if (node.getFirstChild() == null) {
				return null;
			}
            return node.getFirstChild().getNodeValue();
		} else {	
			NodeList children = node.getChildNodes();
			vDocus = null;
			// The loop stops at the first child that yields text, so later documentation siblings
			// are ignored.
			for (int i = 0; i < children.getLength() && vDocus == null; i++) {
            	if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
               	 continue; //continue with following node

            	vDocus = this.dfsForDocumentation(children.item(i),root,nld);
        	}
			if (name != null && vDocus != null) {
				// An annotation passes its text up one level. Any other node kind that is not
				// handled below swallows it, so documentation does not climb further.
				if (name.endsWith("annotation")) {
					return ((String) vDocus);
				} else {
        			if (name.endsWith("element")) {
                		AutomatonNode base = (AutomatonNode) this.allTagNames.createLocalTagNode(node,isTopLevel,nld);
		                if (base.getRef() == null) {
							if (base.getUnqualifiedPartName() != null) {
                ((SubstitutionChoiceFA)( (AutomatonNode)this.locateTagNode("element",base.getUnqualifiedPartName()) ).getAutomaton() ).addDocu((String)vDocus);

							}
						}
						// The element consumes the text whether or not it was attached.
						return null;
        			}  else  if (name.equals("attribute") ) {
				
                       PlainNode base = this.allAttributeNames.createLocalTagNode(node,isTopLevel,nld);
                       if (base.getRef() == null) {
						if (base.getUnqualifiedPartName() != null) {
                           ((AttributeNode)this.locateTagNode("attribute",base.getUnqualifiedPartName())).addDocu(((String)vDocus));
						}
					}
                       return null;
                   }
				}
        }
        }
        return(null);
    }

    /**
     * Third pass. It gathers enumeration values bottom-up and stores them on named untyped
     * elements and named types. For example, simpleType > restriction > enumeration "a", "b"
     * yields the list [a, b].
     */
    private Vector dfsForValues(Node node, Node root, NodeLocationData nld){
        boolean isTopLevel = node.getParentNode() == root;

        String name = node.getNodeName();
		Object vChildren;
        name = this.removeSchemaPrefixFromNodeName(name);
		Vector vResult = new Vector();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue; //continue with following node

            vChildren = this.dfsForValues(children.item(i),root,nld);
            if ( vChildren != null) {
                vResult.addAll( (Vector)vChildren );
            }
        }
        // Elements never pass values upward; with nothing gathered they return early without
        // creating a table entry.
        if (name.endsWith("element")) {
            if (vResult.size() == 0) {
                return null;
            }
            TagNode base = (TagNode) this.allTagNames.createLocalTagNode(node,isTopLevel,nld);
            if (base.getRef() == null) {
				if (base.getType() == null) {
					if (base.getUnqualifiedPartName() != null) {
						((TagNode)this.locateTagNode("element",base.getUnqualifiedPartName())).setPossibleValues(vResult);
					}
				}
            }
            return null;
        } else if (name.endsWith("complexType") || name.endsWith("simpleType") ) {
                if (vResult.size() == 0) {
                    return null;
                }
                ComplexTypeNode base = (ComplexTypeNode) this.allTypeNames.createLocalTagNode(node,isTopLevel,nld);
                if (base.getUnqualifiedPartName() != null) {
                    ((ComplexTypeNode)this.locateTagNode("complexType",base.getUnqualifiedPartName())).setPossibleValues(vResult);
                } else {
					return vResult;
				}
                return null;

           }  else if (name.endsWith("restriction") || name.endsWith("simpleContent")) {
				return vResult;
		} else	{
				// Each enumeration with a value attribute contributes exactly one string; without
				// that attribute it contributes nothing.
				if (name.endsWith("enumeration")) {
					String stringAttr = null;
					
					if ( null != (stringAttr = getDOMAttributeValue(node,"value"))) {
						Vector returnMe = new Vector();
						returnMe.add(stringAttr);					
						return returnMe;
					}
				}
                }

                return null;

    }

    /**
     * Absent gives 1 and "unbounded" gives 10000. Otherwise each character is taken as a decimal
     * digit, for example "12" gives 0*10+1 = 1, then 1*10+2 = 12.
     */
    private int getNumberAttribute(Node root, String attr) {
        int i = 0;
        String attrValue = getDOMAttributeValue(root, attr);
        if (attrValue == null) {
            i = 1;
        } else if (attrValue.equals("unbounded")) {
            i= 10000;
        } else {
            char[] array = attrValue.toCharArray();
            for (int j = 0; j < array.length; j++) {
                i = i * 10 + array[j] - 48;
            }
        }
        return i;
    }

    public String getTargetNamespace() {
    	return this.targetNamespace;
    }
    
    /**
     * Looks up the attribute by its name exactly as written, prefix included, and returns null
     * when the node does not carry it.
     */
    public static String getDOMAttributeValue(Node node, String qName) {
        Node result = node.getAttributes().getNamedItem(qName);
        if (result == null) {
            return null;
        }
        return result.getNodeValue();
    }

     /**
      * Builds a lookup node from the current DOM node and the chosen table, renames it to the
      * wanted type, and resolves it as a reference. Returns null for a null or primitive name.
      */
     private AutomatonNode locateBaseTypeNode(String type, String typename, Node docuRoot, boolean isTopLevel, NodeLocationData nld)  {
         AutomatonNode baseTypeNode = null;

         if (typename != null && !this.isPrimitiveType(typename)) {
            ComplexTypeNode info = (ComplexTypeNode)this.getSchemaInfoTableByNodeType(
                                            type).createLocalTagNode(docuRoot,isTopLevel,nld);
            info.setName(typename);

                baseTypeNode = (AutomatonNode)this.locateReferencedTagNode(info);
         }
         return baseTypeNode;
    }

     /**
      * Variant for callers without a DOM node: the lookup node is built directly from the kind and
      * name and given the supplied location data.
      */
     private AutomatonNode locateBaseTypeNode(String type, String typename, NodeLocationData lNdl)  {
         AutomatonNode baseTypeNode = null;

         if (typename != null && !this.isPrimitiveType(typename)) {
            ComplexTypeNode info = new ComplexTypeNode(type, typename);
            info.setLocationData(lNdl);
                baseTypeNode = (AutomatonNode)this.locateReferencedTagNode(info);
         }
         return baseTypeNode;
    }


     /**
      * Flattens nested attribute groups depth-first after unwrapping wrappers. For example, a
      * group holding a and group H (b, c) yields [a, b, c].
      */
     private Vector resolveAllAttributeGroupNodes(AttributeGroupNode group) {
         Vector returnThis = new Vector();
         Vector toScan = group.getAttributeVector();
         for (int i = 0; i < toScan.size(); i++) {
             NodeWithAttributes tmpNode = (NodeWithAttributes)toScan.elementAt(i);
             if (tmpNode instanceof AttributeNodeWrapper) {
                 tmpNode = ((AttributeNodeWrapper)tmpNode).getYourselfAsAttributeNode();
             }
             if (tmpNode instanceof AttributeGroupNode) {
                 returnThis.addAll(resolveAllAttributeGroupNodes((AttributeGroupNode)tmpNode));
             } else {
                 returnThis.add(tmpNode);
             }
         }
         return returnThis;
     }

     /**
      * Replaces every group in the list with the attributes it expands to, keeping the order of
      * the other entries.
      */
     private void convertAttributeGroupNodes(Vector toConvert) {
         Vector tmp = new Vector();
         for (int i = 0; i < toConvert.size(); i++) {
			NodeWithAttributes tmpNode;
			if ( toConvert.elementAt(i) instanceof AttributeNodeWrapper ) {
				tmpNode = ((AttributeNodeWrapper)toConvert.elementAt(i)).getYourselfAsAttributeNode();
			} else {
				tmpNode = (NodeWithAttributes)toConvert.elementAt(i);
			}
             if (tmpNode instanceof AttributeGroupNode) {
                 tmp.addAll(resolveAllAttributeGroupNodes((AttributeGroupNode)tmpNode));
             } else {
                 tmp.add(tmpNode);
             }
         }
         // The list is refilled in place rather than replaced, so every holder of this vector sees
         // the flattened contents.
         toConvert.clear();
         toConvert.addAll(tmp);
     }

     /**
      * Expands attribute groups on the automata of all registered types, and on the standard child
      * of each element's substitution choice. Entries whose getYourself is null are skipped.
      */
     public void resolveAttributeGroups() {
          Enumeration enumu = this.allTypeNames.getAllData();
          AutomatonNode tmp;
          while (enumu.hasMoreElements()) {
              tmp = (ComplexTypeNode)((AutomatonNode)enumu.nextElement()).getYourself();
              if (null != tmp) {
                    this.convertAttributeGroupNodes(((DerivedTypeFA)tmp.getAutomaton()).getAttributes());
               }
          }
          enumu = this.allTagNames.getAllData();
          while (enumu.hasMoreElements()) {
              ElementFA el = null;
              tmp = (TagNode)((AutomatonNode)enumu.nextElement()).getYourself();
              if (null != tmp) {
                el = ((SubstitutionChoiceFA)tmp.getAutomaton()).getStandardChild();
              }
              if (null != el) {
                  this.convertAttributeGroupNodes(el.getAttributes());
              }
          }

      }

     /**
      * The visited lists live for one call, so each type is linked and gets its inherited
      * attributes at most once per call.
      */
     public void buildTypeHierarchy(Node root) {
         NodeLocationData nld = createLocationData(root);
         Vector usedNodes = new Vector();
         Vector derivedNodes = new Vector();

          Enumeration enumu = this.allTypeNames.getAllData();
          ComplexTypeNode tmp;
          while (enumu.hasMoreElements()) {
              tmp = (ComplexTypeNode)((AutomatonNode)enumu.nextElement()).getYourself();
              if (null != tmp) {
                  this.buildHierarchyForSingleNode(nld,tmp,usedNodes,derivedNodes);
               }
          }

     }

     /**
      * Handles the base before the type itself, so inherited attributes are already complete when
      * they are copied. For C extends B extends A, visiting C first processes B, which first
      * processes A.
      */
     private void buildHierarchyForSingleNode(NodeLocationData nld, ComplexTypeNode tmp, 
                                                Vector usedNodes, Vector derivedNodes) {
         AutomatonNode baseNode;
         ComplexTypeNode base = null;

         if (usedNodes.contains(tmp)) {
             return;
         } else {
             usedNodes.add(tmp);
         }
         // A base that cannot be resolved, or that is primitive, leaves the type without a
         // hierarchy link and without inherited attributes.
         if (tmp.getBaseType() != null) {

             baseNode = this.locateBaseTypeNode(
                         "complexType",tmp.getBaseType(), nld);
             if ( null != baseNode ) {
                base = (ComplexTypeNode)baseNode.getYourself();
                if (base != null) {
                    this.buildHierarchyForSingleNode(nld,base,usedNodes,derivedNodes);
                    this.buildHierarchyForAutomata(base,tmp,nld);
                }
             }
         }

         if (tmp.getDerivingType() != null && base != null &&
             !derivedNodes.contains(tmp)) {
                if (tmp.getDerivingType().equals("extension")) {
                    ((DerivedTypeFA)tmp.getAutomaton()).addAttribute(
                           ((DerivedTypeFA)base.getAutomaton()).getAttributes());
                 }
                 // With no own attributes, the type inherits the whole base list. Otherwise it
                 // keeps its own attributes except those with use "prohibited", then adds the base
                 // attributes whose names it does not declare. For example, base {x, y} and own {y
                 // prohibited} give {x}.
                 if (tmp.getDerivingType().equals("restriction")) {
                     Vector tmpAttr = ((DerivedTypeFA)tmp.getAutomaton()).getAttributes();
                     Vector baseAttr = ((DerivedTypeFA)base.getAutomaton()).getAttributes();
                     Vector outElements = new Vector();
                     if (tmpAttr == null || tmpAttr.size()<1 ) {
                        ((DerivedTypeFA)tmp.getAutomaton()).addAttribute(baseAttr);
                        return;
                     }
                     for (int i=0; i<tmpAttr.size(); i++ ) {
                         NodeWithAttributes node = 
                                     (NodeWithAttributes)tmpAttr.elementAt(i);
                         if (node instanceof AttributeNode) {
                             if (!"prohibited".equals(((AttributeNode)node).getUse())) {
                                 outElements.add(node);
                             }
                         } else {
                                outElements.add(node);
                         }
                     }
                     for (int i=0; i<baseAttr.size(); i++ ) {
                         boolean found = false;
                         NodeWithAttributes node1 = 
                                    (NodeWithAttributes)baseAttr.elementAt(i);
                         // The name check runs against the unfiltered own list, so a prohibited
                         // attribute still hides the base attribute of the same name.
                         for (int j=0; j<tmpAttr.size(); j++ ) {
                             if (((NodeWithAttributes)tmpAttr.elementAt(j)).getNameAsItIs().equals(node1.getNameAsItIs())) {
                                found = true;
                             }
                         }
                         if (!found) {
                             outElements.add(node1);
                         }
                     }
                     
                     ((DerivedTypeFA)tmp.getAutomaton()).getAttributes().clear();
                     ((DerivedTypeFA)tmp.getAutomaton()).addAttribute(outElements);
                                              
                 }
                // Recording the type prevents a second merge that would add the base attributes
                // again.
                derivedNodes.add(tmp);
            }
     }

     /**
      * Registers the derived type's automaton under a ScannedType on its base, then repeats for
      * each further base type, so every ancestor lists the type. For C extends B extends A, C is
      * added to B and then to A.
      */
     private void buildHierarchyForAutomata(ComplexTypeNode base, ComplexTypeNode tmp, NodeLocationData nld) {
         ScannedType newTypeInBase = new ScannedType(tmp.getUnqualifiedPartName());
         newTypeInBase.setNameSpaceName(this.targetNamespace);
        // A base that already lists an equal name is skipped, and the walk up the chain stops
        // there.
        if (base != null && !((DerivedTypeFA)base.getAutomaton()).getDerivedNames(false).
                contains(newTypeInBase)) {

              ((DerivedTypeFA)base.getAutomaton()).addChild(
                   (DerivedTypeFA)tmp.getAutomaton(),newTypeInBase);
              if (base.getBaseType() != null) {
                AutomatonNode baseNode = this.locateBaseTypeNode(
                         "complexType", base.getBaseType(),nld);
                if (null != baseNode) {
                    base = (ComplexTypeNode)baseNode.getYourself();
                    if (base != null) this.buildHierarchyForAutomata(base,tmp,nld);
                }
              }
         }
     }
	
	public void addNewModelListener(NewModelListener lis) {
		this.newModelAnnounce.addNewModelListener(lis);
	}		
	
	public void removeNewModelListener(NewModelListener lis) {
		this.newModelAnnounce.removeNewModelListener(lis);
	}
	
	/**
	 * Matching is by suffix, so a prefixed name matches an entry whatever its prefix.
	 */
	public static boolean isPrimitiveType(String urn) {
        for (int i = 0; i<SchemaConstantsI.ARRAY_PRIMITIVE_TYPES.length; i++) {
            if (urn.endsWith(SchemaConstantsI.ARRAY_PRIMITIVE_TYPES[i])) {
                return true;
            }
        }
        return false;
    }
	
	
	
	/**
	 * Listener registry for import, include and redefine tags. Add and remove are synchronized on
	 * the announcer, and notification works on a copy of the list.
	 */
	private class NewModelAnnouncer{
		
		private Vector listeners;
	
		public NewModelAnnouncer() {
			this.listeners = new Vector();
		}
	
	
		public synchronized void addNewModelListener(NewModelListener lis ) {
			listeners.addElement(lis);
		}
		
		public synchronized void removeNewModelListener(NewModelListener lis) {
			listeners.removeElement(lis);
		}
	
	 	/**
	 	 * Builds a single event from the tag's namespace and schemaLocation attributes and the
	 	 * location of the schema that contains it, then sends that event to each listener.
	 	 */
	 	protected void notifyNewModel(Object sender, String strLocation, String strTagName, Node theTag) throws Throwable{
		 	Vector targetListener;
		 	NewModelEvent evt;
			evt = new NewModelEvent(
									 sender,
									 SchemaModel.getDOMAttributeValue(theTag, "namespace"),
									 SchemaModel.getDOMAttributeValue(theTag, "schemaLocation"),
									 strLocation); 





			// Iterating a snapshot taken under the lock lets listeners register or unregister
			// during notification without disturbing the loop.
			synchronized(this) {
				targetListener = (Vector)listeners.clone();
			}
			for (int i = 0; i < targetListener.size(); i++) {
				try {
					// The tag kind is tested by suffix, so prefixed tags such as xs:import are
					// dispatched too.
					if (strTagName.endsWith("include")) {
						((NewModelListener)targetListener.elementAt(i)).includeTagOccured(evt);
					}	
					if (strTagName.endsWith("import")) {
						((NewModelListener)targetListener.elementAt(i)).importTagOccured(evt);
						// The reference is recorded inside the per-listener loop, next to each
						// listener call.
						importedSchemaReferences.add(new SchemaReference(evt.getNamespace(),"", evt.getSchemaLocation()));
					}
					if (strTagName.endsWith("redefine")) {
						((NewModelListener)targetListener.elementAt(i)).redefineTagOccured(evt);
					}	
					
				} catch (Exception e) {
					// A failing listener is reported, and the remaining listeners are still
					// notified.
					e.printStackTrace();
				}

			}
		
		}
	
		
		
	}
	
	
	
}
