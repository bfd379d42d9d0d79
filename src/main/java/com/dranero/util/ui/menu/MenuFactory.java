package com.dranero.util.ui.menu;

import com.dranero.util.action.ActionContext;
import com.dranero.util.action.ActionProviderManager;
import com.dranero.util.action.Category;
import com.dranero.util.action.DefaultActionFilter;
import com.dranero.util.action.IAction;
import com.dranero.util.action.IActionContext;
import com.dranero.util.action.IActionFilter;
import com.dranero.util.action.IActionProviderManager;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.IGenericAction;
import com.dranero.util.action.IGenericActionContainer;
import com.dranero.util.action.path.IPath;
import com.dranero.util.action.path.IPathElement;
import com.dranero.util.action.path.IPathProviderManager;
import com.dranero.util.action.path.PathProviderManager;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IDisplayable;
import com.dranero.util.ui.action.IDisplayableCategory;
import com.dranero.util.ui.action.IDisplayableCategoryComparator;
import com.dranero.util.ui.action.IExtendedDisplayableCategory;
import com.dranero.util.ui.action.path.IDisplayablePathElement;
import com.dranero.util.ui.menu.internal.stat.Menu;
import com.dranero.util.ui.menu.internal.stat.RadioMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * This default implementation of the {@link IMenuFactory} provide factory
 * methods for creating static menus ({@link IMenu}, {@link IRadioMenu})
 * and methods for the dynamic creation of contextmenus for any graphical view.
 */
public class MenuFactory implements IMenuFactory {
    
    private static final TracerI T =
                      TracingManager.getTracer   (MenuFactory.class);
    
    /**
     * Settings for minimum needed entries in a submenu to create a submenu item for contextmenus.
     */
    public static final int DEFAULT_MINIMUM_SUBMENU_ENTRY_COUNT = 2;

    /**
     * If according to the usage of the {@link IPath} within a static contextmenu
     * only displayable menu reflecting only leaf elements shall be shown.
     */
    private static final boolean DISPLAYABLE_PATH_ELEMENTS_ONLY = true;

    /**
     * Defines whether a displayable (id, name, info and image) is shown in the Menu or not.
     * If not defined, the name of a category is used instead.
     */
    private static final boolean USE_DISPLAYABLE_DATA = true;


    /**
     * The default comparator for sorting all related entries within the
     * contextmenu.
     */
    private static final Comparator DEFAULT_ECLIPSE_MENU_ENTRY_SORTER =
        new MenuEntrySorter();
    
    /**
     * List of all eclipse categories with predefined order.
     */
    private static final ICategory[] ECLIPSE_CATEGORIES = {
        Category.NEW,
        Category.OPEN,
        Category.NAVIGATE,
        Category.EDIT,
        Category.CUT,
        Category.COPY,
        Category.PASTE,
        Category.DELETE,
        Category.OTHERS,
        Category.PROPERTIES
    };
    
    
    /**
     * The {@link IPathProviderManager} to be used when creating a dynamic contextmenu.
     */
    private IPathProviderManager pathProviderManager;
    





//  #########################
//  # Constructor & Creator
//  #########################




    /**
     * Returns the (eclipse spec) default implementation of the static generic menu.
     *
     * @return implementing {@link IMenu} instance
     */
    public static IMenu createMenu () {
        IMenu newMenu = new Menu ();
        return newMenu;
    }




    /**
     * Returns the (eclipse spec) default implementation of the static generic menu
     * created with the specified {@link IMenuStatus} (if set the menu can behave
     * as parent of a subtree of menuitems down to an arbitrary level).
     *
     * @return implementing {@link IMenu} instance
     */
    public static IMenu createMenu (final IMenuStatus menuStatus) {
        IMenu newMenu = new Menu (menuStatus);
        return newMenu;
    }




    /**
     * Returns the (eclipse spec) default implementation of the static generic menu
     * for radio button menuitems.
     *
     * @return implementing {@link IRadioMenu} instance
     */
    public static IRadioMenu createRadioMenu () {
        IRadioMenu newRadioMenu = new RadioMenu ();
        return newRadioMenu;
    }




    /**
     * Returns the (eclipse spec) default implementation of the static generic menu
     * for radio button menuitems created with the specified {@link IMenuStatus}
     * (if set the menu can behave as parent of a subtree of menuitems down to an
     * arbitrary level).
     *
     * @return implementing {@link IRadioMenu} instance
     */
    public static IRadioMenu createRadioMenu (final IMenuStatus menuStatus) {
        IRadioMenu newRadioMenu = new RadioMenu (menuStatus);
        return newRadioMenu;
    }




//  #########################################
//  # IMenuCreator interface implementation
//  #########################################




    /**
     * Returns the {@link IMenu} for the passed {@link IContext} containing all
     * visible items only with 2 entries per submenu.
     *
     * @param context the context of the targetobject
     * @return created contextmenu
     */
    public IMenu createContextMenu (final IContext context) {
        IMenu ret = createContextMenu (context, DEFAULT_MINIMUM_SUBMENU_ENTRY_COUNT);
        return ret;
    }




    /**
     * Returns the {@link IMenu} for the passed {@link IContext} containing all
     * visible items and entries according to the passed minimum submenu entry
     * count parameter.
     *
     * @param context the context of the targetobject
     * @param minSubmenuEntries the minimum entry count per submenu
     * @return created contextmenu
     */
    public IMenu createContextMenu (final IContext context, final int minSubmenuEntries) {
        return createContextMenu (context, minSubmenuEntries, null);
    }




    /**
     * Returns the {@link IMenu} for the passed {@link IContext} containing 
     * all visible items and entries according to the passed minimum submenu entry 
     * count and passed optional {@link IActionFilter} parameters.
     *
     * @param context the context of the targetobject
     * @param minSubmenuEntries the minimum entry count per submenu
     * @param actionFilter An IActionFilter is allowed to modify the results of the
     * default phase. This means that an IActionFilter is allowed to remove actions
     * from a list of actions as result of the action collection phase of the dynamic
     * context menu factory. If you want to add actions you should directly provide
     * them with your IActionProvider. An IActionFilter does not have the rights to
     * add an action to the general action list.
     * @return created contextmenu
     */
    public IMenu createContextMenu (final IContext context, final int minSubmenuEntries, final IActionFilter actionFilter) {
        return createContextMenu (context, minSubmenuEntries, actionFilter, null);
    }




    /**
     * Returns the {@link IMenu} for the passed {@link IContext} containing
     * all visible items and entries according to the passed minimum submenu entry
     * count and passed optional {@link IActionFilter} and {@link IDisplayableCategoryComparator} parameters.
     *
     * @param context the context of the targetobject
     * @param minSubmenuEntries the minimum entry count per submenu
     * @param actionFilter An IActionFilter is allowed to modify the results of the
     * default phase. This means that an IActionFilter is allowed to remove actions
     * from a list of actions as result of the action collection phase of the dynamic
     * context menu factory. If you want to add actions you should directly provide
     * them with your IActionProvider. An IActionFilter does not have the rights to
     * add an action to the general action list.
     * @param comparatorCallback comparator to apply when displaying the menu
     * @return created contextmenu
     */    
    public IMenu createContextMenu(final IContext context, final int minSubmenuEntries, final IActionFilter actionFilter, final IDisplayableCategoryComparator comparatorCallback) {


        // if no actionFilter is defined ...
        IActionFilter localActionFilter = actionFilter;
        // DefaultActionFilter stands in when no filter is passed, so later steps never check for
        // null.
        if (localActionFilter == null) {
            localActionFilter = new DefaultActionFilter ();
        }

        // create an empty contextual menu
        IMenu ret = createMenu ();

        // get context objects
        Object[] objs = context.getContextObjects ();
        // An empty context yields an empty menu without asking any action provider.
        if (objs.length > 0) {
            
            // get actions that are possible for this context
            MuSiAction[] actions = getAvailibleActions (context.getContextObjects (), localActionFilter);

            // assemble  context ;-)
            ActionContext actionContext = new ActionContext (objs [0], objs);
            
            // create the contextual menu
            Vector notASubmenuList = new Vector ();
            // The first context object is the action object, and all of them form the context.
            // notASubmenuList collects submenus built from non-sub path elements, so the next step
            // inlines them. Flattening runs only after all actions are placed, because entry
            // counts are known only then.
            ret = handleActions (ret, context, actionContext, actions, minSubmenuEntries, notASubmenuList, comparatorCallback);

            // transform submenues to menu parts if necessary
            ret = transformSubMenuesToMenuParts (ret, minSubmenuEntries, notASubmenuList);
        }
        
        return ret;
    }




    /**
     * Removes actions occuring with the same category from the passed list of actions.
     * The handling of the static context menu in eclipse needs this to be done.
     * 
     * @param actions an array of {@link MuSiAction}s
     * 
     * @return the method returns an array of {@link MuSiAction}s in which every
     *         category occurs only once; the order of the array is not defined.
     */
    protected static MuSiAction[] removeActionsWithDuplicatedCategories(MuSiAction[] actions) {
      
        MuSiAction[] ret = new MuSiAction[0];
        int actionCountBefore = actions.length;
        
        // HashMap.put keeps the last action of each category in array order. For example, [A in X,
        // B in Y, C in X] leaves C and B. Categories are matched by equals and hashCode.
        HashMap hashMap = new HashMap ();
        for (int i = 0; i < actionCountBefore; i++) {
          Object oldOne = hashMap.put (actions[i].getCategory (), actions[i]);
          if (oldOne != null && T.info())
            T.info ("removeActionsWithDuplicatedCategories(MuSiAction[] actions)", 
                    "Action with category " + ((MuSiAction) oldOne).getCategory () + " removed");
        }
        
        // update ret
        ret = (MuSiAction[]) hashMap.values (). toArray (new MuSiAction[0]);
        
        // some informations in log
        int actionCountAfter = ret.length;
        if (actionCountBefore != actionCountAfter && T.info())
            T.info ("removeActionsWithDuplicatedCategories(MuSiAction[] actions)", 
                    (actionCountBefore - actionCountAfter) + " actions removed");

        return ret;
    }
    
    
    
    
    
    /**
     * Method takes up a menu and merge into it all aspects of the
     * to this menu passed event model.
     *
     * @param menu menu to merge with the event model derived actions and structures
     * @param context type or object falue of the object which the menu shall represent
     * @param actionContext context obejct for direct (read "de-generic-ification")
     * @param musiActions array of {@link MuSiAction}s to be merged into the passed menu
     * @param notASubmenuList a simple list of menu items and submenus not to be
     *        transformed
     * @param comparatorCallback a comparator to determine the order of categories and actions
     * @return Menu which contains the new informations (derived from the context and 
     * action collection policy) and the old passed menu itself
     */
    private IMenu handleActions (final IMenu menu, 
                                 final IContext context, 
                                 final IActionContext actionContext, 
                                 final MuSiAction[] musiActions, 
                                 final Vector notASubmenuList,
                                 final IDisplayableCategoryComparator comparatorCallback) {
        
        // let the minimum submenu entry count be the default value
        IMenu ret = handleActions (menu, context, actionContext, musiActions, DEFAULT_MINIMUM_SUBMENU_ENTRY_COUNT, notASubmenuList, comparatorCallback);
        
        return ret;
        
    } // end of handleActions (...)




    /**
     * Method takes up a menu and merge into it all aspects of the
     * to this menu passed event model.
     *
     * @param menu menu to merge with the event model derived actions and structures
     * @param context type or object falue of the object which the menu shall represent
     * @param actionContext context obejct for direct (read "de-generic-ification")
     * @param musiActions array of {@link MuSiAction}s to be merged into the passed menu
     * @param minSubmenuEntries minimum entry count per submenu
     * @param notASubmenuList a simple list of menu items and submenus not to be
     *        transformed
     * @param comparatorCallback a comparator to determine the order of categories and actions
     * @return Menu which contains the new informations (derived from the context and 
     * action collection policy) and the old passed menu itself
     */
    private IMenu handleActions (final IMenu menu, 
                                 final IContext context, 
                                 final IActionContext actionContext, 
                                 final MuSiAction[] musiActions, 
                                 final int minSubmenuEntries,
                                 final Vector notASubmenuList,
                                 final IDisplayableCategoryComparator comparatorCallback) { 
            
        // according to category id's sort the actions correspondingly
        Comparator sorter = DEFAULT_ECLIPSE_MENU_ENTRY_SORTER;
        // A caller's comparator only breaks ties left by the default ordering; see
        // MenuEntrySorter.compare.
        if (comparatorCallback != null)
            sorter = new MenuEntrySorter (comparatorCallback);
        
        // The array is sorted in place. Entries are appended in this order, so it becomes the menu
        // order.
        Arrays.sort (musiActions, sorter);

        // iterate through all actions        
        for (int j = 0; j < musiActions.length; j++) {

            // get the event model action
            MuSiAction iMusiAction = musiActions [j];
            // MuSiAction implements IGenericAction, so this cast always succeeds.
            IGenericAction iGenericAction = (IGenericAction) iMusiAction;

            // calculate where the action has to be located at (read "pathproviders")
            IPath iPath =
                calculatePath (context, actionContext, iMusiAction);

            // A null path means the action is not available in this context, and it gets no menu
            // entry.
            if (iPath != null) {
                
                // get the menu path to the action
                String[] iMenuPath = iPath.getPathTexts ();
                
                // get the leaf element and decide according to this if it is a displayable or non displayable
                IPathElement leafPathElement = iPath.getLeafElement ();
                                

                // With DISPLAYABLE_PATH_ELEMENTS_ONLY set, only actions whose leaf element is an
                // IDisplayable are placed.
                if (     ! DISPLAYABLE_PATH_ELEMENTS_ONLY 
                     || (leafPathElement instanceof IDisplayable)) {
                    
                    // beginning with the passed menu as top most point 
                    // iterate through all subcategories and create a hierarchical menu
                    IMenu iMenu = menu;
                    // MuSiAction.isMultiAction always returns true, so for the actions placed here
                    // every delegate is limited to one destination.
                    boolean multiAction = iMusiAction.isMultiAction ();
                    // Path texts 1 to length - 2 become nested submenus and the last text becomes
                    // the item; index 0 gets no menu. For example, texts [p0, Edit, Refactor,
                    // Rename] give Edit > Refactor > Rename. A path of two texts puts the item
                    // straight into the top menu.
                    for (int k = 1; k < iMenuPath.length - 1; k++) {
        
                        // path element text   
                        String name = iMenuPath [k];
                        IPathElement iPathElement = 
                            iPath.getPathElement (k);
                        boolean isSubMenu = iPathElement.isSubElement ();                   
        
                        // check if submenu already created 
                        IMenu subMenu =           checkIfSubMenuAlreadyContained (iMenu, name);
                        // Submenus are matched by label text, so actions sharing a path prefix
                        // share their submenus.
                        if (subMenu != null) {
                            iMenu = subMenu;
                        }
                        else {
                            
                            if (iPathElement instanceof IDisplayablePathElement) {
                                IDisplayablePathElement iDisplayablePathElement = 
                                    (IDisplayablePathElement) iPathElement;
                                              
                                IMenuLabelProvider menuLabelProvider = 
                                    new DisplayMenuLabelProvider (iDisplayablePathElement);
        
                                iMenu = iMenu.addSubMenu (menuLabelProvider); 
                            }
                            else {
                                iMenu = iMenu.addSubMenu (name); 
                            }
                            // New submenus start without separators between their components.
                            iMenu.setMenuComponentsSeparated (false);
                            // A submenu made from a non-sub element is recorded here, so
                            // transformSubMenuesToMenuParts inlines it whatever its size.
                            if (!isSubMenu)
                                notASubmenuList.add (iMenu);
                        }
                    }
                    
                    // check if the menu item to be handeld is already there
                    IMenuLabel label =     checkIfMenuLabelAlreadyContained (iMenu, iMenuPath[iMenuPath.length-1]);
                  
                    // pull the objct of interest out of the action context
                    Object actionContextObject = 
                      actionContext.getActionObject ();
                                                
                    // Items are matched by label text. When an item already exists, the new action
                    // is merged into it rather than added as a duplicate.
                    if (label == null) {
                      
                        // either create a complete menu entry ...     
                        String name = 
                            iMenuPath[iMenuPath.length-1];
                        IPathElement iPathElement = 
                            iPath.getLeafElement ();
                        
                        // create a delegate action which contains the action and the context
                        // - in terms of multi actions ...
                        DelegateAction action = 
                            new DelegateAction (iGenericAction, actionContextObject, multiAction);
        
                        if (iPathElement instanceof IDisplayablePathElement) {
                            IDisplayablePathElement iDisplayablePathElement = 
                                        (IDisplayablePathElement) iPathElement;
                                              
                            IMenuLabelProvider menuLabelProvider = 
                                new DisplayMenuLabelProvider (iDisplayablePathElement);
                            
                            // The delegate is handed over both as menu status and as action.
                            iMenu.addMenuAction (menuLabelProvider, action, action);
                        }
                        else {
                            iMenu.addMenuAction (name, action, action);
                        }
                      
                    }                                 
                    else { // label != null
                      
                        // ... or handle an existing menu item ...
                        IMenuStatus status = label.getMenuStatus ();
                        
                        // Existing items are left alone for multi actions and for items whose
                        // status is not a DelegateAction.
                        if (multiAction || ! (status instanceof DelegateAction)) {
                            // nothing to do for multi actions or when there is
                            // no delegate action to be updated
                        }
                        else { // status is a DelegateAction
                            
                            DelegateAction delegate = 
                              (DelegateAction) status;
                                                        
                            // check if the enabledness is is changed
                            boolean newlyFoundActionIsEnabled = iGenericAction.isEnabled (actionContext);                        
                            // An enabled new action is checked against every destination the
                            // delegate already holds.
                            if (newlyFoundActionIsEnabled) {
                              
                                Vector vec = delegate.getContextedDestinationActionVector ();
                                
                                ContextedAction[] contextedActions = new ContextedAction [0]; 
                                // The vector is copied to an array first, because it is changed
                                // inside the loop.
                                contextedActions = 
                                  (ContextedAction[]) vec.toArray (contextedActions);
                                for (int i = 0; i < contextedActions.length; i++) {
                                          
                                    ContextedAction formerContextAction = contextedActions[i];

                                    // check if the context is equal (if there is a former action
                                    //  reigstered in this context then replace it whenever it is disabled)
                                    if (formerContextAction.getContext ().equals (actionContextObject)) {
                    
                                        boolean formerlyFoundActionIsEnabled = 
                                            formerContextAction.getAction ().isEnabled (actionContext);                          
                                        // For the same action object, an enabled former action
                                        // stays unless it is a fallback and the new one is not. A
                                        // disabled former action is always replaced.
                                        if (   formerlyFoundActionIsEnabled 
                                            && (   !checkIfFallbackAction (formerContextAction)
                                                || checkIfFallbackAction (iGenericAction))) { 
        
                                            // a double defined action keeps the former action
                                            if (T.info())
                                                T.info ("handleActions", "Double defined action");
                                        }
                                        else {
                                          
                                            // get the position of the contexted action which shall be replaced
                                            int replaceIndex = vec.indexOf (formerContextAction);
                                            // ContextedAction equality compares only the action
                                            // object, and a delegate never holds two entries with
                                            // the same one, so this removes exactly the entry
                                            // found. Inserting at the old index keeps the order of
                                            // destinations.
                                            vec.remove (formerContextAction);
                                            
                                            vec.add (
                                                replaceIndex,
                                                new ContextedAction (iGenericAction, 
                                                                     actionContextObject));
                                          
                                        }
                        
                                    }
                                    else { // the context is a different from the former contexts ...
                                      
                                        // if only one destinaiton shall be allowed then don't add any destinations
                                        // as it can be only one and this one is already their ...
                                        if (!delegate.isOnlyOneDestination ()) {
                                          
                                          // add a ContextedDestination action in any other case
                                          ContextedAction contextedAction = 
                                            new ContextedAction (iGenericAction, actionContextObject);
                                          
                                          
                                          // addContextedDestinationAction ignores an action object
                                          // already present, so repeated passes of this loop add
                                          // it at most once.
                                          delegate.addContextedDestinationAction (contextedAction);
                                          
                                        }
                                                                            
                                    }
                                  
                                }
                                                     
                            }
                            else { // the new action is disabled
                                                          
                                // get the ContextedActuionVector
                                Vector vec = delegate.getContextedDestinationActionVector ();
                                
                                // For a disabled new action, every enabled destination with a
                                // different action object is replaced at its position by the new
                                // action with the current action object.
                                ContextedAction[] contextedActions = new ContextedAction [0]; 
                                contextedActions = 
                                    (ContextedAction[]) vec.toArray (contextedActions);
                                
                                // iterate through all ContextedActions
                                for (int i = 0; i < contextedActions.length; i++) {
                                  
                                    ContextedAction formerContextAction = contextedActions[i];
                                    
                                    // check if the context differs from the former one
                                    if (   !formerContextAction.getContext ().equals (actionContextObject)) {
                                      
                                        // if the former action is enabled then exchange it at the same position
                                        boolean formerlyFoundActionIsEnabled = 
                                            formerContextAction.getAction ().isEnabled (actionContext);                          
                                        if (formerlyFoundActionIsEnabled) {
        
                                            // get the position of the contexted action which shall be replaced
                                            int replaceIndex = vec.indexOf (formerContextAction);
                                            vec.remove (formerContextAction);
                                            
                                            vec.add (
                                                replaceIndex,
                                                new ContextedAction (iGenericAction, 
                                                                     actionContextObject));
                                            
                                        }
                                      
                                    }
                                    else { // the context is the same as the former context ...
                                      
                                        // if only one destinaiton shall be allowed then don't add any destinations
                                        // as it can be only one and this one is already their ...
                                        if (!delegate.isOnlyOneDestination ()) {
                                          
                                          // add a ContextedDestination action in any other case
                                          ContextedAction contextedAction = 
                                            new ContextedAction (iGenericAction, actionContextObject);
                                          
                                          
                                          // As above, an action object already held is not added
                                          // again.
                                          delegate.addContextedDestinationAction (contextedAction);
                                          
                                        }
                                        
                                    }
                                  
                                }
                                
                            }
                                                      
                        }        
                      
                    }
                  
                }
              
            }
            
        }
        
        // return the final menu
        return menu;
        
    } // end of handleActions (...)

  
    
  
    
    /**
     * checks if the passed {@link IGenericAction} is of 'fallback' type or not.
     *
     * @param genericAction the to be checked {@link IGenericAction}
     * @return <code type="boolean">true</code> if the {@link IGenericAction} 
     *         is a fallback action and <code type="boolean">false</code> if the
     *         {@link IGenericAction} is not a fallback action.
     */    
    private boolean checkIfFallbackAction (IGenericAction genericAction) {
      
      // Deciding whether an action is a fallback is left entirely to ActionProviderManager.
      boolean ret = 
          ActionProviderManager.checkIfFallbackAction (genericAction);

      return ret;
              
    } // end of checkIfFallbackAction (...)




    /**
     * checks if the passed {@link ContextedAction} encapsulated
     * {@link IGenericAction} is of 'fallback' type or not.
     *
     * @param contextAction the to be checked {@link IGenericAction}
     * @return <code type="boolean">true</code> if the {@link ContextedAction}
     *         internal {@link IGenericAction} is a fallback action and 
     *         <code type="boolean">false</code> if the {@link ContextedAction} 
     *         internal {@link IGenericAction} is not a fallback action.
     */    
    private boolean checkIfFallbackAction (ContextedAction contextAction) {
      
      boolean ret = 
        checkIfFallbackAction (contextAction.getAction ());

      return ret;
      
    } // end of checkIfFallbackAction (...)
  
  

  
  
      
    /**
     * @param menu
     * @return IMenu
     * 
     * erstellt eine Struktur, in der SubMenues, die unter einem Schwellenwert liegen
     * eliminiert worden sind und in diesem Fall deren enthaltene Menuepunkte auf der
     * Menuehierarchie angehaengt wurden (im Falle einer Eliminierung werden SubMenues 
     * auf ein Zwischenmenue reduziert. 
     */
    private static IMenu transformSubMenuesToMenuParts (final IMenu menu, 
                                                        final int minimumSubMenuEntries, 
                                                        final Collection notASubmenuList) {

        // The result is a new menu; the passed menu is only read.
        IMenu ret = createMenu (); 

        boolean menuComponentsSeparated = menu.isMenuComponentsSeparated ();
        ret.setMenuComponentsSeparated (menuComponentsSeparated);


        /*
         * wir iterieren durch alle Komponenten des Menues
         */
        IMenuComponent[] comps = menu.getMenuComponents  ();
        for (int i = 0; i < comps.length; i++) {
          
            IMenuComponent iMenuComponent = comps[i];
            // Only submenus, checkable items and plain items are copied. Components of any other
            // type are left out of the result.
            if (iMenuComponent instanceof ISubMenuLabel) {

                ISubMenuLabel subMenuLabel = (ISubMenuLabel) iMenuComponent;
                IAbstractMenu absMenu = subMenuLabel.getSubMenu ();
                if (absMenu instanceof IRadioMenu) {

                    IRadioMenu radioMenu = (IRadioMenu) absMenu;
                    IRadioMenuLabel[] radioMenuLabels = radioMenu.getMenuComponents ();
                    int compCount = radioMenuLabels.length;
                    // A radio submenu is inlined as a radio part when it is too small or listed in
                    // notASubmenuList. Its labels keep their text.
                    if (compCount < minimumSubMenuEntries || notASubmenuList.contains (iMenuComponent)) {
                        IRadioMenu workRadioMenu = ret.addRadioMenuPart ();
                        for (int j = 0; j < radioMenuLabels.length; j++) {

                            IRadioMenuLabel iRadioMenuLabel = radioMenuLabels[j];
                            workRadioMenu.addRadioMenuAction (iRadioMenuLabel);
                        }
                    }
                    else {
                        ret.addExistingSubMenu (absMenu, subMenuLabel);
                    }
                }
                else {

                    IMenu m = (IMenu) absMenu;
                    // The submenu is transformed first, so its size is counted after its own
                    // submenus were dissolved.
                    m = transformSubMenuesToMenuParts (m, minimumSubMenuEntries, notASubmenuList);
                    IMenuComponent[] menuComps = m.getMenuComponents (); 
                    int compCount = menuComps.length;
                    
                    // A listed submenu is inlined with its labels unchanged, whatever its size.
                    if (notASubmenuList.contains (absMenu)) {
                      
                        IMenuComponent[] compsInM = m.getMenuComponents ();
                        for (int j = 0; j < compsInM.length; j++) {
                            IMenuComponent compInM = compsInM[j];
                            // Relabelling reaches the direct components and one nested menu level.
                            // Deeper components keep their providers.
                            replaceLabelProvider (subMenuLabel, compInM, false);
                            if (compInM instanceof IMenu) {
                                IMenu menuInM = (IMenu) compInM;
                                IMenuComponent[] mcs = menuInM.getMenuComponents (); 
                                for (int k = 0; k < mcs.length; k++) {
                                    IMenuComponent mc = mcs[k];
                                    replaceLabelProvider (subMenuLabel, mc, false);
                                }
                            }
                        }
                        // The inlined part is fenced by separators, except before the first and
                        // after the last component of this menu.
                        if (i > 0)
                            ret.addMenuSeparator ();                      
                        ret.addExistingMenuPart (m);
                        if (i < comps.length - 1)
                            ret.addMenuSeparator ();                      
                        
                      
                    }
                    
                    else if (compCount < minimumSubMenuEntries) {
                        // die Komponenten des SubMenues aendern ihre Bezeichnung, da sie auf der einheitlichen
                        // Hierarchie erscheinen und nicht mehr unter dem SubMenu
                        IMenuComponent[] compsInM = m.getMenuComponents ();
                        // A too-small submenu is inlined with its labels prefixed by the submenu
                        // text. For example, item File under Open becomes "Open - File".
                        for (int j = 0; j < compsInM.length; j++) {
                            IMenuComponent compInM = compsInM[j];
                            replaceLabelProvider (subMenuLabel, compInM, true);
                            if (compInM instanceof IMenu) {
                                IMenu menuInM = (IMenu) compInM;
                                IMenuComponent[] mcs = menuInM.getMenuComponents (); 
                                for (int k = 0; k < mcs.length; k++) {
                                    IMenuComponent mc = mcs[k];
                                    replaceLabelProvider (subMenuLabel, mc, true);
                                }
                            }
                        }
                        //zwischenmenuepunkt
                        if (i > 0)
                            ret.addMenuSeparator ();                      
                        ret.addExistingMenuPart (m);
                        if (i < comps.length - 1)
                            ret.addMenuSeparator ();                      
                        
                    }
                    else {
                        // Submenus with enough entries are kept as submenus, in transformed form.
                        ret.addExistingSubMenu (m, subMenuLabel);
                    }
                  
                }
              
            }
            else if (iMenuComponent instanceof ICheckMenuLabel) {

                ICheckMenuLabel checkMenuLabel = (ICheckMenuLabel) iMenuComponent;
                // Checkable items are copied with their label provider, status, check state and
                // check action.
                ret.addCheckableMenuAction (checkMenuLabel.getLabelProvider (), 
                                            checkMenuLabel.getMenuStatus (), 
                                            checkMenuLabel.isChecked (), 
                                            checkMenuLabel.getCheckAction ());
                
            }
            else if (iMenuComponent instanceof IMenuLabel) {
              
                IMenuLabel menuLabel = (IMenuLabel) iMenuComponent;
                ret.addMenuAction (menuLabel.getLabelProvider (), 
                                   menuLabel.getMenuStatus (), 
                                   menuLabel.getAction ());
                
            }
          
        }
        
        return ret;
          
    } // end of transformSubMenuesToMenuParts (...)




    /**
     * Only IMenuLabel components get a new provider, carrying the text, image and shortcut of the
     * old one. With combineLabels, the text becomes the submenu text + " - " + the old text.
     */
    private static void replaceLabelProvider (
                            ISubMenuLabel subMenuLabel, 
                            IMenuComponent compInM, 
                            boolean combineLabels) {

        if (compInM instanceof IMenuLabel) {
            
            IMenuLabel compLabel = (IMenuLabel) compInM;
            IMenuLabelProvider compLabelProviderOld = 
                    compLabel.getLabelProvider ();
            
            String pre = "";
            if (combineLabels)
                pre = subMenuLabel.getText () + " - ";
            
            String newText = pre + compLabelProviderOld.getText ();
            Image newImage = compLabelProviderOld.getImage ();
            IMenuLabelProvider compLabelProviderNew = 
                new MenuLabelProvider (newText
                                     , newImage
                                     , compLabelProviderOld.getShortcut ());
            
            compLabel.setLabelProvider (compLabelProviderNew);
            
        }

    } // end of replaceLabelProvider (...)
  
  
  

    /**
     * @param context
     * @param actionContext
     * @param iMusiAction
     * 
     * fragt beim uebergebenen {@link MuSiAction} dessen {@link IPath} ab
     * und liefert diesen zurueck. Damit kann spaeter die Hierarchie der ueber
     * das Extensionpoint eclipse definierten Menueverzeichnisse zusammengestellt
     * werden.
     */
    private IPath calculatePath (final IContext context,
                                 final IActionContext actionContext,
                                 final MuSiAction iMusiAction) {
      
        // Returns null when the action is not available for the action context. An action without
        // a category is looked up under Category.DEFAULT.
        IPath ret = null;
        
        IGenericAction iGenericAction = (IGenericAction) iMusiAction;
        if (iGenericAction.isAvailable (actionContext)) {
          
            ICategory iActionCategory = iGenericAction.getCategory ();
            if (iActionCategory == null)
                iActionCategory = Category.DEFAULT;

            ret = getPathProviderManager ().getPath (iActionCategory, context);

        }

        return ret;

    } // end of calculatePath (...)
  
  
  
  
  /**
   * @param iMenu
   * @param pathText 
   * 
   * check if the a submenu with the name 'pathText' is already contained
   * in the passed {@link IMenu}.
   */
  private IMenu checkIfSubMenuAlreadyContained (final IMenu iMenu, 
                                                final String pathText) {
    
    // Returns the first submenu whose label text equals pathText and whose submenu is an IMenu. A
    // radio submenu with that text is passed over. Label texts must not be null.
    IMenu subMenu = null;
    
    // iterate through all elements of the passed menu
    IMenuComponent[] components = 
      iMenu.getMenuComponents ();
    
    for (int l = 0; subMenu == null && l < components.length; l++) {
     
      IMenuComponent iMenuComponent = 
        components[l];
        
      // is the menuitem a submenu
      if (iMenuComponent instanceof ISubMenuLabel) {
        
        ISubMenuLabel subMenuLabel = 
          (ISubMenuLabel) iMenuComponent;
        
        // check if the names are the same
        boolean subMenuAlreadyAvailable = 
          subMenuLabel.getText ().equals (pathText);
            
        if (subMenuAlreadyAvailable) {
          
          // the submenu is correct, pass it back as result
          if (subMenuLabel.getSubMenu () instanceof IMenu)
            subMenu = (IMenu) subMenuLabel.getSubMenu ();
          
        }
        
      }
      
    }
    
    return subMenu;
    
  } // end of checkIfSubMenuAlreadyContained (...)
  
  
  
  
  /**
   * @param iMenu
   * @param pathText 
   * 
   * check if the a menuitem with the name 'pathText' is already contained
   * in the passed {@link IMenu}.
   */
  private IMenuLabel checkIfMenuLabelAlreadyContained (final IMenu iMenu, 
                                     						                      final String pathText) {
    
    // Returns the first item label whose text equals pathText, or null when there is none.
    IMenuLabel ret = null;
    
    // iterate through all elements of the passed menu
    IMenuComponent[] components = 
      iMenu.getMenuComponents ();
    
    for (int l = 0; ret == null && l < components.length; l++) {
     
      IMenuComponent iMenuComponent = 
          components[l];
      
      // is the menuitem a menu action
      if (iMenuComponent instanceof IMenuLabel) {
	
    	  IMenuLabel menuLabel = (IMenuLabel) iMenuComponent;
        
        // check if the names are the same
    	  boolean menuAlreadyAvailable = menuLabel.getText ().equals (pathText);

        if (menuAlreadyAvailable) {
          
          // the menulabel is correct, pass it back as result
          ret = menuLabel;
          
        }
        
      }
      
    }
    
    return ret;
    
  } // end of checkIfMenuLabelAlreadyContained (...)





//  #################################
//  # getter and setter part 
//  #################################




    /**
     * Getter for the local property {@link #pathProviderManager} which
     * primary is part of a pull design pattern.
     * If no {@link IPathProviderManager} is available then one is
     * created.
     *
     * @return the actual set {@link IPathProviderManager}.
     */
    public IPathProviderManager getPathProviderManager() {
        // A PathProviderManager is created on first use when none was set.
        if (pathProviderManager == null)
            pathProviderManager = new PathProviderManager ();

        return pathProviderManager;
    }




    /**
     * Setter for the local property {@link #pathProviderManager} which
     * primary is part of a push design pattern.
     *
     * @param pathProviderManager the new {@link IPathProviderManager}.
     */
    public void setPathProviderManager(final IPathProviderManager pathProviderManager) {
        // Setting null makes the next getPathProviderManager call create a new default manager.
        this.pathProviderManager = pathProviderManager;
    }




//  ###################
//  # further methods
//  ###################




    /**
     * Calculates all {@link ICategory} objects wrapped in an {@link IGenericActionContainer}
     * object of type single actions where any of the context containing objects
     * calculates the same category as available
     * <i>(i.e. that all actions of this category held non empty of all instances
     * of the passed context).</i>
     *
     * @param singleActionContainer actual single action equivalence class set
     * @param objects instances to be examined for having actions of the calculate category
     * @return available categories calculated on the basis of all not empty single actions
     *         equivalence classes of all instances (class of category is {@link ICategory})
     */
    private static Vector calculateAvailableSingleActionCategories (final IGenericActionContainer singleActionContainer
                                                                  , final Object[] objects) {
      
        // Intersection of the categories found for each object, in the order of the first object's
        // result. For example, [A, B, C] and [C, A] give [A, C]. No objects give an empty result.
        Vector ret = new Vector ();

        for (int i = 0; i < objects.length; i++) {

            Object object = objects[i];

            if (i != 0) {

                // Every object is checked against the same container; only the action context
                // changes.
                Vector calc = calculateAvailableSingleActionCategories (singleActionContainer, object, objects);
                Object[] oldOnes = ret.toArray ();
                ret = new Vector (); 
                for (int j = 0; j < oldOnes.length; j++) {

                    Object oldOne = oldOnes[j];
                    if (calc.contains (oldOne)) {
                        ret.add (oldOne);                           
                    }
                }                
            }
            else {
                ret = calculateAvailableSingleActionCategories (singleActionContainer, object, objects);
            }
        }

        return ret;
      
    } // end of calculateAvailableSingleActionCategories (...)
  
  
  
  
    
    /**
     * Determinate categories for which the not empty sets of single actions are intersected 
     * with all not empty categories to which comes the same {@link IGenericAction} objects.
     *    
     * @param singleActionContainer actual single action equivalence class set
     * @param object instance currently analysed on common available single actions
     * @param context instance set for which all a lists of actions were requested
     * @return set of {@link ICategory} types
     */
    private static Vector calculateAvailableSingleActionCategories (
                              final IGenericActionContainer singleActionContainer
                            , final Object object, final Object[] context) {

        // create the return object
        Vector ret = new Vector ();

        // assemble the context for the currently analysed object
        IActionContext actionContext = new ActionContext (object, context);

        // declare always available single actions
        IGenericAction[] singleActions = new IGenericAction[0];
        // Collects the categories of available actions, each kept once and in action order. A null
        // container gives an empty result.
        int singleActionCount = 0;

        // ask accoring to the object the genericActionManager for single actions
        if (singleActionContainer != null) {

            // get all actions from the currently analyzed object
            singleActions           = singleActionContainer.getActions ();
            singleActionCount = singleActions.length;

            // iterate throuhg all single actions
            for (int j = 0; j < singleActionCount; j++) {

                // assemble the actually regarding action
                IGenericAction iSingleAction = singleActions[j];

                // determinate whether the single action is available,
                // if it is true to a category which not already gathered then
                // remember the category     
                boolean available = iSingleAction.isAvailable (actionContext);                      
                ICategory category = iSingleAction.getCategory (); 
                if (   available
                       && (! ret.contains (category))) {
                    ret.add (category);          
                }
            }
        }
        else {
            // worst case
        }

        return ret;
      
    } // end of calculateAvailableSingleActionCategories (...)
  
  
  
  
  
    /**
     * Determinate categories for which the not empty sets of multi actions are intersected 
     * with all not empty categories coming accross all {@link IGenericAction} objects.
     *    
     * @param multiActionContainer active multi action equivalence class set
     * @param objects instance set for which all a lists of actions were requested
     * @return set of {@link ICategory} types
     */
    private static Vector calculateAvailableMultiActionCategories (
                            final IGenericActionContainer multiActionContainer, final Object[] objects) {
      
        // create the return object
        Vector ret = new Vector ();

        // declare always available multi actions
        IGenericAction[] multiActions = new IGenericAction[0];

        // ask accoring to the object the generic action manager for multi actions
        if (multiActionContainer != null) {

            // get all actions from the currently analyzed object
            multiActions = multiActionContainer.getActions ();

            // iterate throuhg all multi actions
            for (int j = 0; j < multiActions.length; j++) {

                // assemble the actually regarding action
                IGenericAction iMultiAction = multiActions[j];

                // determinate whether the multi action is available,
                // if it is true to a category which not already gathered then
                // remember the category
                boolean available = true;
                // A multi action counts only when it is available for every object. With no
                // objects, it counts as available.
                for (int k = 0; available && (k < objects.length); k++) {
                    Object object = objects[k];
                    IActionContext actionContext = new ActionContext (object, objects);
                    available = available && iMultiAction.isAvailable (actionContext);
                }      
                if (   available) {
                    ICategory category = iMultiAction.getCategory ();
                    if (! ret.contains (category)) {
                        ret.add (category);
                    }
                    else {
                        // category of that multi action already existing
                    }
                }
                else {
                    // unavailable multi actions regarding any context objects
                }
            }
        }
        else {
            // worst case
        }

        return ret;
      
    } // end of calculateAvailableMultiActionCategories (...)
  
  
  
  
  
  /**
   * Returns true if for each object of the context exists an action with the corresponding category
   *
   * @param category
   * @param context
   * 
   * checks if for each object of the context exists an action with the corresponding category
   */  
  public boolean isAvailableSingleActionCategory(final ICategory category, final Object[] context) {
      
      // True when every object has at least one available single action of the category, asked in
      // its own action context. An empty context gives true.
      boolean ret = true;
      
      for (int i = 0; ret && i < context.length; i++) {
          IActionContext actionContext = new ActionContext(context[i], context);
          IGenericActionContainer singleActions = ActionProviderManager.getInstance().getSingleActions(actionContext);
          
          IGenericAction[] genericActions = singleActions.getActions(category);
          
          boolean available = false;
          for (int j = 0; !available && j < genericActions.length; j++)
              available = genericActions[j].isAvailable(actionContext);
          
          ret = ret && available;
      }
      
      return ret;      
  }
  
  
  
  
  public boolean isAvailableMultiActionCategory(final ICategory category, final Object[] context) {
      
      // The same rule as for single actions, applied to the multi actions of each object.
      boolean ret = true;
      
      for (int i = 0; ret && i < context.length; i++) {
          IActionContext actionContext = new ActionContext(context[i], context);
          IGenericActionContainer multiActions = ActionProviderManager.getInstance().getMultiActions(actionContext);
          
          IGenericAction[] genericActions = multiActions.getActions(category);
          
          boolean available = false;
          {
              for (int j = 0; !available && j < genericActions.length; j++)
                  available = genericActions[j].isAvailable(actionContext);
          }
          
          ret = ret && available;
      }
      
      return ret;      
  }
  
  
  
  
  /**
   * @param objects
   * @param actionFilter
   * 
   * Collects the multi and single actions which are available for the passed
   * objects and accepted by the passed filter and joins them per category
   * into {@link MuSiAction} objects.
   */
  public static MuSiAction[] getAvailibleActions (final Object[] objects,
                                                  final IActionFilter actionFilter) {
                                                            
      // objects must hold at least one element, because the multi actions, their availability
      // check and the final selection all use the first object.
      long time = System.currentTimeMillis ();
      
      IActionProviderManager apm = ActionProviderManager.getInstance ();
      
      IGenericAction[] multiActions = null;
      IGenericAction[][] singleActions = new IGenericAction [objects.length][];
      IActionContext[] ac = new IActionContext [objects.length];
      
      for (int i = 0; i < objects.length; i++){
          ac[i] = new ActionContext (objects [i], objects);
          // Multi actions are fetched only for the first object's context; single actions are
          // fetched for every object.
          if (i==0)
              multiActions = apm.getMultiActions (ac[i]).getActions ();
          singleActions [i] = apm.getSingleActions (ac[i]).getActions ();
      }
      
      // extract the "disturbing" (e.g. debug) multi actions before checking the single actions
      for (int i = 0; i < multiActions.length; i++)
          if (   !multiActions [i].isAvailable (ac [0])
              || !actionFilter.isAvailable (multiActions [i], ac [0]))
              multiActions [i] = null;
                
      // remove all categories from the single actions that are covered by a multi action
      {
          // Surviving multi actions win over single actions: their categories are removed from
          // every object's single actions.
          for (int i = 0; i < multiActions.length; i++) 
              if (multiActions[i] != null)
                  removeCat (singleActions, categoryOf (multiActions[i]));
      }
      
      // extract the "disturbing" (e.g. debug) single actions before checking every line
      for (int i = 0; i < singleActions.length; i++)
          for (int j = 0; j < singleActions [i].length; j++)
              if (   singleActions [i][j] != null
                  && (   !singleActions [i][j].isAvailable (ac [i])
                      || !actionFilter.isAvailable (singleActions [i][j], ac [i])))
                  singleActions [i][j] = null;  
      
      // eliminate now from the first line all the categories that are missing in other lines
      {
          // A category survives only when every object still holds a single action of it, and the
          // first row decides which categories are tried. For example, singles a: [Open, Delete]
          // and b: [Delete] leave only Delete.
          for (int i = 0; i < singleActions[0].length; i++) {
              if (singleActions[0][i]!=null) {
                  ICategory cat = categoryOf (singleActions[0][i]);
                  if (!isCatAvailible (singleActions, cat))
                      removeCat (singleActions, cat);
              }
          }
      }
      
      // One MuSiAction per surviving multi action and per surviving first-row single action.
      // Several actions of one category are merged afterwards by
      // removeActionsWithDuplicatedCategories.
      ArrayList musis = new ArrayList ();
      // All MuSiActions share the nulled arrays, so they see only the actions that survived the
      // steps above.
      MuSiActionContext musiac = new MuSiActionContext (multiActions, singleActions, objects);
      
      for (int i = 0; i < multiActions.length; i++) {
          if (multiActions [i] != null) {
              IGenericAction g = multiActions [i];
              musis.add (new MuSiAction (categoryOf (g), musiac));
          }
      }
      
      for (int i = 0; i < singleActions[0].length; i++) {
          if (singleActions[0][i] != null) {
              IGenericAction g = singleActions[0][i];
              musis.add (new MuSiAction (categoryOf (g), musiac));
          }
      }
      
      if (T.debug())
          T.debug ("getAvailibleActions(Object[] objects)", "Time needed to collect actions: " + (System.currentTimeMillis () - time));
        
      
      MuSiAction[] ret = (MuSiAction[]) musis.toArray (new MuSiAction[musis.size ()]);
      
      return removeActionsWithDuplicatedCategories (ret);
      
  } // end of getAvailibleActions (...)
  
  
  
  
  /**
   * removes all the single actions of the passed category.
   */
  private static void removeCat (IGenericAction[][] singleActions, ICategory cat) {
      
      // Categories are compared through categoryOf, so an action without a category matches
      // Category.DEFAULT.
      for (int i = 0; i < singleActions.length; i++)
          for (int j = 0; j < singleActions[i].length; j++)
              if (   singleActions[i][j] != null 
                  && categoryOf (singleActions[i][j]).equals (cat))
                  singleActions [i][j] = null;
              
  } // end of removeCat (...)
  
  
  
  
  /**
   * the category of an action; an action without one (e.g. DefaultAction) belongs to Category.DEFAULT.
   */
  private static ICategory categoryOf (IAction action) {
      return action.getCategory () != null ? action.getCategory () : Category.DEFAULT;
  } // end of categoryOf (...)
  
  
  
  
  private static boolean isCatAvailible (IGenericAction[][] singleActions, ICategory cat) {
      
      // True when every row holds a non-null action of the category. No rows give true.
      boolean ret = true;
      
      for (int i = 0; i < singleActions.length && ret; i++) {
          boolean containsCat = false;
          for (int j = 0; j < singleActions [i].length && !containsCat; j++) {
              if (   singleActions [i][j] != null
                  && categoryOf (singleActions [i][j]).equals (cat))
                  containsCat = true;
          }
          ret &= containsCat;
      }
      
      return ret;
  } // end of isCatAvailible (...)
  
  
  public static void performActionsForContext (ICategory category, IContext context, IActionFilter filter) {
      
      // Runs every available action of the given category; after duplicate removal that is at most
      // one. MuSiAction.run ignores its argument, so null is passed.
      MuSiAction[] availibleActions = getAvailibleActions (context.getContextObjects (), filter);
      HashSet hash = new HashSet ();
      for (int i = 0; i < availibleActions.length; i++) {
          MuSiAction action = availibleActions[i];
          if (category.equals (action.getCategory ()))
              hash.add (action);
      }
      MuSiAction[] availibleActionsWithCurrentCategory = (MuSiAction[]) hash.toArray (new MuSiAction[0]);
      for (int i = 0; i < availibleActionsWithCurrentCategory.length; i++)
          availibleActionsWithCurrentCategory[i].run (null);
      
  } // end of performActionsForContext (...)
  
  
  
  
  // a simple struct of helper class to keep all the action collection data together
  private static class MuSiActionContext{
      /**
       * Null entries in multis and singles mark actions removed during collection.
       */
      public IGenericAction[] multis;
      public IGenericAction[][] singles;
      public Object[] objects;
      
      protected MuSiActionContext (IGenericAction[] multis, IGenericAction[][] singles, Object[] objects) {
          this.multis = multis;
          this.singles = singles;
          this.objects = objects;
      }
  }
  
  
  // class joins the multis with the same category be a 'or' and the singles by an 'and'
  private static class MuSiAction implements IGenericAction{
      
      IPath path;
      ICategory cat;
      boolean enabled;
      MuSiActionContext musiac;
      
      public MuSiAction (ICategory cat, MuSiActionContext musiac) {
          
          this.cat = cat;
          this.musiac = musiac;
      
          // Enabledness is computed once here. Later changes to the underlying actions are not
          // reflected.
          checkEnabled ();
          
      } // end of MuSiAction (...)
      
      
      
      
      private void checkEnabled () {

          // Enabled when any multi action of the category is enabled for the first object.
          // Otherwise every object needs an enabled single action of it. For example, two objects
          // with the single action enabled for only one give false.
          enabled = false;
          for (int i = 0; i < musiac.multis.length && !enabled; i++){
              if (   musiac.multis [i] != null
                  && categoryOf (musiac.multis [i]).equals (cat)
                  && musiac.multis [i].isEnabled (new ActionContext (musiac.objects [0], musiac.objects)))
                  enabled = true;
          }
          if (!enabled) {
            
              enabled = true;
              for (int i = 0; i < musiac.singles.length && enabled; i++) {
                  ActionContext lineContext = new ActionContext (musiac.objects [i], musiac. objects);
                  boolean lineEnabled = false;
                  for (int j = 0; j < musiac.singles[i].length && !lineEnabled; j++){
                      if (   musiac.singles [i][j] != null
                          && categoryOf (musiac.singles [i][j]).equals (cat)
                          && musiac.singles [i][j].isEnabled (lineContext))
                          lineEnabled = true;
                  }
                  if (!lineEnabled)
                      enabled = false;
              } 
          }
            
      } // end of checkEnabled ()
      
      
      
      
      public boolean isAvailable (IActionContext actionContext) {
          
          // Always available, because availability was already checked while collecting.
          return true;
          
      } // end of isAvailable (...)




      public boolean isEnabled (IActionContext actionContext) {
          
          return enabled;
          
      } // end of isEnabled (...)




      /**
       * {@inheritDoc}
       * 
       * method performs sequentially all the actions that corresponds
       * to the assembled category or {@link ICategory} object. While performing
       * single actions that are fallback actions will be sorted out as they
       * have a lower priority than none fallback actions. If and only if there
       * is no other action for that specific context of the provided chategory
       * then the fallback action will be executed.
       */
      public void run (IActionContext actionContext) {
          
          // The first enabled multi action of the category runs once and ends the run. Otherwise
          // each object runs its first enabled non-fallback single action, or, if it has none, the
          // last enabled fallback action found.
          boolean finished = false;
          for (int i = 0; i < musiac.multis.length && !finished; i++) {
              ActionContext ac = new ActionContext (musiac.objects [0], musiac.objects);
              if (   musiac.multis [i] != null
                  && categoryOf (musiac.multis [i]).equals (cat)
                  && musiac.multis [i].isEnabled (ac)) {
                  
                  saveRunAction (musiac.multis [i], ac); 
                  finished = true;
              }
          }
          if (!finished) {
              for (int i = 0; i < musiac.singles.length; i++) {
                  ActionContext lineContext = new ActionContext (musiac.objects[i], musiac.objects);
                  boolean lineFinished = false;
                  int fallbackIndex = -1;
                  for (int j = 0; j < musiac.singles[i].length && !lineFinished; j++){
                      if (   musiac.singles[i][j] != null
                          && categoryOf (musiac.singles[i][j]).equals (cat)
                          && musiac.singles[i][j].isEnabled (lineContext)) {
                          
                          if (musiac.singles[i][j].isFallbackAction ()) {
                            fallbackIndex = j;
                          }
                          else {
                            saveRunAction (musiac.singles[i][j], lineContext);
                            lineFinished = true;
                          }
                      }
                  }
                  if (   !lineFinished 
                      && fallbackIndex >= 0) {
                    saveRunAction (musiac.singles[i][fallbackIndex], lineContext);
                    lineFinished = true;
                  }
              } 
          }
          
      } // end of run (...)
      
      
      
      
      private void saveRunAction (IGenericAction action, IActionContext ac) {
          
          // Any Throwable is logged, so one failing action does not stop the rest.
          try {
              action.run (ac);
          }
          catch (final Throwable th) {
              T.error ("Error in performing action", th);
          }

      } // end of saveRunAction (...)




      public ICategory getCategory () {
          
          return cat;
          
      } // end of getCategory ()




      public boolean isMultiAction () {
          
          // Always true, which makes every DelegateAction built for these actions accept only one
          // destination.
          return true;
          
      } // end of isMultiAction ()




      public IPath getPath () {
          
          // Set only through setPath. The sorter compares paths only when both actions have one.
          return path;
          
      } // end of getPath ()




      public void setPath (final IPath path) {
        
          this.path = path;
          
      } // end of setPath (...)
      
      
      
      
      public boolean isFallbackAction () {
          
        return false;
        
      } // end of isFallbackAction ()
     
      
  } // end of class MuSiAction
  




  /**
   * Sorter for comparing {@link MuSiAction} objects of the framework (according to eclipse only)
   * according to its {@link IPath} and to be used by an {@link Arrays} sort decision
   * during each creation of an eclipse contextual menu.
   */
  protected static class MenuEntrySorter implements Comparator {
    
    IDisplayableCategoryComparator postComparator = null;
    
    /**
     * Orders of subgroups sorted by predefined categories. 
     */
    private final static int ORDER_PRE  = 1;
    private final static int ORDER_MID  = 2;
    private final static int ORDER_POST = 3;
    
    
    public MenuEntrySorter () {
      
    } // end of MenuEntrySorter ()
    
    
    
    
    public MenuEntrySorter (IDisplayableCategoryComparator postComparatorPar) {
      
      setPostComparator(postComparatorPar);
      
    } // end of MenuEntrySorter (...)
    
    
    
    
    public int compare (Object o1, Object o2) {

      // Order: the leaf order of both paths when both are set, then the predefined category
      // position, then category names from the root down, then the post comparator. Null or
      // non-action arguments compare as equal.
      int ret = 0;
      
      // the two entries to be compared with each other are not null  
      if (   o1 != null
          && o2 != null) {

        // if <MuSiActions> then compare their orders that may be defined by path elements
        if (   o1 instanceof MuSiAction
            && o2 instanceof MuSiAction) {    
          
          MuSiAction m1 = (MuSiAction) o1;
          MuSiAction m2 = (MuSiAction) o2;
          
          // get both paths of the actions
          IPath path1 = m1.getPath ();
          IPath path2 = m2.getPath ();

          // check if both paths of the actions are not 'null'
          if (   path1 != null
              && path2 != null) {

            int order1 = path1.getLeafElement ().getOrder (); 
            int order2 = path2.getLeafElement ().getOrder ();
            
            if (order1 < order2) {
              ret = -1;
            }
            else if (order1 > order2) {
              ret = 1;
            }
            else {
              ret = 0; 
            }
            
          }
          
        }
        
        if (   ret == 0
            && o1 instanceof IAction
            && o2 instanceof IAction) {  
          
          IAction a1 = (IAction) o1;
          IAction a2 = (IAction) o2;
          
          ICategory category1 = categoryOf (a1);
          ICategory category2 = categoryOf (a2);

          // if one of the categories predefined from eclipse comes before the action moves to the former
          String compare1 = getPredefinedEclipseCategoryString (category1);
          String compare2 = getPredefinedEclipseCategoryString (category2);
          // Fixed-width digit strings. NEW gives 00000000000000, PASTE gives 00000000000006,
          // unlisted categories give 00000000000099 and PROPERTIES gives 99000000000000, so listed
          // categories come first and PROPERTIES last.
          ret = compare1.compareTo (compare2);
          
          // if both categories are undefined then go ahead
          if (ret == 0) {
          
            // compare the first and the last category by moments of the depth of the
            // two corresponding hierarchies of categories
            int depth1 = calculateCategoryDepth (category1); 
            int depth2 = calculateCategoryDepth (category2); 
            // Both categories are cut to the same depth. For example, a > b > c against x compares
            // a with x.
            int  depth = Math.min (depth1, depth2);
            ICategory cat1 = category1; 
            ICategory cat2 = category2; 
            // shorten the equal depth or the shorter hierarchy to get true comparable categories 
            for (int i = 0; i < depth1 - depth; i++) {
              cat1 = cat1.getParent ();
            }
            for (int i = 0; i < depth2 - depth; i++) {
              cat2 = cat2.getParent ();
            }
            
            // if the two categories are not equal
            if (! cat1.equals (cat2)) {
              
              // if both categories are displayable descendants
              if (   cat1 instanceof IDisplayableCategory
                  && cat2 instanceof IDisplayableCategory) {
  
                // hierarchical comparison of path elements (if both elements)
                while (   cat1            != null
                       && cat2            != null) {
                  
                  String description1 = cat1.getDescription ();
                  String description2 = cat2.getDescription ();
                
                  if (   cat1 instanceof IDisplayableCategory
                      && cat2 instanceof IDisplayableCategory) {
  
                    IDisplayableCategory ds1 = (IDisplayableCategory) cat1;
                    IDisplayableCategory ds2 = (IDisplayableCategory) cat2;
  
                    description1 = ds1.getName ();
                    description2 = ds2.getName ();
                    
                  }
                  
                  if (   cat1 instanceof IExtendedDisplayableCategory
                      && cat2 instanceof IExtendedDisplayableCategory) {                
                    
                    int pos1 = ((IExtendedDisplayableCategory) cat1).getPreferredPosition ();
                    int pos2 = ((IExtendedDisplayableCategory) cat2).getPreferredPosition ();
                
                    // ORDER_MID gives 16 characters ending in the position followed by "00": 5
                    // becomes 0000000000000500 and 12 becomes 0000000000001200, so positions
                    // compare as numbers.
                    description1 = align (pos1, 2) + description1;
                    description2 = align (pos2, 2) + description2;
                
                  }
                
                  int compare = description1.compareTo (description2);
                  if (compare != 0) {
                    ret = compare;
                  }
                    
                  cat1 = cat1.getParent ();
                  cat2 = cat2.getParent ();
                  
                }
              
              }
            
            }
            
          }
          
          // The caller's comparator is asked only on a tie, and only for displayable categories.
          if (   ret == 0
              && getPostComparator () != null
              && category1 instanceof IDisplayableCategory
              && category2 instanceof IDisplayableCategory) {      
            ret = 
              getPostComparator ().compare (
                  (IDisplayableCategory) category1, (IDisplayableCategory) category2);       
          }
          
        }
        
      }
      
      return ret;
      
    } // end of compare (...)
    
    
    
    
    private static String align (int x, int order) {
        
        // A negative x returns 14 zeros. ORDER_PRE keeps the last 14 characters of the padding
        // plus x, so 6 becomes 00000000000006. ORDER_POST puts x before the zeros and cuts to 14,
        // so 99 becomes 99000000000000.
        String DEF = "00000000000000";
        String ret = DEF;
        int defLength = DEF.length ();
        if (x > -1) {
            if (order == ORDER_PRE) {
                ret += x;
                ret = ret.substring (ret.length () - defLength);
            }            
            else if (order == ORDER_MID) {
                ret += x + "00";
                ret = ret.substring (ret.length () - defLength - 2);
            }
            else if (order == ORDER_POST) {
                ret = x + DEF;
                ret = ret.substring (0, defLength);
            }
        }
        return ret;
        
    } // end of align (...)
    
    
    
    
    private static int calculateCategoryDepth (ICategory category) {

        // A category without a parent has depth 1.
        int ret = 1;
        while ((category = category.getParent ()) != null) {
            ret++;
        }
        return ret;
        
    } // end of calculateCategoryDepth (...)
    
    
    
    
    private static boolean isPredefinedEclipseCategory (ICategory category) {

        boolean ret = false;
        
        int i = 0;
        while (   !ret 
               && i < ECLIPSE_CATEGORIES.length) {
            ret = ECLIPSE_CATEGORIES[i].equals (category);
            i++;
        }
        
        return ret;
        
    } // end of isPredefinedEclipseCategory (...)
    
    
    
    
    private static String getPredefinedEclipseCategoryString (ICategory category){
        
        // Default for categories outside the predefined list that have no listed ancestor.
        String ret = "00000000000099";
        int o = getOrderInPredefinedEclipseCategories (category);
        
        if (o > -1)
            ret = align (o, ORDER_PRE);
        else {
            o = getOrderInPostdefinedEclipseCategories (category);
            if (o > -1)
                ret = align (o, ORDER_POST);
        }
        
        return ret;
        
    } // end of getPredefinedEclipseCategoryString (...)
    
    
    
    
    private static int getOrderInPredefinedEclipseCategories (ICategory category){
        
        int ret = -1;
        // PROPERTIES is excluded so that it does not take index 9 and instead sorts last. A
        // category not in the list takes the index of its nearest listed ancestor. A child of
        // PROPERTIES finds no index and sorts with unlisted categories.
        if (! category.equals (Category.PROPERTIES)) {
            ret = Arrays.asList(ECLIPSE_CATEGORIES).indexOf (category);
            if (ret < 0) {
                ICategory parentCategory = category.getParent ();
                if (parentCategory != null){
                    ret = getOrderInPredefinedEclipseCategories (parentCategory);
                }
            }
        }
        
        return ret;
        
    } // end of getOrderInPredefinedEclipseCategories (...)
    
        
    
    
    private static int getOrderInPostdefinedEclipseCategories (ICategory category){
        
        int ret = -1;
        if (category.equals (Category.PROPERTIES)) {
            ret = 99;
        }
        
        return ret;
        
    } // end of getOrderInPostdefinedEclipseCategories (...)




    public IDisplayableCategoryComparator getPostComparator() {
      return postComparator;
    }




    public void setPostComparator(IDisplayableCategoryComparator comparator) {
      postComparator = comparator;
    }
    
  
  
  } // end of class MenuEntrySorter





  /**
   * Menu label backed by an IDisplayable; without one, every getter returns null.
   */
  private class DisplayMenuLabelProvider implements IMenuLabelProvider {
    
    IDisplayable displayable = null;
  
    /**
     * Default constructor.
     * 
     * @param displayable to be wrapped
     */
    public DisplayMenuLabelProvider (
        IDisplayable displayable) {
  
      setDisplayable (displayable);
      
    } // end of DisplayMenuLabelProvider (...)
    
    
    
    
    /**
     * Returns the name of the {@link IDisplayable}
     * object maintained in the current {@link IMenuLabelProvider}
     * instance.
     * 
     * @return name of the displayable
     */
    public String getText () {
      
      String ret = null;
      
      if (getDisplayable () != null)
        ret = getDisplayable ().getName ();
      
      return ret;
      
    } // end of getText ()
    
    
    
    
    /**
     * Returns the description of the {@link IDisplayable}
     * object maintained in the current {@link IMenuLabelProvider}
     * instance.
     * 
     * @return description of the displayable
     */
    public String getDescription () {
      
      String ret = null;
      
      if (getDisplayable () != null)
        ret = getDisplayable ().getInfo ();
      
      return ret;
      
    } // end of getDescription ()
    
    
    
    
    /**
     * Returns the image of the {@link IDisplayable}
     * object maintained in the current {@link IMenuLabelProvider}
     * instance.
     * 
     * @return image of the displayable
     */
    public Image getImage () {
      
      Image ret = null;
      
      if (getDisplayable () != null)
        ret = getDisplayable ().getImage ();
      
      return ret;
      
    } // end of getImage ()
    
    
    
    
    /**
     * Returns the info of the {@link IDisplayable} object
     * as shortcut.
     * 
     * @return info of the {@link IDisplayable}
     */
    public String getShortcut () {
      
      String ret = null;
      
      // Shortcut and description both come from getInfo.
      if (getDisplayable () != null)
        ret = getDisplayable ().getInfo ();
      
      return ret;
      
    } // end of getShortcut ()




    /**
     * @return the {@link #displayable} property of the current
     *         {@link IMenuLabelProvider}.
     */
    public IDisplayable getDisplayable () {

      return displayable;
      
    } // end of getDisplayable ()

    
    
      
    /**
     * @param displayablePar the the {@link #displayable} 
     *                       property to be set as local property
     *                       of the current {@link IMenuLabelProvider}.
     */
    public void setDisplayable (IDisplayable displayablePar) {

      this.displayable = displayablePar;
      
    } // end of setDisplayable (...)

    
    
  } // end of class DisplayMenuLabelProvider





  /**
   * An action paired with the action object it runs on.
   */
  private class ContextedAction {
    private IGenericAction action;
    private Object context;
    
    public ContextedAction (IGenericAction action, Object context) {
      setAction (action);
      setContext (context);
    }

    
    
    public IGenericAction getAction () {
      
      return action;
            
    } // end of getAction ()




    public Object getContext () {
      
      return context;
            
    } // end of getContext ()




    private void setAction (IGenericAction action) {
      
      this.action = action;
            
    } // end of setAction ()




    private void setContext (Object context) {
      
      this.context = context;
            
    } // end of setContext ()




    public int hashCode () {
      
      // Hash and equality use only the action object. indexOf, remove and the duplicate checks in
      // handleActions and DelegateAction rely on this.
      return 17 + (context != null ? context.hashCode () : 0);
            
    } // end of hashCode ()




    public boolean equals (Object obj) {
      boolean ret = false;
      
      if (obj instanceof ContextedAction) {
        ContextedAction contextedAction = (ContextedAction) obj;
        
        // The context must not be null here, since equals is called on it.
        if (getContext ().equals (contextedAction.getContext ()))
          ret = true;
        
      }
      
      return ret;
            
    } // end of equals (...)
    
    
  } // end of ContextedAction
  
  
  

  /* note:
   * the next two classes ({@link MenuFactory#DelegateAction} and its {@link BusyProcessWorker})
   * run the collected actions of a popup menu entry while a busy indicator is shown.
   */
  
  private class DelegateAction implements com.dranero.util.ui.IAction, IMenuStatus {

    private Vector contextedDestinationActionVector;
    /**
     * With onlyOneDestination set, the delegate keeps its first destination and refuses any
     * further one.
     */
    private boolean onlyOneDestination = false;
        
    public DelegateAction (IGenericAction action, Object context) {
    
      addContextedDestinationAction (new ContextedAction (action, context));
      
    } // end of DelegateAction (...)




    public DelegateAction (IGenericAction action, Object context, boolean onlyOneDestination) {
    
      addContextedDestinationAction (new ContextedAction (action, context));
      // The flag is set after the first destination is added, so that one is always accepted.
      setOnlyOneDestination (onlyOneDestination);
      
    } // end of DelegateAction (...)




    public DelegateAction (ContextedAction contextedDestinationAction) {
    
      this (  contextedDestinationAction.getAction ()
            , contextedDestinationAction.getContext ());
      
    } // end of DelegateAction (...)




    public void process (IContext context) {

      // Runs the destinations under a busy indicator on the current display.
      BusyIndicator.showWhile (
          Display.getCurrent (), new BusyProcessWorker (context));

    } // end of process (...)
    
    
    
    
    private void processInternal (IContext context) {

      // apply the action by using the context captured and assembled before
      ContextedAction[] contextedActions = 
        getContextedDestinationActions ();
      
      // Each destination runs with its own captured action object and the current context objects.
      // An exception stops the remaining destinations.
      for (int i = 0; i < contextedActions.length; i++) {
        
        contextedActions[i].getAction ().run (
            new ActionContext  (contextedActions[i].getContext ()
                       , context.getContextObjects ()));
        
      }      
    
    } // end of processInternal (...)




    public boolean isEnabled (IContext context) {
      
      // Enabled only if every destination is enabled; with no destinations, true.
      boolean ret = true;
      
      ContextedAction[] contextedActions = 
        getContextedDestinationActions ();
      
      for (int i = 0; 
              i < contextedActions.length 
           && ret; 
           i++) {

        ret = 
          contextedActions[i].getAction ().isEnabled (
              new ActionContext  (contextedActions[i].getContext ()
                         , context.getContextObjects ()));
        
      }
      
      return ret;
      
    } // end of isEnabled (...)




    public boolean isVisible (IContext context) {
      
      // Visible only if every destination is available.
      boolean ret = true;
      
      ContextedAction[] contextedActions = 
        getContextedDestinationActions ();
      
      for (int i = 0; 
              i < contextedActions.length 
           && ret; 
           i++) {

        ret = 
          contextedActions[i].getAction ().isAvailable (
              new ActionContext  (contextedActions[i].getContext ()
                         , context.getContextObjects ()));
        
      }
      
      return ret;
      
    } // end of isVisible (...)




    public ContextedAction[] getContextedDestinationActions () {

      // Returns a copy, so callers may change the vector while iterating over the result.
      ContextedAction[] ret = new ContextedAction[0];
      
      if (   getContextedDestinationActionVector () != null
          && getContextedDestinationActionVector ().size () > 0) {
        
        ret = (ContextedAction[]) getContextedDestinationActionVector ().toArray (ret);
                
      }
      
      return ret;
      
    } // end of getContextedDestinationActions ()




    public boolean addContextedDestinationAction (ContextedAction contextedAction) {
      boolean ret = false;
      
      // Adds nothing when only one destination is allowed and one is already held, or when the
      // action object is already present. Returns true only when the action was added.
      if (   !isOnlyOneDestination ()
          || getContextedDestinationActions ().length < 1) {
        
        Vector vec = getContextedDestinationActionVector ();

        // check if the context of the new doesn't exist
        boolean contextSupplied = false;
        Enumeration enumeration = vec.elements ();
        while (   !contextSupplied
               && enumeration.hasMoreElements ()) {
          
          ContextedAction iContextedAction = (ContextedAction) enumeration.nextElement ();
          
          if (iContextedAction.getContext ().equals (contextedAction.getContext ())) {
            contextSupplied = true;
          }
          
        }
        
        if (!contextSupplied)
          ret = vec.add (contextedAction);        
        
      }
      
      return ret;
      
    } // end of addContextedDestinationAction (...)




    public boolean removeContextedDestinationAction (ContextedAction contextedAction) {

      return getContextedDestinationActionVector ().remove (contextedAction);   
      
    } // end of removeContextedDestinationAction (...)




    private Vector getContextedDestinationActionVector () {
      
      // Created on first use.
      if (contextedDestinationActionVector == null)
        contextedDestinationActionVector = new Vector ();
      
      return contextedDestinationActionVector;
            
    } // end of getContextedDestinationActionVector ()




    public boolean isOnlyOneDestination () {
    
      return onlyOneDestination;

    } // end of isOnlyOneDestination ()




    private void setOnlyOneDestination (boolean onlyOneDestination) {
      
      this.onlyOneDestination = onlyOneDestination;
            
    } // end of setOnlyOneDestination (...)




    /**
     * Runnable for BusyIndicator that runs the destinations of the enclosing delegate.
     */
    private class BusyProcessWorker implements Runnable {
      
      private IContext context;
      
      public BusyProcessWorker (IContext context) {
        
        setContext (context);
        
      } // end of BusyProcessWorker (...)




      public void run () {

        DelegateAction.this.processInternal (getContext ());

      } // end of run ()




      public IContext getContext () {
        return context;
      }




      private void setContext (IContext context) {
        this.context = context;
      }
      
      
      
    } // end of BusyProcessWorker
        
    
  } // end of class DelegateAction
  
    

} // end of class MenuFactory
