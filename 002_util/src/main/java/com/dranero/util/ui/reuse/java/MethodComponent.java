package com.dranero.util.ui.reuse.java;

import com.dranero.util.Util;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.IReuseableManager;
import com.dranero.util.ui.reuse.ObjectEditorComponentUtil;
import com.dranero.util.ui.reuse.chooser.IChooser;
import com.dranero.util.ui.reuse.tree.IAddRemoveCallback;
import com.dranero.util.ui.reuse.tree.TreeSelector;
import com.dranero.util.ui.reuse.tree.TreeSelectorEditorComponent;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.internal.core.JavaModelStatus;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The MethodComponent corresponds to IMethodData. A MethodComponent provides a UI (AWT/SWT) and
 * handles IMethodData.
 *
 * @see IMethodData
 */
public class MethodComponent extends JavaComponent implements IModifiedCallback, IMethodComponent
{
   // Trace Logging
   private static final TracerI T = TracingManager.getTracer(MethodComponent.class);
   /**
    * Shared by every instance and handed out through getPossibleModifiers(); override that method
    * rather than this field to offer a different set.
    */
   private static final IModifierData POSSIBLE_MODIFIER_DATA = new ModifierData(511);
   private IMethodCallback methodCallback;
   private Text nameTextField;
   private TypeComponent2 typeComponent;
   private ModifierComponent modifierComponent;
   private TreeSelectorEditorComponent parameterSelectorEditorComponent;
   private boolean returnTypeVisible = true;
   private boolean returnTypeEditable = true;
   private boolean modifiersVisible = true;
   private boolean modifiersEditable = true;
   private boolean parametersVisible = true;
   private boolean parametersEditable = true;
   private IGridLayoutPane parameterArea;
   private IChooser returnTypeChooser;
   private IChooser parameterTypeChooser;
   private boolean nameEditable = true;

   /**
    * Constructor.
    */
   public MethodComponent()
   {
      // nothing to do here
   }

   /**
    * Creates a component with a name.
    *
    * @param name The name that should be used.
    */
   public MethodComponent(String name)
    {
      super(name);
   }

   /**
    * Builds only the sections whose visibility flag is set at this moment, so the visibility
    * setters must be called before this method. A hidden section keeps a null field, and the null
    * checks elsewhere rely on that.
    */
   public void initContainer(IGridLayoutPane pane)
   {
      IGridLayoutPane nameArea = pane.addGridLayoutPane(2, false, pane.createGridLayoutData(4, 2, true, false));
      nameArea.addTextLabel("Name", nameArea.createGridLayoutData(1, 2));
      nameTextField = nameArea.addTextField("", nameArea.createGridLayoutData(4, 2, true, false));
      nameTextField.setEditable(isNameEditable());
      // Created even when the return type is hidden, so a non-null typeComponent does not mean its
      // controls exist. Only isReturnTypeVisible() tells that.
      typeComponent = new TypeComponent2("Return Type", getMethodData());

      if (isReturnTypeVisible())
      {
         typeComponent.setTypeChooser(getReturnTypeChooser());
         typeComponent.setEditable(isReturnTypeEditable());
         typeComponent.createPartControl(pane, true, false);
      }

      if (isModifiersVisible())
      {
         modifierComponent = new
            ModifierComponent("Modifiers", getMethodData(), getPossibleModifiers(), getPossibleModifiers());
         modifierComponent.createPartControl(pane, true, false);
         modifierComponent.setEditable(isModifiersEditable());
      }

      if (isParametersVisible())
      {
         parameterArea = pane.addGridLayoutPane("Parameters", 1, false, pane.createGridLayoutData(4, 4, true, true));
         TreeSelector selector = new TreeSelector(true);
         selector.setTreeContentProvider(new MyParametersContentProvider());
         selector.setTreeLabelProvider(new MyParametersLabelProvider());
         selector.setSplitterWeight(2);
         selector.setTreeInput(getMethodData());
         parameterSelectorEditorComponent = new TreeSelectorEditorComponent(selector);
         parameterSelectorEditorComponent.setReusableManager(new ParameterReusableManager());
         parameterSelectorEditorComponent.setAddRemoveCallback(new MyAddRemoveParameterCallback());
         TreeSelector treeSelector = parameterSelectorEditorComponent.getTreeSelector();
         treeSelector.setEditable(isParametersEditable());
         selector.createPartControl(parameterArea, true, true);
      }

      // Must run after every visible widget has been created, because it dereferences
      // nameTextField and each visible child component.
      decorateComponents();
   }

   /**
    * Decoration of components in order to connect their modification to the modify event of this
    * editor.
    */
   private void decorateComponents()
   {
      // nameTextField is always created in initContainer, so it is used here without a null check.
      nameTextField.addModifyListener(getModifyAdapterSingleton());

      if (isReturnTypeVisible())
      {
         // Auto refresh is turned off because this component pushes the child's data itself by
         // calling its refreshDataFromUI from refreshDataFromUI.
         typeComponent.setAutoRefreshData(false);
         typeComponent.addModifyListener(getModifyAdapterSingleton());
         // Child modifications are routed through dataModified below to this component's own
         // callback.
         typeComponent.setModifiedCallback(this);
      }

      if (isModifiersVisible())
      {
         modifierComponent.setAutoRefreshData(false);
         modifierComponent.addModifyListener(getModifyAdapterSingleton());
         modifierComponent.setModifiedCallback(this);
      }

      if (isParametersVisible())
      {
         parameterSelectorEditorComponent.getTreeSelector().addModifyListener(getModifyAdapterSingleton());
         // Parameters get their own callback because, besides forwarding, it must update the
         // tooltip and relabel the edited tree rows.
         parameterSelectorEditorComponent.setModifiedCallback(new ParameterModifiedCallback());
      }

      // Without auto refresh, the widgets stay empty until the caller invokes refreshUIFromData.
      if (isAutoRefreshUI())
      {
         refreshUIFromData();
      }

      // Reapplies the editable and enabled state to the widgets just built, since earlier calls
      // found no widgets to act on.
      setEditable(isEditable());
      setEnabled(isEnabled());
   }

   /**
    * Returns the sum of all possible modifiers.
    *
    * @return The modifiers
    */
   protected IModifierData getPossibleModifiers()
   {
      return POSSIBLE_MODIFIER_DATA;
   }

   /**
    * Synchronizes the contained data with the UI.<br>
    * This method only reads a widget if it has been created in initContainer()
    *
    * @see #initContainer(IGridLayoutPane)
    */
   public void refreshDataFromUI()
   {
      // While refreshUIFromData writes the widgets, their modify listeners fire. Returning here
      // keeps those half-written values from being copied back into the data.
      if (isRefreshingUI())
      {
         return;
      }

      super.refreshDataFromUI();
      // Null only when the current data is of another type, because getMethodData creates a
      // MethodData when no data is set.
      INamedData methodData = getMethodData();

      if (methodData != null)
      {
         if (nameTextField != null)
         {
            methodData.setName(nameTextField.getText());
         }

         if (typeComponent != null)
         {
            typeComponent.refreshDataFromUI();
         }

         if (modifierComponent != null)
         {
            modifierComponent.refreshDataFromUI();
         }
      }

      if (parameterSelectorEditorComponent != null)
      {
         parameterSelectorEditorComponent.aboutToLeave();
      }
   }

   /**
    * Synchronizes the UI with the methods data.<br>
    * This method only updates a widget if it has been created in initContainer()
    *
    * @see #initContainer(IGridLayoutPane)
    */
   public void refreshUIFromData()
   {
      // Every widget write below must stay between startRefreshingUI and stopRefreshingUI, so that
      // refreshDataFromUI ignores the modify events they cause.
      startRefreshingUI();
      super.refreshUIFromData();
      IMethodData methodData = getMethodData();

      if (methodData != null)
      {
         if (nameTextField != null)
         {
            nameTextField.setText(methodData.getName());
         }

         if (typeComponent != null)
         {
            // Rebinds the child to the current data object before refreshing, since setData may
            // have replaced it after initContainer.
            typeComponent.setTypeData(methodData);
            typeComponent.refreshUIFromData();
         }

         if (modifierComponent != null)
         {
            modifierComponent.setModifierData(methodData);
            modifierComponent.refreshUIFromData();
         }

         if (parameterSelectorEditorComponent != null)
         {
            parameterSelectorEditorComponent.setTreeInput(methodData);
         }
      }

      stopRefreshingUI();
   }

   /**
    * Method to get the current method data.
    *
    * @return The current method data.
    */
   public IMethodData getMethodData()
   {
      // Calling this getter has a side effect: with no data set, it creates and stores a new
      // MethodData. It returns null when the data is not an IMethodData.
      IMethodData data = null;

      if (getData() == null)
      {
         data = new MethodData();
         setData(data);
      }
      else if (getData() instanceof IMethodData)
      {
         data = (IMethodData) getData();
      }

      return data;
   }

   /**
    * Method to set a new <code>IMethodData</code> for this editor component.
    *
    * @param data The new data
    */
   public void setMethodData(IMethodData data)
   {
      // For this parameter type, the check fails only for null, so a null argument is ignored and
      // the current data is kept.
      if (data instanceof IMethodData)
      {
         setData(data);

         if (isAutoRefreshUI())
         {
            refreshUIFromData();
         }
      }
   }

   /**
    * Returns null when the data is accepted, otherwise the reason. The superclass check runs first
    * and its message takes precedence.
    */
   public String acceptData(Object data)
   {
      String message = super.acceptData(data);

      if (message == null)
      {
         if (!(data instanceof IMethodData))
         {
            message = "this is not a method data";
         }
      }

      return message;
   }

   protected void updateSignatureTooltip()
   {
      super.updateSignatureTooltip();

      if (typeComponent != null)
      {
         typeComponent.updateSignatureTooltip();
      }

      if (modifierComponent != null)
      {
         modifierComponent.updateSignatureTooltip();
      }
   }

   //implementation of IModifiedCallback
   public void dataModified(boolean modified)
   {
      // Does nothing when no callback is registered.
      if (getModifiedCallback() != null)
         {
         getModifiedCallback().dataModified(modified);
      }
   }

   public boolean isModifiersEditable()
   {
      // The effective flag is the section's own flag combined with the editable state of the whole
      // component.
      return modifiersEditable && isEditable();
   }

   public boolean isModifiersVisible()
   {
      return modifiersVisible;
   }

   public boolean isParametersVisible()
   {
      return parametersVisible;
   }

   public boolean isReturnTypeEditable()
   {
      return returnTypeEditable && isEditable();
   }

   public boolean isReturnTypeVisible()
   {
      return returnTypeVisible;
   }

   public void setModifiersEditable(boolean modifiersEditable)
   {
      this.modifiersEditable = modifiersEditable;
      if (modifierComponent != null)
      {
         modifierComponent.setEditable(modifiersEditable && isEditable());
      }
   }

   /**
    * Only takes effect if called before initContainer. Nothing is built or removed afterwards.
    */
   public void setModifiersVisible(boolean modifiersVisible)
   {
      this.modifiersVisible = modifiersVisible;
   }

   public void setParametersVisible(boolean parametersVisible)
   {
      this.parametersVisible = parametersVisible;
   }

   public void setReturnTypeEditable(boolean returnTypeEditable)
   {
      this.returnTypeEditable = returnTypeEditable;

      if (typeComponent != null)
      {
         typeComponent.setEditable(returnTypeEditable);
      }
   }

   public void setReturnTypeVisible(boolean returnTypeVisible)
   {
      this.returnTypeVisible = returnTypeVisible;
   }

   public boolean isNameEditable()
   {
      return nameEditable && isEditable();
   }

   public void setNameEditable(boolean nameEditable)
   {
      this.nameEditable = nameEditable;

      if (nameTextField != null)
      {
         nameTextField.setEditable(nameEditable && isEditable());
      }
   }

   public void setReturnTypeChooser(IChooser returnTypeChooser)
   {
      this.returnTypeChooser = returnTypeChooser;

      if (typeComponent != null)
      {
         typeComponent.setTypeChooser(returnTypeChooser);
      }
   }

   public IChooser getReturnTypeChooser()
   {
      return returnTypeChooser;
   }

   /**
    * Checks run in a fixed order: base, name, return type, modifiers, parameters, then the
    * duplicate signature. The first non-OK status is returned.
    */
   public IStatus getValidationStatus()
   {
      IStatus validationStatus = super.getValidationStatus();

      if (validationStatus.isOK() && (nameTextField != null))
      {
         // The method name is checked with JDT's field-name rules, which require a valid Java
         // identifier.
         validationStatus = JavaConventions.validateFieldName(nameTextField.getText());
      }

      if (validationStatus.isOK() && (typeComponent != null))
      {
         validationStatus = typeComponent.getValidationStatus();
      }

      if (validationStatus.isOK() && (modifierComponent != null))
      {
         validationStatus = modifierComponent.getValidationStatus();
      }

      if (validationStatus.isOK() && (parameterSelectorEditorComponent != null))
      {
         String message = parameterSelectorEditorComponent.okToLeave();

         if (message != null)
         {
            // Prefix index 0 maps to INFO, 1 to WARNING, and any other index to ERROR.
            int msgPrefixIndex = ObjectEditorComponentUtil.getMsgPrefixIndex(message);

            if (msgPrefixIndex == 0)
            {
               validationStatus = new JavaModelStatus(IStatus.INFO, message);
            }
            else if (msgPrefixIndex == 1)
            {
               validationStatus = new JavaModelStatus(IStatus.WARNING, message);
            }
            else
            {
               validationStatus = new JavaModelStatus(IStatus.ERROR, message);
            }
         }
      }

      // Validation writes the widget values into the data first, so the signature comparison sees
      // what the user typed. This makes getValidationStatus modify the data.
      if (validationStatus.isOK() && (getMethodCallback() != null) && (getMethodData() != null))
      {
         refreshDataFromUI();

         IJavaData methodData = getMethodData();
         IMethodData[] disapprovedMethods = getMethodCallback().getDisapprovedMethods();

         // Stops at the first disapproved method with an equal signature.
         for (int i = 0; validationStatus.isOK() && (i < disapprovedMethods.length); ++i)
         {
            if (methodData.equalsSignature(disapprovedMethods[i]))
            {
               validationStatus = new JavaModelStatus(IStatus.ERROR, "Duplicate method definition.");
            }
         }
      }

      return validationStatus;
   }

   public boolean isParametersEditable()
   {
      return parametersEditable && isEditable();
   }

   public void setParametersEditable(boolean parametersEditable)
   {
      this.parametersEditable = parametersEditable;

      if (parameterSelectorEditorComponent != null)
      {
         parameterSelectorEditorComponent.setEditable(parametersEditable && isEditable());
      }
   }

   public void setParameterTypeChooser(IChooser typeChooser)
   {
      this.parameterTypeChooser = typeChooser;
   }

   public IChooser getParameterTypeChooser()
   {
      return parameterTypeChooser;
   }

   public void setMethodCallback(IMethodCallback methodCallback)
   {
      this.methodCallback = methodCallback;
   }

   public IMethodCallback getMethodCallback()
   {
      return methodCallback;
   }

   /**
    * Reapplies the combined editable flags to every section that was built. Sections that were
    * never created are null and skipped.
    */
   protected void updateEditableBehavior()
   {
      super.updateEditableBehavior();

      boolean modifiersEditable = isModifiersEditable();
      boolean parametersEditable = isParametersEditable();
      boolean returnTypeEditable = isReturnTypeEditable();
      boolean nameEditable = isNameEditable();
      boolean editable = isEditable();

      if (nameTextField != null)
      {
         nameTextField.setEditable(editable && nameEditable);
      }

      if (parameterSelectorEditorComponent != null)
      {
         parameterSelectorEditorComponent.setEditable(editable && parametersEditable);
      }

      if (typeComponent != null)
      {
         typeComponent.setEditable(editable && returnTypeEditable);
      }

      if (modifierComponent != null)
      {
         modifierComponent.setEditable(editable && modifiersEditable);
      }
   }

   /**
    * This class is used to handle changes of parameter data.<br>
    * If any modification occurs on the parameter data this method updates the
    * signature tooltip and performs a <code>refresh()</code>
    * to change the viewer.<br>
    *
    */
   private class ParameterModifiedCallback implements IModifiedCallback
   {
      public ParameterModifiedCallback()
      {
         // do nothing yet
      }

      /**
       * The <code>dataModified()</code> method makes it possible to reflect the changes of
       * parameter data inside of the parameter <code>TreeSelector</code>.
       *
       * @param modified The status of the modification
       */
      public void dataModified(boolean modified)
      {
         // The parent is notified first, then the tooltip is rebuilt. Finally only the selected
         // rows are refreshed, with their labels, so an edited name or type shows in the tree.
         MethodComponent.this.dataModified(modified);
         MethodComponent.this.updateSignatureTooltip();
         TreeViewer treeViewer = parameterSelectorEditorComponent.getTreeSelector().getTreeViewer();
         Tree tree = treeViewer.getTree();
         TreeItem[] selection = tree.getSelection();

         for (int i = 0; i < selection.length; ++i)
         {
            ((StructuredViewer) treeViewer).refresh(selection[i].getData(), true);
         }
      }
   }

   /**
    * This class is used to provide parameters to the tree selector component.
    *
    */
   private class MyParametersContentProvider implements ITreeContentProvider
   {
      public MyParametersContentProvider()
      {
         // do nothing yet
      }

      /**
       * This method delivers none of the children of any parents. There are no parents / children
       * relations in this tree.
       *
       * @param element The parent element.
       *
       * @return An empty array.
       */
      public Object[] getChildren(Object element)
      {
         // The parameter tree is a flat list, so no element has children.
         return new Object[0];
      }

      /**
       * This method delivers null. There are no parents /children relations in this tree.
       *
       * @param element The current element
       *
       * @return null
       */
      public Object getParent(Object element)
      {
         return null;
      }

      /**
       * This method delivers false since there are never children in the tree.
       *
       * @param element The Parent element
       *
       * @return false
       */
      public boolean hasChildren(Object element)
      {
         return getChildren(element).length > 0;
      }

      /**
       * This method delivers the parameters of the current method.
       *
       * @param inputElement The currently selected method
       *
       * @return All parameters of the current method
       */
      public Object[] getElements(Object inputElement)
      {
         // Input that is not a method yields an empty list.
         Object[] elements = new Object[0];

         if (inputElement instanceof IMethodData)
         {
            elements = ((IMethodData) inputElement).getParameters();
         }

         return elements;
      }

      /**
       * This method does nothing.
       *
       * @see ITreeContentProvider#dispose()
       */
      public void dispose()
      {
         // do nothing yet
      }

      /**
       * This method does nothing.
       *
       * @param viewer The actual <code>TreeViewer</code> in use.
       * @param oldInput The old input (in this case not used here).
       * @param newInput The new input (in this case also not used here)
       *
       * @see ITreeContentProvider#inputChanged(Viewer, Object, Object)
       */
      public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
         // do nothing
      }
   }

   /**
   * This class is used to provide labels to the tree selector component.
   *
   */
   private class MyParametersLabelProvider implements ILabelProvider
   {
      public MyParametersLabelProvider()
      {
         // do nothing yet
      }

      /**
       * The <code>getImage()</code> method provides the space for Images used for the elements. A
       * <code>null</code> value is delivered since no Image should be in here.
       *
       * @param element Unused parameter data.
       */
      public Image getImage(Object element)
      {
         return null;
      }

      /**
       * This method delivers the text to use for a label of the current parameter data.
       *
       * @param element contains the <code>ParameterData</code> .
       *
       * @return <code>String</code> with the readable label information about the parameter.
       */
      public String getText(Object element)
      {
         String text = null;

         if (element instanceof IParameterData)
         {
            IParameterData data = (IParameterData) element;
            // Example: a parameter "n" of type "int" with array dimension 2 gives "n : int[][]".
            text = data.getName() + " : " + data.getFullQualifiedTypeName();

            int arrayDimension = data.getArrayDimension();

            // At most ten "[]" pairs are appended. Dimension 12 gives ten pairs followed by "...".
            for (int i = 1; (i <= arrayDimension) && (i <= 10); i++)
            {
               text += "[]";
            }

            if (arrayDimension > 10)
            {
               text += "...";
            }
         }

         // Null for elements that are not IParameterData.
         return text;
      }

      public void addListener(ILabelProviderListener listener)
      {
      }

      public void dispose()
      {
         // do nothing yet
      }

      public boolean isLabelProperty(Object element, String property)
      {
         return false;
      }

      public void removeListener(ILabelProviderListener listener)
      {
      }
   }

   /**
    * This class is used as a callback to add and to remove all parameter contained in the tree
    * selector component.
    *
    */
   private class MyAddRemoveParameterCallback implements IAddRemoveCallback
   {
      public MyAddRemoveParameterCallback()
      {
         // do nothing yet
      }

      /**
       * This method delivers <code>true</code> for add operation of any element.
       *
       * @param element Currently items to add.
       *
       * @return <code>true</code> by default.
       */
      public boolean canAddElement(Object element)
      {
         return true;
      }

      /**
       * This method retrieves all parameters currently in use inside of the current method, adds
       * one more new field and sets all as containing parameter of the current method. Then this
       * device delivers the newly inserted parameter.
       *
       * @param item This parameter is currently not used.
       *
       * @return Newly inserted parameter data.
       */
      public Object addElement(Object item)
      {
         // The new parameter is appended after the existing ones with type "int". The method data
         // receives a new array, and the new parameter is returned so the tree can select it.
         Object result = null;
         IParameterData[] parameters = getMethodData().getParameters();
         IParameterData[] datas = new IParameterData[parameters.length + 1];

         for (int i = 0; i < parameters.length; ++i)
         {
            datas[i] = parameters[i];
         }

         String[] names = new String[parameters.length];

         for (int i = 0; i < parameters.length; ++i)
         {
            names[i] = parameters[i].getName();
         }

         // The current names are passed along with the prefix "arg".
         String newName = Util.createReallyNewName("arg", names);
         datas[parameters.length] = new ParameterData(newName, "int");
         result = datas[parameters.length];
         getMethodData().setParameters(datas);

         return result;
      }

      /**
       * This method checks if the currently selected parameter is still contained the method. If so
       * <code>true</code> is delivered.
       *
       * @param element Currently IParameterData to remove.
       *
       * @return <code>true</code> if the delivered item is still contained in the current method.
       */
      public boolean canRemoveElement(Object element)
      {
         boolean contained = false;

         if (element instanceof IParameterData)
         {
            contained = parameterContained((IParameterData) element, getMethodData().getParameters());
         }

         return contained;
      }

      /**
       * This method checks if the parameter is still part of the current method. If so all
       * parameter except the current one are added to the method and the caller is informed about
       * this action by delivering <code>true</code> otherwise <code>false</code> is delivered.
       *
       * @param element Current <code>IParameterData</code> which should be removed.
       *
       * @return Flag for confirmation or denial of removal operation
       */
      public boolean removeElement(Object element)
      {
         boolean removed = false;

         if (element instanceof IParameterData)
         {
            IParameterData data = (IParameterData) element;
            IParameterData[] parameters = getMethodData().getParameters();

            if (parameterContained(data, parameters))
            {
               // The contained check guarantees at least one parameter, so the length here is
               // never negative.
               IParameterData[] remaining = new IParameterData[parameters.length - 1];
               int offset = 0;

               for (int index = 0; index < remaining.length; ++index)
               {
                  // offset becomes 1 at the first element equal to data and then stays 1, so every
                  // later element shifts down by one. Example: removing b from [a, b, c] gives [a,
                  // c]. Removing c gives [a, b]. Only the first equal element is removed.
                  offset = ((offset == 0) && !parameters[index].equals(data)) ? 0 : 1;
                  remaining[index] = parameters[(offset != 0) ? index + 1 : index];
               }

               getMethodData().setParameters(remaining);
               removed = true;
            }
         }

         return removed;
      }

      /**
       * This helper method iterates over the parameter list until the right
       * <code>ParameterData</code> is found or the list is complete searched.
       *
       * @param data Searched <code>ParameterData</code> which should be found.
       * @param datas The list of <code>ParameterData</code> where the searched data should be
       *            found.
       *
       * @return <code>true</code> if the parameter is found in the list.
       */
      private boolean parameterContained(IParameterData data, IParameterData[] datas)
      {
         boolean found = false;

         for (int i = 0; !found && (i < datas.length); ++i)
         {
            // Matching uses equals, not identity.
            if (datas[i].equals(data))
            {
               found = true;
            }
         }

         return found;
      }
   }

   /**
    * This class reuses editor components for <code>ParameterData</code> in the parameter tree editor.
    *
    */
   private class ParameterReusableManager implements IReuseableManager, IParameterCallback
   {
      /**
       * Remembers the parameter whose editor was handed out last, so getDisapprovedNames can leave
       * out that parameter's own name.
       */
      private IParameterData lastParametersData;

      /**
       * @see IReuseableManager#getReusable
       */
      public IReuseable getReusable(Object selectedElement)
      {
         // Null for selections that are not parameters. A fresh component is built for every
         // selected parameter.
         ParameterComponent result = null;

         if (selectedElement instanceof IParameterData)
         {
            lastParametersData = (IParameterData) selectedElement;
            // By default all components are visible and editeable.
            ParameterComponent component = new ParameterComponent();
            component.setModifiersVisible(false);
            component.setCallback(this);
            component.setTypeChooser(getParameterTypeChooser());
            // The parameter editor follows the combined parameters-editable flag at the moment it
            // is created.
            component.setEditable(isParametersEditable());
            result = component;
         }

         return result;
      }

      /**
       * @see IParameterCallback#getDisapprovedNames
       */
      public String[] getDisapprovedNames()
      {
         String[] emptyNames = new String[0];
         IParameterData[] parameters = getMethodData().getParameters();
         ArrayList names = new ArrayList();

         for (int i = 0; i < parameters.length; ++i)
         {
            // All other parameters' names are disapproved, so the edited parameter cannot take a
            // name already in use. If nothing was selected yet, every name is returned.
            if ((lastParametersData == null) || !lastParametersData.equals(parameters[i]))
            {
               names.add(parameters[i].getName());
            }
         }

         // Passing a zero-length array makes toArray allocate a String array of the exact size.
         return (String[]) names.toArray(emptyNames);
      }
   }
}
