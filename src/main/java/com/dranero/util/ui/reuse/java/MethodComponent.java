/*
 * Edits a single method's name, return type, modifiers and parameter list, backed by an
 * IMethodData held as this component's data. initContainer builds the widgets and then calls
 * decorateComponents, which wires the modify listeners. refreshUIFromData copies the data into the
 * widgets. refreshDataFromUI copies the widgets back into the data, and it is skipped while a UI
 * refresh is running. Parameters are shown in a TreeSelector. The inner content, label,
 * reusable-manager and add/remove classes read and replace the parameter array directly on
 * getMethodData(). getValidationStatus chains the checks of every sub-component and ends with a
 * duplicate-signature check against the method callback.
 */
package com.dranero.util.ui.reuse.java;

import com.dranero.util.Util;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.IObjectEditorComponent;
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
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class MethodComponent
     extends JavaComponent
  implements IModifiedCallback, IMethodComponent
{
	static private final TracerI T = TracingManager.getTracer(MethodComponent.class);
	/**
	 * Shared modifier set, offered both as the possible and as the initially allowed modifiers of
	 * every ModifierComponent built here unless getPossibleModifiers is overridden.
	 */
	static private final IModifierData POSSIBLE_MODIFIER_DATA = new ModifierData(511);
	private IMethodCallback methodCallback;
	private Text nameTextField;
	private TypeComponent2 typeComponent;
	private ModifierComponent modifierComponent;
	private TreeSelectorEditorComponent parameterSelectorEditorComponent;
	/**
	 * The visible flags are read only in initContainer and decorateComponents, so setting them
	 * after the container is built has no effect on existing widgets.
	 */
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

	public MethodComponent()
	{
		super();
	}

	public MethodComponent(String textLabel)
	{
		super(textLabel);
	}

	/**
	 * The visible flags decide which sub-components exist. Any sub-component left out stays null,
	 * and every later method checks for null before using it.
	 */
	public void initContainer(IGridLayoutPane userArea)
	{
		IGridLayoutPane nameArea = userArea.addGridLayoutPane(2, false,
			userArea.createGridLayoutData(4, 2, true, false));
		nameArea.addTextLabel("Name", nameArea.createGridLayoutData(1, 2));
		nameTextField = nameArea.addTextField("", nameArea.createGridLayoutData(4, 2, true, false));
        nameTextField.setEditable(isNameEditable());
		// The return-type component is always constructed, even when hidden, but its controls are
		// created only when the return type is visible.
		typeComponent = new TypeComponent2("Return Type", getMethodData());
		if (isReturnTypeVisible())
		{
			typeComponent.setTypeChooser(getReturnTypeChooser());
			typeComponent.setEditable(isReturnTypeEditable());
			typeComponent.createPartControl(userArea, true, false);
		}
		if (isModifiersVisible())
		{
			modifierComponent = new ModifierComponent("Modifiers", getMethodData(),getPossibleModifiers(),getPossibleModifiers());
			modifierComponent.createPartControl(userArea, true, false);
			// Editability is applied after the controls exist here, while the type component gets
			// it before createPartControl.
			modifierComponent.setEditable(isModifiersEditable());
		}
		if (isParametersVisible())
		{
			parameterArea = userArea.addGridLayoutPane("Parameters", 1, false,
				userArea.createGridLayoutData(4, 4, true, true));
			TreeSelector treeSelector = new TreeSelector(true);
			treeSelector.setTreeContentProvider(new MyParametersContentProvider());
			treeSelector.setTreeLabelProvider(new MyParametersLabelProvider());
			treeSelector.setSplitterWeight(2);
			// The tree input is the method data itself. MyParametersContentProvider turns it into
			// the flat parameter list.
			treeSelector.setTreeInput(getMethodData());
		
			// The editor component wraps the selector and supplies a ParameterComponent for the
			// selected parameter through ParameterReusableManager.
			parameterSelectorEditorComponent = new TreeSelectorEditorComponent(treeSelector);
			parameterSelectorEditorComponent.setReusableManager(new ParameterReusableManager());
			parameterSelectorEditorComponent.setAddRemoveCallback(new MyAddRemoveParameterCallback());
			parameterSelectorEditorComponent.getTreeSelector().setEditable(isParametersEditable());
			treeSelector.createPartControl(parameterArea, true, true);
		}
		// Listeners are attached only after every widget exists, which is why decoration is a
		// separate final step.
		decorateComponents();
	}

	private void decorateComponents()
	{
		// decorateComponents dereferences nameTextField without a null check, so it must only run
		// after initContainer has created the field.
		nameTextField.addModifyListener(getModifyAdapterSingleton());
		if (isReturnTypeVisible())
		{
			// Sub-components do not write their own data on change. Their edits are pulled in by
			// this component's refreshDataFromUI, and they report changes back through
			// dataModified on this object.
			typeComponent.setAutoRefreshData(false);
			typeComponent.addModifyListener(getModifyAdapterSingleton());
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
			parameterSelectorEditorComponent.setModifiedCallback(new ParameterModifiedCallback());
		}
		if (isAutoRefreshUI())
		{
			refreshUIFromData();
		}
		// Re-applying editable and enabled pushes the combined flags down to the newly created
		// children.
		setEditable(isEditable());
		setEnabled(isEnabled());
	}
	
	protected IModifierData getPossibleModifiers() {
		return POSSIBLE_MODIFIER_DATA;
	}
	

	public void refreshDataFromUI()
	{
		// While refreshUIFromData is between startRefreshingUI and stopRefreshingUI, any call here
		// returns at once. Without this, half-filled widget values could be written back into the
		// data.
		if (isRefreshingUI())
		{
			return;
		}
		super.refreshDataFromUI();
		IMethodData methodData = getMethodData();
		if (methodData != null)
		{
			if (nameTextField != null)
			{
				// The name is copied straight from the text field without validation.
				// getValidationStatus checks it separately.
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
			// Parameter edits are committed through aboutToLeave on the parameter editor, even
			// when no method data is present.
			parameterSelectorEditorComponent.aboutToLeave();
		}
	}

	public void refreshUIFromData()
	{
		// Paired with stopRefreshingUI below. An exception in between would leave the refreshing
		// state set and block later refreshDataFromUI calls.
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
				// The same method object is passed as type and modifier data, so the return-type
				// and modifier editors write straight into the method.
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
	 * Lazily creates an empty MethodData when no data is set, so the result is never null for a
	 * fresh component. It is null only when the current data is some other type.
	 */
	public IMethodData getMethodData()
	{
		IMethodData ret = null;
		if (getData() == null)
		{
			setData(new MethodData());
		}
		if (getData() instanceof IMethodData)
		{
			ret = (IMethodData) getData();
		}
		return ret;
	}
	public void setMethodData(IMethodData data)
	{
		// The instanceof test also rejects null, so setMethodData(null) leaves the current data
		// unchanged.
		if (data instanceof IMethodData)
		{
			setData(data);
			if (isAutoRefreshUI())
			{
				refreshUIFromData();
			}
		}
	}
	public String acceptData(Object data)
	{
		// The superclass check runs first. The type check only replaces a null (accepted) result,
		// so the superclass message takes precedence.
		String ret = super.acceptData(data);
		if (ret == null)
		{
			if (!(data instanceof IMethodData))
			{
				ret = "this is not a method data";
			}
		}
		return ret;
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
	
	/**
	 * Forwards change notifications from sub-components to this component's own modified callback,
	 * if one is set.
	 */
	public void dataModified(boolean modified)
	{
		if (getModifiedCallback() != null)
		{
			getModifiedCallback().dataModified(modified);
		}
		
	}
	
	public boolean isModifiersEditable()
	{
		// The editable getters combine the local flag with the overall editable state, so a
		// read-only component reports every part as read-only.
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


	
	/**
	 * Unlike the visible setters, the editable setters update an existing sub-component
	 * immediately.
	 */
	public void setModifiersEditable(boolean modifiersEditable)
	{
		this.modifiersEditable = modifiersEditable;
		if (modifierComponent != null)
		{
			modifierComponent.setEditable(modifiersEditable && isEditable());
		}
	}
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
			typeComponent.setEditable(returnTypeEditable && isEditable());
		}
	}
	public void setReturnTypeVisible(boolean returnTypeVisible)
	{
		this.returnTypeVisible = returnTypeVisible;
	}

	private class ParameterModifiedCallback implements IModifiedCallback{
	    
		public void dataModified(boolean modified){
			// Any parameter change marks the method as modified and refreshes the signature
			// tooltips before the tree is updated.
			MethodComponent.this.dataModified(modified);
			MethodComponent.this.updateSignatureTooltip();
			// workaround - refresh the selected tree items
			TreeViewer tv = parameterSelectorEditorComponent.getTreeSelector().getTreeViewer();
			// Passing true to refresh also updates the labels of the selected items, so an edited
			// parameter name or type shows at once.
			TreeItem[] selection = tv.getTree().getSelection();
			for (int i = 0; i < selection.length; i++) {
				((StructuredViewer)tv).refresh(((Widget)selection[i]).getData(), true); //also updates the labels
			}
			// END workaround
		}
		
	}
	/**
	 * Parameters form a flat list: no element has children or a parent.
	 */
	private class MyParametersContentProvider implements ITreeContentProvider
	{

		public Object[] getChildren(Object parentElement)
		{
			return new Object[0];
		}

		public Object getParent(Object element)
		{
			return null;
		}

		public boolean hasChildren(Object element)
		{
			return getChildren(element).length > 0;
		}

		public Object[] getElements(Object inputElement)
		{
			Object[] ret = new Object[0];
			// Any input that is not method data yields an empty tree.
			if (inputElement instanceof IMethodData)
			{
			    IMethodData methData = (IMethodData)inputElement;
			    ret = methData.getParameters();
			}
			return ret;
		}

		public void dispose()
		{
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
		}
	}
	private class MyParametersLabelProvider implements ILabelProvider{

		public MyParametersLabelProvider(){
		}
		public Image getImage(Object element){
			Image ret = null;
			return ret;
		}
		/**
		 * Builds "name : type" followed by one "[]" per array dimension, up to ten. For example,
		 * name x, type java.lang.String and dimension 2 give "x : java.lang.String[][]". Dimension
		 * 12 gives ten "[]" pairs followed by "...". Elements that are not parameters get a null
		 * label.
		 */
		public String getText(Object element){
			String ret = null;
			if (element instanceof IParameterData) {
				IParameterData paramData = (IParameterData) element;
				ret =  paramData.getName() + " : " + paramData.getFullQualifiedTypeName();
			    int arrayDim = paramData.getArrayDimension();
			    final int MAX_VISIBLE_ARRAY_DIM = 10;
			    for (int i = 1; i <= arrayDim && i <= MAX_VISIBLE_ARRAY_DIM; i++) {
					ret += "[]";
				}
				// array dimensions beyond the visible maximum are shown as "..."
				if(arrayDim > MAX_VISIBLE_ARRAY_DIM){
					ret += "...";
				}
			}
			return ret;
		}
		public void addListener(ILabelProviderListener listener){
		}
		public void dispose(){
		}
		public boolean isLabelProperty(Object element, String property){
			return false;
		}
		public void removeListener(ILabelProviderListener listener){
		}
	}
	
	
	private class ParameterReusableManager implements IReuseableManager, IParameterCallback{
		/**
		 * Remembers the parameter most recently handed to getReusable, so getDisapprovedNames can
		 * leave that parameter's own name out of the forbidden list.
		 */
		private IParameterData lastParametersData;
		
		public IReuseable getReusable(Object obj){
			IObjectEditorComponent ret = null;
			if (obj instanceof IParameterData) {
				lastParametersData = (IParameterData)obj;
				ParameterComponent newComp = new ParameterComponent();
				// Each call creates a fresh ParameterComponent, with modifiers hidden, the
				// parameter type chooser and the current parameter editability.
				newComp.setModifiersVisible(false);
				newComp.setCallback(this);
				newComp.setTypeChooser(getParameterTypeChooser());
				newComp.setEditable(isParametersEditable());
				ret = newComp;
			}
			return ret;
		}
		/**
		 * Returns the names of all parameters except the one being edited, compared with equals.
		 * With parameters a, b and c and b being edited, the result is {a, c}. With no remembered
		 * parameter, every name is returned.
		 */
		public String[] getDisapprovedNames()
		{
			String[] ret = new String[0];
			IParameterData[] params = getMethodData().getParameters();
			ArrayList arl = new ArrayList(); 
			for (int i = 0; i < params.length; i++)
			{
				if (lastParametersData == null || !lastParametersData.equals(params[i]))
				{
					arl.add(params[i].getName());
				}
				
			}
			ret = (String[])arl.toArray(ret);
			return ret;
		}
	}
	
	private class MyAddRemoveParameterCallback implements IAddRemoveCallback{

		public boolean canAddElement(Object currentSelection){
			boolean ret = true;
			return ret;
		}
		/**
		 * Builds a new array one element longer, copies the old parameters and appends an int
		 * parameter named from the "arg" prefix so it differs from every existing name. The new
		 * array replaces the method's parameters, and the new parameter is returned so it can be
		 * selected.
		 */
		public Object addElement(Object currentSelection){
			Object ret = null;
			IParameterData[] parameters = getMethodData().getParameters();
			IParameterData[] newParameters = new IParameterData[parameters.length + 1];
			for (int i = 0; i < parameters.length; i++)
			{
				newParameters[i] = parameters[i];
			}
			final String paramPrefix = "arg";
			String[] oldParamNames = new String[parameters.length];
			for (int j = 0; j < parameters.length; j++)
			{
				oldParamNames[j] = parameters[j].getName();
			}
			String newParamName =Util.createReallyNewName(paramPrefix,oldParamNames); 
			newParameters[parameters.length] = new ParameterData(newParamName,"int");
			ret = newParameters[parameters.length];
			getMethodData().setParameters(newParameters);
			return ret;
		}
		public boolean canRemoveElement(Object currentSelection){
			boolean ret = false;
			if (currentSelection instanceof IParameterData) {
				IParameterData parameter = (IParameterData)currentSelection;
				IParameterData[] parameters = getMethodData().getParameters();
				ret = parameterContained(parameter, parameters);
			}
			return ret;
		}
		public boolean removeElement(Object currentSelection){
			boolean ret = false;
			if (currentSelection instanceof IParameterData) {
				IParameterData parameterToRemove = (IParameterData)currentSelection;
				IParameterData[] parameters = getMethodData().getParameters();
				boolean paramContained = parameterContained(parameterToRemove, parameters);
				if (paramContained)
				{
					// The loop copies shifted elements once the parameter to remove has been
					// found. Removing b from [a, b, c]: i=0 copies a, i=1 finds b and copies c,
					// giving [a, c]. Removing the last element c never sets found and copies a and
					// b.
					IParameterData[] newParameters = new IParameterData[parameters.length - 1];
					boolean found  = false;
					for (int i = 0; i < newParameters.length; i++)
					{
						found = found || parameters[i].equals(parameterToRemove);
						newParameters[i] = parameters[found ? i + 1: i];
					}
					getMethodData().setParameters(newParameters);
					ret = true;
				}
			}
			return ret;
		}
		/**
	     * @param parameter the parameter to look for
	     * @param parameters the parameters to search
	     * @return true if an equal parameter is contained
	     */
	    private boolean parameterContained(IParameterData parameter, IParameterData[] parameters) {
	        boolean paramContained = false;
		    for (int i = 0; !paramContained && i < parameters.length; i++)
		    {
		    	IParameterData p  = parameters[i];
		    	if (p.equals(parameter))
		    	{
		    		paramContained = true;
		    	}
		    }
	        return paramContained;
	    }

	}
	/**
	 * @return Returns the parameterTypeChooser.
	 */
	public IChooser getParameterTypeChooser() {
		return parameterTypeChooser;
	}
	/**
	 * @param parameterTypeChooser The parameterTypeChooser to set.
	 */
	public void setParameterTypeChooser(IChooser parameterTypeChooser) {
		this.parameterTypeChooser = parameterTypeChooser;
	}
	/**
	 * @return Returns the methodCallback.
	 */
	public IMethodCallback getMethodCallback() {
		return methodCallback;
	}
	/**
	 * @param methodCallback The methodCallback to set.
	 */
	public void setMethodCallback(IMethodCallback methodCallback) {
		this.methodCallback = methodCallback;
	} 

	/**
	 * Re-applies the combined editable state to every existing sub-component, whenever the
	 * superclass triggers it.
	 */
	protected void updateEditableBehavior() {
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
	 * @return Returns the parametersEditable.
	 */
	public boolean isParametersEditable() {
		return parametersEditable && isEditable();
	}
	/**
	 * @param parametersEditable The parametersEditable to set.
	 */
	public void setParametersEditable(boolean parametersEditable) {
		this.parametersEditable = parametersEditable;
		if (parameterSelectorEditorComponent != null)
		{
			parameterSelectorEditorComponent.setEditable(parametersEditable && isEditable());
		}
	}
	/**
	 * @return Returns the returnTypeChooser.
	 */
	public IChooser getReturnTypeChooser() {
		return returnTypeChooser;
	}
	/**
	 * @param returnTypeChooser The returnTypeChooser to set.
	 */
	public void setReturnTypeChooser(IChooser returnTypeChooser) {
		this.returnTypeChooser = returnTypeChooser;
		if (typeComponent != null)
		{
			typeComponent.setTypeChooser(returnTypeChooser);
		}
	}
	/**
	 * @return Returns the nameEditable.
	 */
	public boolean isNameEditable() {
		return nameEditable && isEditable();
	}
	/**
	 * @param nameEditable The nameEditable to set.
	 */
	public void setNameEditable(boolean nameEditable) {
		this.nameEditable = nameEditable;
		if (nameTextField != null)
		{
		    nameTextField.setEditable(nameEditable && isEditable());
		}
	}
	/**
	 * The checks run in order, and each one runs only while the status is still OK, so the first
	 * failing check's status is returned.
	 */
	public org.eclipse.core.runtime.IStatus getValidationStatus()
	{
		IStatus ret = super.getValidationStatus();
		if (ret.isOK() && nameTextField != null)
		{
			String name = nameTextField.getText();
			// The method name is checked with the JDT field-name rules.
			ret = JavaConventions.validateFieldName(name);
		}
		if (ret.isOK() && typeComponent != null)
		{
			ret = typeComponent.getValidationStatus();
		}
		if (ret.isOK() && modifierComponent != null)
		{
			ret = modifierComponent.getValidationStatus();
		}
		if (ret.isOK() && parameterSelectorEditorComponent != null)
		{
			String okToLeave = parameterSelectorEditorComponent.okToLeave();
			if (okToLeave != null)
			{
				// A non-null okToLeave message means the parameter editor holds an edit that
				// cannot be left yet. Its prefix index picks which status code, 1, 2 or 4, wraps
				// the message.
				int msgPrefixIndex = ObjectEditorComponentUtil
					.getMsgPrefixIndex(okToLeave);
				if (msgPrefixIndex == 0)
				{
		            ret = new JavaModelStatus(1, okToLeave);
				}
				else if (msgPrefixIndex == 1)
				{
		            ret = new JavaModelStatus(2, okToLeave);
				}
				else
				{
		            ret = new JavaModelStatus(4, okToLeave);
				}
			}
		}
		if (ret.isOK() && getMethodCallback() != null && getMethodData() != null)
		{
			// The data is synced from the widgets first, so the signature compared below reflects
			// the current, unsaved edits.
			refreshDataFromUI();
			IMethodData currentMethod = getMethodData();
			IMethodData[] disapprovedMethods = getMethodCallback().getDisapprovedMethods();
			for (int i = 0; ret.isOK() && i < disapprovedMethods.length; i++)
			{
				IMethodData disapprovedMethod = disapprovedMethods[i];
				// Comparison uses equalsSignature, which matches on name and parameter types only.
				if (currentMethod.equalsSignature(disapprovedMethod))
				{
		            ret = new JavaModelStatus(4,"Duplicate method definition.");
				}
			}
		}
		return ret;
	}

	 
}
