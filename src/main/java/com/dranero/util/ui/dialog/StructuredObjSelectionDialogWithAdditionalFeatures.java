/*
 * Extends the structured selection dialog with two optional extras chosen at construction: a check
 * box under the list and a Set Defaults button placed before OK and Cancel. Button presses are
 * handled here: OK and Set Defaults both close the dialog as accepted, and the result is then
 * overridden so that Set Defaults yields an empty array. A selection adapter for the check box
 * must be set before opening, or it is not attached.
 */
package com.dranero.util.ui.dialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

// --------------------------------------------------------------------------
public class StructuredObjSelectionDialogWithAdditionalFeatures extends
        StructuredObjectSelectionDialog
// --------------------------------------------------------------------------
{

   private Button cbShowRef;

   /**
    * show a checkbox field below the ListComposite
    */
   private boolean isShowCheckbox = false;
   /***
    * show a "Set Defaults" button in front of the OK and the CANCEL button
    */
   private boolean isShowSetDefaultsButton = false;
   private final String DEFAULT_CHECKBOX_TEXT = "Checkbox Text";

   private String checkboxText = DEFAULT_CHECKBOX_TEXT;
   private SelectionAdapter selectionAdapter;

   private Object[] selections;

   /**
    * CLIENT_ID + 1 keeps this button id apart from the standard dialog ids.
    */
   public int SET_DEFAULT_ID = IDialogConstants.CLIENT_ID + 1;

   public String SET_DEFAULT_LABEL = JFaceResources.getString("Set Defaults");


   public StructuredObjSelectionDialogWithAdditionalFeatures(final Shell parentShell, final String title1, final String message1,
           boolean enableDefaultButton, boolean enableCB, String checkboxText) {

      super(parentShell, title1, message1);
      this.isShowCheckbox = enableCB;
      this.checkboxText = checkboxText;
      this.isShowSetDefaultsButton = enableDefaultButton;
   }


   @Override
   protected void createButtonsForButtonBar(final Composite parent)
   {
      if (isShowSetDefaultsButton) {
         // It is created before the inherited buttons, so it appears to their left.
         createButton(parent, SET_DEFAULT_ID, SET_DEFAULT_LABEL, true);
      }

      super.createButtonsForButtonBar(parent);
   }


   @Override
   protected Control createDialogArea(final Composite parent)
   {
      Composite composite = (Composite) super.createDialogArea(parent);
      if (this.isShowCheckbox) {
         // The check box exists only when enabled; getCbShowRef returns null otherwise, and before
         // the dialog area is built.
         cbShowRef = new Button(composite, SWT.CHECK);
         cbShowRef.setText(getCheckboxText());
         // The adapter is read only here, so an adapter set after the dialog area is built is
         // never attached.
         if (getSelectionAdapter() != null) {
            getCbShowRef().addSelectionListener(getSelectionAdapter());
         }
      }
      return composite;
   }


   @Override
   protected void buttonPressed(final int pressedButtonId)
   {
      // Window.OK and Window.CANCEL equal the standard OK and Cancel button ids, so the inherited
      // buttons are routed here.
      if (Window.OK == pressedButtonId) {
         okPressed();
      }
      else if (Window.CANCEL == pressedButtonId) {
         cancelPressed();
      }
      else if (SET_DEFAULT_ID == pressedButtonId) {
         // Set Defaults closes the dialog the same way as OK, so callers get an OK return code and
         // tell the two apart by the result.
         okPressed();
      }
      // Runs after the dialog has closed. For OK it keeps the inherited result, for Set Defaults
      // it stores an empty array, and for Cancel or any other id it stores null, so getResult
      // falls back to the inherited result.
      selections = returnSelections(pressedButtonId);
   }


   @Override
   public Object[] getResult()
   {
      // Null means no override was recorded, so the inherited result is returned.
      return selections != null ? selections : super.getResult();
   }


   private Object[] getDefaultResult()
   {
      return new Object[]
      {};
   }


   private Object[] returnSelections(final int pressedButtonId)
   {
      Object[] result = null;
      if (pressedButtonId == Window.OK) {
         // Unless an earlier press stored one, selections is null here, so this yields the
         // inherited result.
         result = this.getResult();
      }
      else if (pressedButtonId == SET_DEFAULT_ID) {
         result = getDefaultResult();
      }
      return result;
   }


/**
    * @return Returns the checkboxText.
    */
   private String getCheckboxText()
   {
      return checkboxText;
   }


   /**
    * @return Returns the selectionAdapter.
    */
   private SelectionAdapter getSelectionAdapter()
   {
      return selectionAdapter;
   }


/**
    * @param selectionAdapter The selectionAdapter to set.
    */
   public void setSelectionAdapter(
                                   SelectionAdapter selectionAdapter)
   {
      this.selectionAdapter = selectionAdapter;
   }


   /**
    * @return Returns the cbShowRef.
    */
   public Button getCbShowRef()
   {
      return cbShowRef;
   }


   /**
    * @param cbShowRef The cbShowRef to set.
    */
   private void setCbShowRef(Button cbShowRef)
   {
      this.cbShowRef = cbShowRef;
   }
}
