package com.dranero.util.jdt;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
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
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * This class provides utility methods for working with the Java development tools.
 */
public class JDTUtils {

  public static final String ALL_APIS = "All_APIs";

  /**
   * The class object is looked up once and cached in the static field.
   */
  private static final TracerI tracer =
    TracingManager.getTracer(JDTUtils.jdtUtilsClass == null ? (jdtUtilsClass = loadClass("com.dranero.util.jdt.JDTUtils")) : JDTUtils.jdtUtilsClass);

  /**
   * Open a selection dialog for the single Selection of a IType defined by the
   * parameter (see next parameters).
   * If present a <i>currentSelection</i> is used as present selection.
   * @param root the IPackageFragmentRoot, which containes the scope for the
   * selection.
   * @param jdkTypes if not <code>null</code>, all package fragment roots of the
   *   project(s) are added to the scope.
   * @param shell the shell for the query.
   * @param container the run context.
   * @param elementKinds an (or'ed) combination of element kinds.
   * @param currentSelection the present selection value.
   * @return the selected <code>IType</code> or <code>null</code> when nothing
   *   was selected.
   */
  public static IType chooseEnclosingType(
      IPackageFragmentRoot root,
      String[] jdkTypes,
      Shell shell,
      IRunnableContext container,
      int elementKinds,
      IJavaElement currentSelection) {

    // Delegates with a one-element array, so a single non-null root also fixes the project used
    // for the scope.
    return JDTUtils.chooseEnclosingType(
      new IPackageFragmentRoot[] {root},
      jdkTypes, shell, container, elementKinds, currentSelection);
  }

  /**
   * Open a selection dialog for the single Selection of a IType defined by the
   * parameter (see next parameters).
   * If present a <i>currentSelection</i> is used as present selection.
   * @param root the IPackageFragmentRoots, which containes the scope for the
   * selection.
   * @param jdkTypes if not <code>null</code>, all package fragment roots of the
   *   project(s) are added to the scope.
   * @param shell the shell for the query.
   * @param container the run context.
   * @param elementKinds an (or'ed) combination of element kinds.
   * @param currentSelection the present selection value.
   * @return the selected <code>IType</code> or <code>null</code> when nothing
   *   was selected.
   */
  public static IType chooseEnclosingType(
      IPackageFragmentRoot[] root,
      String[] jdkTypes,
      Shell shell,
      IRunnableContext container,
      int elementKinds,
      IJavaElement currentSelection) {

    IType currSelection = null;
    // build SearchScope
    IJavaSearchScope scope = JDTUtils.buildJavaSearchScope(root, jdkTypes);

    // type
    if (currentSelection instanceof IType) {
      currSelection = (IType) currentSelection;
    }
    
    TypeSelectionDialog dialog = new TypeSelectionDialog(
        shell, container, elementKinds, scope);
    dialog.setTitle("TypeSelectionDialog");
    dialog.setMessage("select type");
    if (currSelection != null) {
      dialog.setInitialSelections(new Object[] {currSelection});
      // Filters the list by the first letter of the current type's name, so that the type is among
      // the shown entries.
      dialog.setFilter(currSelection.getElementName().substring(0, 1));
    }
    if (dialog.open() == Window.OK) {
      return (IType) dialog.getFirstResult();
    }
    return null;
  }

  /**
   * Build the <code>IJavaSearchScope</code> based on the IPackageFragmentRoot[].
   * If the array has got exactly one element and it is not null, its project is
   * used. If <code>jdkTypes</code> is not null, all PackageFragmentRoots of that
   * project (or of all Java projects in the workspace if there is no single
   * project) are added to the scope.
   * @param root the <code>IPackageFragmentRoot</code>'s.
   * @param jdkTypes if not <code>null</code>, the project roots are added.
   * @return IJavaSearchScope instance
   */
  private static IJavaSearchScope buildJavaSearchScope(
      IPackageFragmentRoot[] root, String[] jdkTypes) {

    // With exactly one non-null root, that root's project is used. Otherwise null entries are
    // dropped and project stays null. Only the nullness of jdkTypes matters; its contents are
    // never read.
    IJavaProject project = null;
    List pkgRoots = new ArrayList();

    // add the root elements to the list
    if (root != null) {
      if (root.length == 1 && root[0] != null) {
        project = root[0].getJavaProject();
        pkgRoots.add(root[0]);
      } else {
        for (int i = 0; i < root.length; i++) {
          if (root[i] != null) {
            pkgRoots.add(root[i]);
          }
        }
      }
    }

    // if jdk types are given add all package fragment roots of the project(s)
    if (jdkTypes != null) {
      // For one root of project P, the scope gets that root plus all roots of P, so that root
      // appears twice. With no single project, roots of every Java project are added.
      IJavaProject[] prjs = new IJavaProject[] {project};
      if (project == null) {
        prjs = getAllJavaProjects();
      }
      try {
        // prjs is null when there is no workspace; then no project roots are added.
        for (int i = 0; prjs != null && i < prjs.length; i++) {
          // A failure stops adding roots of the remaining projects; roots collected so far are
          // kept.
          pkgRoots.addAll(Arrays.asList(prjs[i].getAllPackageFragmentRoots()));
        }
      } catch (JavaModelException e) {
        tracer.error("buildJavaSearchScope", "Not able to build SearchScope", e);
      }
    }

    IPackageFragmentRoot[] roots = new IPackageFragmentRoot[pkgRoots.size()];
    try {
      // The array has the exact list size, so toArray fills it in place.
      pkgRoots.toArray(roots);
    } catch (ArrayStoreException e) {
      tracer.error("buildJavaSearchScope", "Not able to build SearchScope", e);
    }
    return SearchEngine.createJavaSearchScope(roots);
  }

  /**
   * Return the existing Java enabled eclipse projects
   * @return the list of <code>IJavaProject</code>'s
   */
  public static IJavaProject[] getAllJavaProjects() {
    // java Projects of workspace
    List javaPrjs = new ArrayList();

    // workspace
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    // Returns null rather than an empty array when no workspace is available.
    if (workspace == null) {
      return null;
    }

    // all projects of workspace
    IProject[] prjs = workspace.getRoot().getProjects();

    // check for every single project
    for (int i = 0; i < prjs.length; i++) {
      try {
        // getNature throws CoreException for projects that do not exist or are closed. Such
        // projects are logged and skipped.
        if (prjs[i].getNature(JavaCore.NATURE_ID) != null) {
          IJavaProject jPrj = JavaCore.create(prjs[i]);
          javaPrjs.add(jPrj);
        }
      } catch (CoreException e) {
        tracer.log(4, "Unable to create IJavaProject", e);
      }
    }
    return (IJavaProject[]) javaPrjs.toArray(new IJavaProject[javaPrjs.size()]);
  }

  /**
   * Returns the source package fragment roots of the given IJavaProject.
   * @param project the <code>IJavaProject</code> whose source roots are collected.
   * @return the source roots, or <code>null</code> if the classpath could not be read.
   */
  public static IPackageFragmentRoot[] getSrcPackageFragmentRoots(IJavaProject project) {
    IPackageFragmentRoot[] srcRoots = null;
    IClasspathEntry[] entry;
    List allRoots = new ArrayList();

    try {
      // An unreadable classpath gives null, while a project without source entries gives an empty
      // array.
      entry = project.getRawClasspath();
    } catch (JavaModelException e) {
      return null;
    }

    for (int i = 0; i < entry.length; i++) {
      if (entry[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
        allRoots.addAll(Arrays.asList(project.getPackageFragmentRoots(entry[i])));
      }
    }

    srcRoots = new IPackageFragmentRoot[allRoots.size()];
    allRoots.toArray(srcRoots);

    return srcRoots;
  }
  
  /**
   * Checks wether the given IPackageFragmenRoot is a JDK PackageFragmentRoot.
   * @param root the <code>IPackageFragmentRoot</code> to check
   * @return return true if it is a JDK root otherwise false.
   */
  public static boolean isJDKPackageFragmentRoot(IPackageFragmentRoot root) {
    // Name-based check, case-sensitive: any root whose name contains "jdk" or ends with "rt.jar"
    // counts.
    return root.getElementName().indexOf("jdk") > -1 || root.getElementName().endsWith("rt.jar");
  }

  /**
   * Turns the checked exception into an error, so it can be used in static field initializers.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class jdtUtilsClass;
}
