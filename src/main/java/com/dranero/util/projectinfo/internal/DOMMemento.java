/*
 * Adapts a given element of a DOM document to the workbench's IMemento by forwarding each method
 * shown to one XMLMemento built over that element. Values and children written through it land in
 * that element, and reads come from it, so settings code can work on a document it built itself.
 */
package com.dranero.util.projectinfo.internal;

import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <code>IMemento</code> over an element of a DOM document.
 * The workbench's <code>XMLMemento</code> does the work.
 */
public class DOMMemento implements IMemento {

  /**
   * The wrapped memento over the element; writes through it show up in the DOM element, as the
   * project property test checks by counting the child elements.
   */
  private final XMLMemento memento;

  public DOMMemento(Document doc, Element element) {
    this.memento = new XMLMemento(doc, element);
  }

  public IMemento createChild(String type) {
    return memento.createChild(type);
  }

  public IMemento createChild(String type, String id) {
    return memento.createChild(type, id);
  }

  public IMemento getChild(String type) {
    return memento.getChild(type);
  }

  public IMemento[] getChildren(String type) {
    return memento.getChildren(type);
  }

  public Float getFloat(String key) {
    return memento.getFloat(key);
  }

  public String getID() {
    return memento.getID();
  }

  public Integer getInteger(String key) {
    return memento.getInteger(key);
  }

  public String getString(String key) {
    return memento.getString(key);
  }

  public String getTextData() {
    return memento.getTextData();
  }

  public void putFloat(String key, float value) {
    memento.putFloat(key, value);
  }

  public void putInteger(String key, int value) {
    memento.putInteger(key, value);
  }

  /**
   * The parameter shadows the field, hence this.memento; the given memento is handed to the
   * wrapped one.
   */
  public void putMemento(IMemento memento) {
    this.memento.putMemento(memento);
  }

  public void putString(String key, String value) {
    memento.putString(key, value);
  }

  public void putTextData(String data) {
    memento.putTextData(data);
  }
}
