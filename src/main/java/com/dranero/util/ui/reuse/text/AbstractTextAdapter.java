package com.dranero.util.ui.reuse.text;

/**
 * The abstract text adapter class: It contains what's common
 * to all text adapters. 
 */
public abstract class AbstractTextAdapter implements ITextAdapter {

   /**
    * Stays null until a subclass calls setContextObject. The accessors are final, so subclasses
    * can only implement getText and setText against this object.
    */
   private Object contextObject = null;

   /**
    * Provides the reference to the generic context object.
    * 
    * @return
    *    the context object
    */
   protected final Object getContextObject() {
      return contextObject;
   }

   /**
    * Sets the reference to the generic context object.
    * 
    * @param contextObject the context object
    */
   protected final void setContextObject(Object contextObject) {
      this.contextObject = contextObject;
   }

   /* (non-JavaDoc)
    * @see com.dranero.util.ui.reuse.text.ITextAdapter#getText()
    */
   public abstract String getText();

   /* (non-JavaDoc)
    * @see com.dranero.util.ui.reuse.text.ITextAdapter#setText(java.lang.String)
    */
   public abstract void setText(String text);

}
