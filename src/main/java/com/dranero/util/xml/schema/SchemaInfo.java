/*
 * Wraps a GlobalSchemaModel built from one or more SchemaReference objects and answers schema
 * questions about tags given by plain name. It answers which tags may appear inside a tag, which
 * attributes and attribute values a tag allows, an attribute's default value and type hierarchy,
 * app-info data, and whether a tag fits between given sister tags. Each query turns the names into
 * an InputWord of ScannedTag objects, wraps it in a request with an XmlTarget, and passes it to
 * the model's getPossibleElements or a matching model method. Most queries catch exceptions, print
 * them and return an empty Vector or null, while getAttributeNamesForTag lets its two checked
 * exceptions through.
 */
package com.dranero.util.xml.schema;

import com.dranero.util.insight.exceptions.ContextInsufficientException;
import com.dranero.util.insight.exceptions.NoElementsPossibleException;
import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.xml.schema.model.GlobalSchemaModel;
import com.dranero.util.xml.schema.model.SchemaConstantsI;
import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.appinfo.AppInfoData;
import com.dranero.util.xml.schema.model.dispatchers.XmlDispatcher;
import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleAttributesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleTagsRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlPossibleValuesRequest;
import com.dranero.util.xml.schema.model.interfaceimpl.XmlTarget;
import com.dranero.util.xml.schema.model.util.Helper;

import java.util.Vector;

import org.xml.sax.EntityResolver;

public class SchemaInfo {
  /**
   * Shared by every query; a constructor sets it up once with an entity resolver, an XmlDispatcher
   * and the references adjusted against rootDocURI.
   */
  private GlobalSchemaModel modelManager;
  /**
   * Passes a null EntityResolver to the three-argument constructor, as the SchemaReference variant
   * below does too.
   */
  public SchemaInfo (String rootDocURI, Vector schemaReferenceVector) throws Throwable {
    this (rootDocURI, schemaReferenceVector, null);
  }
  public SchemaInfo (String rootDocURI, SchemaReference sr) throws Throwable {
    this (rootDocURI, sr, null);
  }
  public SchemaInfo (String rootDocURI, Vector schemaReferenceVector, EntityResolver er) throws Throwable {
    modelManager = new GlobalSchemaModel (er);
    modelManager.setDispatcher (new XmlDispatcher ());
    // The dispatcher is installed before adjustSchemaReferences runs; both constructors keep this
    // order.
    modelManager.adjustSchemaReferences (rootDocURI, schemaReferenceVector);    
  }
  /**
   * Wraps the single reference in a one-element Vector and then performs the same three setup
   * steps as the Vector constructor.
   */
  public SchemaInfo (String rootDocURI, SchemaReference sr, EntityResolver er) throws Throwable {
    Vector sc = new Vector (1);
    sc.add (sr);
    modelManager = new GlobalSchemaModel (er);
    modelManager.setDispatcher (new XmlDispatcher ());
    modelManager.adjustSchemaReferences (rootDocURI, sc);    
  }
  /**
   * Returns the qualified names of tags the model allows for tagName, with tagName's own name
   * removed once. An empty tagName sends an empty InputWord, so the request carries no tag context
   * at all.
   */
  public Vector getInnerTags (String tagName) {
    Vector sciv = new Vector ();
    InputWord iw = new InputWord ();
    if (tagName.length () != 0) {
      ScannedTag st = new ScannedTag (tagName, false);
      st.setParent ();
      iw.add (st);
    }
    // The direction object always answers "diffuse", unlike isInsertable, which asks separately
    // for backward and forward.
    XmlPossibleTagsRequest req = new XmlPossibleTagsRequest (new XmlTarget (SchemaConstantsI.TAG_TAG), new MultipleContextDirectionsI (){
      public String getContextDirection (){
        return "diffuse";
      }
    }, iw);
    try {
      sciv = modelManager.getPossibleElements (req);
    } catch (Exception ex) {
      System.out.println (ex.getMessage ());
    } //try
    Vector temp = new Vector ();
    // Converts each ScannedElement to its qualified name so the loop below can compare plain
    // strings with tagName.
    for (int i = 0; i < sciv.size (); i++){
      temp.add (((ScannedElement) sciv.elementAt (i)).getQualifiedName ());
    }
    sciv = temp;
    for (
    int i = 0;
    i < sciv.size ();
    i++){
      // Only the first match is removed, e.g. for tagName "a" and names [a, b, a] the result is
      // [b, a].
      if (((String) sciv.elementAt (i)).equals (tagName)){
        sciv.remove (i);
        break;
      }
    }
    return sciv;
  } //method
  /**
   * Any Exception is printed and null is returned, not an empty Vector as in getInnerTags.
   */
  public Vector getTypeHierarchyForAttribute (String tn, String an){
    try {
      return modelManager.getTypeHierarchyForAttribute (tn, an);
    } catch (Exception e) {
      System.out.println (e.getMessage ());
      return null;
    } //try
  } //method
  public Vector getValuesForAttribute (String tagName, String attributeName){
    ScannedTag sTag = new ScannedTag (tagName, false);
    sTag.setParent ();
    InputWord iw = new InputWord (sTag);
    Vector values = new Vector ();
    try {
      // The request has a null direction; on failure the empty Vector from above is returned.
      values =
        modelManager.getPossibleElements
          (new XmlPossibleValuesRequest (new XmlTarget ("value"), null, iw, attributeName));
    } catch (Exception ex){
      System.out.println (ex.getMessage ());
    } //try
    return values;
  } //method
  /**
   * Returns null when the model throws, which the caller cannot tell apart from a null answer
   * given by the model.
   */
  public String getDefaultValueForAttribute (String tagName, String attributeName){
    ScannedTag sTag = new ScannedTag (tagName, false);
    sTag.setParent ();
    InputWord iw = new InputWord (sTag);
    String defaultValue = null;
    try {
      defaultValue = modelManager.getDefaultValueForAttributeByInputWordAndAttributeName (iw, attributeName);
    } catch (Exception ex){
      System.out.println (ex.getMessage ());
    } //try
    return defaultValue;
  } //method
  /**
   * Unlike the other tag queries, the ScannedTag here gets no setParent call, and the two checked
   * exceptions reach the caller.
   */
  public Vector getAttributeNamesForTag (String tagName) throws NoElementsPossibleException, ContextInsufficientException {
    Vector sciv = new Vector ();
    InputWord iw = new InputWord ();
    iw.add (new ScannedTag (tagName, false));
    sciv =
      modelManager.getPossibleElements
        (new XmlPossibleAttributesRequest (new XmlTarget (SchemaConstantsI.TAG_ATTRIBUTE), null, iw));
    // The same attribute target is passed again so the model knows which kind of elements it
    // converts to name strings.
    return modelManager.convertElementListToStringList (sciv, new XmlTarget (SchemaConstantsI.TAG_ATTRIBUTE));
  } //method

  /**
   * Exceptions from the model are not caught here, and the ScannedTag gets no setParent call.
   */
  public AppInfoData getAppInfoData (String tagName) {
    ScannedTag sTag = new ScannedTag (tagName, false);
    return modelManager.getAppInfoData (sTag);
  } //method

  /**
   * Builds the context word: the current tag first, then each sister name twice, once with the
   * closed flag and once with its opposite. closed is true only for the "forward" direction, e.g.
   * forward with sisters [b] gives current(true), b(true), b(false).
   */
  private InputWord makeInputWord (String currentTagName, Vector sisters, MultipleContextDirectionsI forwardOrBackward){
    InputWord resultWord = new InputWord ();
    boolean closed = forwardOrBackward.getContextDirection ().equals ("forward");
    ScannedTag parentTag =
      new ScannedTag
        (currentTagName, closed);
    parentTag.setParent ();
    resultWord.add (parentTag);
    // A null sisters Vector yields a word holding only the current tag.
    if (sisters != null){
      for (int i = 0; i < sisters.size (); i++){
        ScannedTag sisterTag =
          new ScannedTag
            ((String) sisters.elementAt (i), closed);
        sisterTag.setSisterTag ();
        resultWord.add (sisterTag);
        sisterTag =
          new ScannedTag
            ((String) sisters.elementAt (i), !closed);
        sisterTag.setSisterTag ();
        resultWord.add (sisterTag);
      }
      return resultWord;
    } else
      return resultWord;
  }

  /**
   * Asks the model for the tags possible with the preceding sisters and with the succeeding
   * sisters, intersects the two lists with Helper.intersection, and reports whether any tag in the
   * intersection has the same unqualified name as insertTagName, so prefixes do not matter.
   */
  public boolean isInsertable (String insertTagName, String currentTagName, Vector precedingSisters, Vector succeedingSisters){
    MultipleContextDirectionsI directionBackward = new MultipleContextDirectionsI ( ){
      public String getContextDirection (){
        return "backward";
      }
    };
    MultipleContextDirectionsI directionForward = new MultipleContextDirectionsI ( ){
      public String getContextDirection (){
        return "forward";
      }
    };
    Vector scannedTagListForward = null;
    Vector scannedTagListBackward = null;
    try {
      XmlPossibleTagsRequest req =
        new XmlPossibleTagsRequest
          (new XmlTarget (SchemaConstantsI.TAG_TAG), directionBackward, makeInputWord (currentTagName, precedingSisters, directionBackward));
      scannedTagListForward = modelManager.getPossibleElements (req);
      req =
        new XmlPossibleTagsRequest
          (new XmlTarget (SchemaConstantsI.TAG_TAG), directionForward, makeInputWord (currentTagName, succeedingSisters, directionForward));
      scannedTagListBackward = modelManager.getPossibleElements (req);
    } catch (Exception ex){
      ex.printStackTrace ();
    }
    Vector scannedTags = Helper.intersection (scannedTagListBackward, scannedTagListForward);
    // Wrapped in a ScannedTag only so its unqualified name is derived the same way as for the
    // candidate tags.
    ScannedTag insertTag = new ScannedTag (insertTagName, false);
    for (int i = 0; i < scannedTags.size (); i++){
      if (((ScannedTag) scannedTags.elementAt (i)).getUnQualifiedName ().equals (insertTag.getUnQualifiedName ()))
        return true;
    }
    return false;
  } //method
} //class
