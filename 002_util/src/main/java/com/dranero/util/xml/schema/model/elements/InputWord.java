package com.dranero.util.xml.schema.model.elements;

import java.util.Vector;

/**
 *  An InputWord is a list of ScannedTags
 */
public class InputWord extends Vector {
  /**
   * Constructor
   */
  public InputWord() {
    super();
  }

  public InputWord(ScannedTag tag) {
    this();
    add(tag);
  }

  /**
   *  Convenience method. In fact, a word should only consist of one,
   *  the first, tag.
   */
  public ScannedTag getFirstTag() {
    // An empty word throws ArrayIndexOutOfBoundsException here, so callers must check isEmpty
    // first, as isProper does.
    return (ScannedTag) get(0);
  }

  /**
   *  Returns true if the word is not empty and its first tag is a parent tag, otherwise false
   */
  public boolean isProper(boolean recursiveCall) {
    if (isEmpty()) return false;
    if (!getFirstTag().isParent()) return false;
    return true;
  }

  /**
   * Returns a new word with every tag after the first. The tags are shared, and a word of zero or
   * one tag gives an empty word.
   */
  public InputWord getRemainingTags() {
    InputWord w = new InputWord();

    for (int i = 1; i < size(); i++) 
      w.add(get(i));

    return w;
  }

  public void print() {
    System.out.println("-----InputWord:------");
    for (int i = 0; i < size(); i++) {
      ((ScannedTag)elementAt(i)).print();
    }
  } 
}
