package com.dranero.util.xml.dom;

import com.dranero.util.UtilPlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class TagImplementation is a wrapper for DOM Elements. It contains convenience methods for manipulating the DOM Element.
 * @see com.dranero.util.xml.dom.BasicTag
 * @see java.lang.Object
 * @see org.w3c.dom.Element
 */
public abstract class TagImplementation {
    private static final String DEFAULT_VALUE = "";
    private static final String DEFAULT_ATTRIBUTE_VALUE = "";
    private static final String[] DEFAULT_CHILD_TAGNAMES = new String[0];

    private Element tagElement;
    private TagImplementation parentTagImpl;
    private String tagName;
    private String[] childTagNames;
    static Class tagImplementationClass;
    static Class elementClass;

    protected TagImplementation(TagImplementation parentTagImpl, Element tagElement, String tagName) {
        this(parentTagImpl, tagElement, tagName, DEFAULT_CHILD_TAGNAMES);
    }

    protected TagImplementation(TagImplementation parentTag, Element tagElement, String tagName, String[] childTagNames) {
        this.parentTagImpl = parentTag;
        this.tagName = tagName;
        this.childTagNames = childTagNames;

        this.tagElement = tagElement;
    }

    public TagImplementation getParentTagImpl() {
        return parentTagImpl;
    }

    /**
     * Hook to initialize a newly created element; does nothing by default.
     */
    protected void initElement() { }

    public final String getTagName() {
        return tagName;
    }

    protected final String[] getChildTagNames() {
        return childTagNames;
    }

    protected Element createElement() {
        Element elem = getElement();
        if (elem == null) {
            // The current element does not exist yet; make sure the parent element exists.
            Node parentElement = getParentTagImpl().createElement();
            Document doc = parentElement.getOwnerDocument();

            // Creating the node, inserted in the order given by the parent's child tag names
            elem = doc.createElementNS(parentElement.getNamespaceURI(), getTagName());
            parentElement.insertBefore(elem, getParentTagImpl().findNextElement(getTagName()));
            setElement(elem);
            initElement();
        }
        return elem;
    }

    protected Element findNextElement(String tagname) {
        Hashtable names = new Hashtable();

        Element[] children = getAllChildElements();
        for (int i = 0; i < children.length; i++) {
            if (!names.containsKey(children[i].getTagName())) {
                names.put(children[i].getTagName(), children[i]);
            }
        }

        String[] childnames = getChildTagNames();
        int index = -1;
        for (int i = 0; i < childnames.length && index < 0; i++) {
            if (childnames[i].equals(tagname)) {
                index = i;
            }
        }
        Element childElement = null;
        if (index >= 0) {
            // check children, which are behind the current tag
            for (int i = index + 1; i < childnames.length && childElement == null; i++) {
                childElement = (Element) names.get(childnames[i]);
            }
        }

        return childElement;
    }

    /**
     * Return the DOM element instance wrapped by this instance
     * @return the element class to be wrapped
     * @see org.w3c.dom.Element 
     */
    public Element getElement() {
        return tagElement;
    }

    private void setElement(Element element) {
        tagElement = element;
    }

    /**
     * Removes the underlying DOM element from the parent DOM element. 
     * Afterwards this tag no longer references an element.
     */
    public void removeElement() {
        Element child = getElement();
        if (child != null) {
            getParentTagImpl().getElement().removeChild(child);
            setElement(null);
        }
    }

    /**
     * Check if the underlying DOM element exists.
     */
    public boolean elementExists() {
        return (getElement() != null);
    }

    /**
     * Get the child elements of the underlying DOM element.
     */
    protected Element[] getAllChildElements() {
        return getChildElements(null);
    }

    /**
     * Get child elements with the specified name from the underlying DOM element.
     */
    protected Element[] getChildElements(String name) {
        return getChildElements(getElement(), name);
    }
    /**
     * Get first child element with the specified name from the underlying DOM element.
     */
    protected Element getFirstChildElement(String name) {
        return getFirstChildElement(getElement(), name);
    }
    /**
     * Return the attribute with the specified name.
     */
    protected String getAttribute(String name) {
        String value = DEFAULT_ATTRIBUTE_VALUE;
        if (elementExists())
            value = getElement().getAttribute(name);
        return value;
    }

    protected void setAttribute(String name, String value) {
        if (!elementExists())
            createElement();
        getElement().setAttribute(name, value);
    }
    /**
     * Method removeAttribute.
     * @param name The name of the attribute to remove.
     * removes the specified attribute value.
     */
    protected void removeAttribute(String name) {
        if (elementExists())
            getElement().removeAttribute(name);
    }
    /**
     * Method getAllAttributeKeys.
     * Get the list of all attributes.
     * @return the attribute names, or an empty array if the element does not exist.
     */
    protected String[] getAllAttributeKeys() {
        String[] keys = new String[0];
        if (elementExists()) {
            NamedNodeMap nodeMap = getElement().getAttributes();
            keys = new String[nodeMap.getLength()];
            for (int i = 0; i < keys.length; i++) {
                Node node = nodeMap.item(i);
                keys[i] = node.getNodeName();
            }
            return keys;
        }
        return keys;
    }
    /**
     * Get value of this tag`s underlying DOM element
     */
    public String getTagValue() {
        String value = DEFAULT_VALUE;
        if (elementExists())
            value = getTextValue(getElement());
        return value.trim();
    }

    /**
     * Method setTagValue.
     * @param value
     * Set the value of this tag`s underlying DOM element
     */
    protected void setTagValue(String value) {
        if (!elementExists())
            createElement();
        setTextValue(getElement(), value);
    }

    /**
     * Method getChildTagList.
     * @param childTagName the name of the child
     * @param childTagClass class of the child tag
     * @return ArrayList the actual table of objects, or null if the child tags could not be created.
     */
    protected java.util.ArrayList getChildTagList(String childTagName, Class childTagClass) {
        ArrayList objectList = new ArrayList();

        try
        {
            // Look up the (TagImplementation, Element) constructor of the child tag class
            Constructor constructor =
                childTagClass.getConstructor(
                    new Class[] {
                        (tagImplementationClass == null
                            ? (tagImplementationClass = classForName("com.dranero.util.xml.dom.TagImplementation"))
                            : tagImplementationClass),
                        (elementClass == null
                            ? (elementClass = classForName("org.w3c.dom.Element"))
                            : elementClass)
                    });

            Object initargs[] = new Object[2];
            Element[] childElements = getChildElements(childTagName);
            for (int i = 0; i < childElements.length; i++)
            {
                initargs[0] = this;
                initargs[1] = childElements[i];
                objectList.add(constructor.newInstance(initargs));
            }
        }
        catch (NoSuchMethodException ex)
        {
            UtilPlugin.getTracer().error(tagImplementationClass == null
                    ? (tagImplementationClass = classForName("com.dranero.util.xml.dom.TagImplementation"))
                    : tagImplementationClass, "getChildTagList(String childTagName, Class childTagClass)", "constructor not found for class " + childTagClass.toString(), ex);
            return null;
        }
        catch (InvocationTargetException ex)
        {
            UtilPlugin.getTracer().error(tagImplementationClass == null
                    ? (tagImplementationClass = classForName("com.dranero.util.xml.dom.TagImplementation"))
                    : tagImplementationClass, "getChildTagList(String childTagName, Class childTagClass)", "constructor could not be invoked " + childTagClass.toString(), ex);
            return null;
        }
        catch (InstantiationException ex)
        {
            UtilPlugin.getTracer().error(tagImplementationClass == null
                    ? (tagImplementationClass = classForName("com.dranero.util.xml.dom.TagImplementation"))
                    : tagImplementationClass, "getChildTagList(String childTagName, Class childTagClass)", "instance could not be created " + childTagClass.toString(), ex);
            return null;
        }
        catch (IllegalAccessException ex)
        {
            UtilPlugin.getTracer().error(tagImplementationClass == null
                    ? (tagImplementationClass = classForName("com.dranero.util.xml.dom.TagImplementation"))
                    : tagImplementationClass, "getChildTagList(String childTagName, Class childTagClass)", "constructor is not accessible " + childTagClass.toString(), ex);
            return null;
        }

        return objectList;
    }

    /**
     * Method getChildElements.
     * @param parentElement
     * @param name
     * @return Element[]
     * Gets the list of child elements of the given DOM element, restricted to the given name unless it is null.
     * @see org.w3c.dom.Element
     */
    private static Element[] getChildElements(Element parentElement, String name) {
        Element[] childElement = new Element[0];
        if (parentElement != null) {
            ArrayList list = new ArrayList();
            NodeList children = parentElement.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if (name == null || name.equals(((Element) children.item(i)).getTagName()))
                        list.add(children.item(i));
                }
            }
            childElement = (Element[]) list.toArray(new Element[list.size()]);
        }

        return childElement;
    }
    /**
     * Method getFirstChildElement.
     * @param parentElement
     * @param name
     * @return the first child element of the parent element, with the specified name,
     * or null, if the child element does not exist.
     * @see org.w3c.dom.Element
     */
    private static Element getFirstChildElement(Element parentElement, String name) {
        Element childElement = null;
        if (parentElement != null) {
            Node child = parentElement.getFirstChild();
            while (child != null && childElement == null) {
                if (child instanceof Element) {
                    Element childElem = (Element) child;
                    if (name.equals(childElem.getTagName())) {
                        childElement = childElem;
                    }
                }
                child = child.getNextSibling();
            }
        }
        return childElement;
    }

    private static Text getFirstTextNode(Element parentElement) {
        Text firstNode = null;
        NodeList children = parentElement.getChildNodes();
        int i = 0;
        while (i < children.getLength() && firstNode == null) {
            if (children.item(i).getNodeType() == Node.TEXT_NODE)
                firstNode = (Text) children.item(i);
            i++;
        }
        return firstNode;
    }
    /**
     * Method getTextValue.
     * Get value of tag`s underlying DOM element
     * @param parentElement
     * @return String
     */
    private static String getTextValue(Element parentElement) {
        String value = DEFAULT_VALUE;

        Text childText = getFirstTextNode(parentElement);
        if (childText != null) {
            value = childText.getNodeValue();
        }
        return value;
    }
    /**
     * Method setTextValue.
     * @param parentElement
     * @param value
     * Set the value for the underlying DOM element
     */
    private static void setTextValue(Element parentElement, String value) {
        Text childText = getFirstTextNode(parentElement);
        if (childText == null)
            parentElement.appendChild(parentElement.getOwnerDocument().createTextNode(value));
        else
            childText.setNodeValue(value);
    }
    /**
     * Method classForName.
     * @param classname for a valid class
     * @return Class if valid class
     */
    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
