package com.dranero.util.jdt;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/**
 * Various Utility methods based on JDT API
 *
 */
public class JDTUtils {
  /**
   * Constant to indicate whether type selection dialog should be
   * able to select from all apis
   */
  public static final String ALL_APIS = "All_APIs";

  /**
   * Tracer
   */
  private static final TracerI tracer = TracingManager.getTracer(JDTUtils.jdtUtilsClass != null ? JDTUtils.jdtUtilsClass : (JDTUtils.jdtUtilsClass = classForName("com.dranero.util.jdt.JDTUtils")));

  /**
   * Select a Java type to be used as context
   *
   * If <code>initialSelection</code> is not null, the type selection dialog 
   * automatically initializes the selection calling 
   * {@link org.eclipse.ui.dialogs.SelectionDialog#setInitialSelections(Object[])} 
   * with this argument.
   * @param packageFragement
   * @param compList
   * @param parent 
   * @param runnableContext  
   * @param style
   * @param initialSelection 
   * @return enclosing type or null if nothing was selected
   */
  public static IType chooseEnclosingType(IPackageFragmentRoot packageFragement, String[] compList, Shell parent, IRunnableContext runnableContext, int style, IJavaElement initialSelection) {
    // Wrapped in a one-element array. A single non-null root also fixes the project whose roots
    // are added when compList is not null.
    IPackageFragmentRoot[] packageFragements = new IPackageFragmentRoot[1];
    packageFragements[0] = packageFragement;
    return chooseEnclosingType(packageFragements, compList, parent, runnableContext, style, initialSelection);
  }

  /**
   * Select a Java type to be used as context
   *
   * If <code>initialSelection</code> is not null, the type selection dialog 
   * automatically initializes the selection calling 
   * {@link org.eclipse.ui.dialogs.SelectionDialog#setInitialSelections(Object[])} 
   * with this argument.
   * @param packageFragementArray
   * @param compList
   * @param parent 
   * @param runnableContext  
   * @param style
   * @param initialSelection 
   * @return enclosing type or null if nothing was selected
   */
  public static IType chooseEnclosingType(IPackageFragmentRoot[] packageFragementArray, String[] compList, Shell parent, IRunnableContext runnableContext, int style, IJavaElement initialSelection) {
    IType enclosingType = null;

    IJavaSearchScope javaSearchScope = buildJavaSearchScope(packageFragementArray, compList);
    // Only an IType is used as the initial selection. Any other element is ignored.
    if (initialSelection instanceof IType) {
      enclosingType = (IType) initialSelection;
    }

    TypeSelectionDialog typeSelectionDialog = new TypeSelectionDialog(parent, runnableContext, style, javaSearchScope);

    typeSelectionDialog.setTitle("TypeSelectionDialog");
    typeSelectionDialog.setMessage("select type");
    if (enclosingType != null) {
      typeSelectionDialog.setInitialSelections(new Object[] {
        enclosingType
      });
      // The filter is preset to the first letter of the type name so that the preselected type
      // appears in the list.
      typeSelectionDialog.setFilter(enclosingType.getElementName().substring(0, 1));
    }

    // Cancelling returns null, even when an initial selection was given.
    if (typeSelectionDialog.open() == TypeSelectionDialog.OK) {
      enclosingType = (IType) typeSelectionDialog.getFirstResult();
    } else {
      enclosingType = null;
    }

    return enclosingType;
  }

  /**
   * Builds the IJavaSearchScope
   * @param packageFragementRootArray
   * @param compList
   * @return the search scope
   */
  private static IJavaSearchScope buildJavaSearchScope(IPackageFragmentRoot[] packageFragementRootArray, String[] compList) {
    List packageFragementRootList = new ArrayList();
    IJavaProject[] iJavaProjekts = null;
    IJavaProject partOfJavaProject = null;
    // Rules: one non-null root gives that root, plus, if compList is given, all roots of its
    // project. Any other length adds every given root. One null root adds nothing here.
    if (packageFragementRootArray != null) {
      if (packageFragementRootArray.length == 1 && packageFragementRootArray[0] != null) {
        partOfJavaProject = (IJavaProject) packageFragementRootArray[0].getJavaProject();
        iJavaProjekts = new IJavaProject[1];
        iJavaProjekts[0] = partOfJavaProject;
        packageFragementRootList.add(packageFragementRootArray[0]);
      } else if (packageFragementRootArray.length != 1) {
        packageFragementRootList.addAll(Arrays.asList(packageFragementRootArray));
      }
    }

    // Only whether compList is null matters. Its entries are never read.
    if (compList != null) {
      if (partOfJavaProject == null) {
        // Without a project taken from a single root, the roots of every Java project in the
        // workspace are added.
        iJavaProjekts = getAllJavaProjects();
      }
      IPackageFragmentRoot[] packageFragementRoots = null;
      try {
        // iJavaProjekts is null when no workspace exists, or when no compList is given.
        for (int i = 0; (iJavaProjekts != null && i < iJavaProjekts.length); i++) {
          packageFragementRoots = iJavaProjekts[i].getAllPackageFragmentRoots();
          packageFragementRootList.addAll(Arrays.asList(packageFragementRoots));
        }
      } catch (JavaModelException javaModelException) {
        tracer.error("buildJavaSearchScope", "Not able to build SearchScope", javaModelException);
      }
    }
    IPackageFragmentRoot[] searhScopePackageFragementRoots = new IPackageFragmentRoot[packageFragementRootList.size()];
    try {
      packageFragementRootList.toArray(searhScopePackageFragementRoots);
    } catch (ArrayStoreException arrayStoreException) {
      tracer.error("buildJavaSearchScope", "Not able to build SearchScope", arrayStoreException);
    }
    // An empty list gives a scope that contains no roots.
    IJavaSearchScope javaSearchScope = SearchEngine.createJavaSearchScope(searhScopePackageFragementRoots);
    return javaSearchScope;
  }

  /**
   * Provides all IJavaProjects of the current workspace.
   * @return All IJavaProjects
   */
  public static IJavaProject[] getAllJavaProjects() {
    List iJavaProjectList = new ArrayList();

    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    // Null, not an empty array, when there is no workspace.
    if (workspace == null)
      return null;

    IWorkspaceRoot iWorkspaceRoot = workspace.getRoot();
    IProject[] iProjectArray = iWorkspaceRoot.getProjects();

    for (int i = 0; i < iProjectArray.length; i++) {
      try {
        IJavaProject javaProject;
        // getNature returns null for projects without the Java nature and throws for closed or
        // missing projects, which are then logged and skipped.
        if (iProjectArray[i].getNature(JavaCore.NATURE_ID) != null) {
          javaProject = JavaCore.create(iProjectArray[i]);
          iJavaProjectList.add(javaProject);
        }
      } catch (CoreException e) {
        tracer.log(4, "Unable to create IJavaProject", e);
      }
    }
    IJavaProject[] iJavaProjectArray = new IJavaProject[iJavaProjectList.size()];
    iJavaProjectArray = (IJavaProject[]) iJavaProjectList.toArray(iJavaProjectArray);
    return iJavaProjectArray;
  }

  /**
   * Gets all project src package fragment roots
   * @param project 
   * @return all project src  package fragment roots
   *
   */
  public static IPackageFragmentRoot[] getSrcPackageFragmentRoots(IJavaProject project) {
    IClasspathEntry[] classPathEntries = null;
    List packageFragementRootList = new ArrayList();

    try {
      classPathEntries = project.getRawClasspath();
    } catch (JavaModelException e) {
      // Null on failure, which is different from the empty array returned for a project that has
      // no source entries.
      return null;
    }
    for (int i = 0; i < classPathEntries.length; i++) {
      // Only source entries are expanded. Library, project, variable and container entries are
      // skipped.
      if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
        IPackageFragmentRoot[] packageFragementRoot = project.getPackageFragmentRoots(classPathEntries[i]);
        List packageFragementRootMinusJDK = Arrays.asList(packageFragementRoot);
        packageFragementRootList.addAll(packageFragementRootMinusJDK);
      }
    }

    IPackageFragmentRoot[] packageFragementRoots = null;
    packageFragementRoots = new IPackageFragmentRoot[packageFragementRootList.size()];
    packageFragementRootList.toArray(packageFragementRoots);
    return packageFragementRoots;
  }

  /**
   * Check if IPackageFragementRoot is JDK specific
   *
   * @param packageFragementRoot 
   * @return true, if IPackageFragementRoot is JDK specific, false otherwise
   */
  public static boolean isJDKPackageFragmentRoot(IPackageFragmentRoot packageFragementRoot) {
    // This checks only the name and is case-sensitive: "jdk1.4" and "rt.jar" match, "JDK" does
    // not.
    if (packageFragementRoot.getElementName().indexOf("jdk") > -1 || packageFragementRoot.getElementName().endsWith("rt.jar")) {
      return true;
    } else {
      return false;
    }
  }
  
  static Class jdtUtilsClass;
  /**
   * Turns ClassNotFoundException into an Error so it can be used in the static tracer initializer.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
