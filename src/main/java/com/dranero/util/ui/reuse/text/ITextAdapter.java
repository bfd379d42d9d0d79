package com.dranero.util.ui.reuse.text;

/**
 * The interface for text bindings. 
 */
public interface ITextAdapter {
   
      /**
       * Sets the text data in the associated context (text field, form data and so on)
       * 
       * @param text
       *    the text value to set
       */
      public void setText(String text);
      
      /**
       * Provides the actual text data in the associated context (text field, form data and so on)
       * 
       * @return
       *    the actual text value
       */
      public String getText();
}
