package com.dranero.util.projectinfo;

import com.sap.engine.lib.jaxp.DocumentBuilderFactoryImpl;
import com.sap.engine.lib.xml.util.DOMSerializer;
import com.dranero.util.projectinfo.internal.DOMMemento;
import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This Utility Class provides access to project properties and complex infos
 * that are stored in the project info file of a project.
 */
public class ProjectInfo {

  /**
   * The class object is looked up once and cached in the static field.
   */
  private static final TracerI tracer =
    TracingManager.getTracer(ProjectInfo.projectInfoClass == null ? (projectInfoClass = loadClass("com.dranero.util.projectinfo.ProjectInfo")) : ProjectInfo.projectInfoClass);
  public static final String INFO_FILENAME = ".tssapinfo";
  private static final String INFO_MAINTAG = "DRANERO-INFO";
  private static DocumentBuilderFactory dbf;
  private static DocumentBuilder myBuilder;
  private static DOMSerializer mySerializer;
  private static MyResourceChangedHandler myResourceChangedHandler;
  /**
   * The document and property caches are keyed by project. They are cleared by the resource
   * listener and after a failed save.
   */
  private static HashMap domMap = new HashMap();
  private static HashMap propMap = new HashMap();
  private static HashMap complexInfoImplMap = new HashMap();
  /**
   * Listeners are kept per property key; the empty key holds listeners for all keys.
   */
  private static Map myPropertyListeners = new HashMap();
  /**
   * empty documents standing in for info files that could not be read, mapped
   * to the read error. Such documents are never written to disk.
   */
  private static Map unreadableDocs = new WeakHashMap();

  /**
   * result of last failed save attempt of project info. Is set to null if
   * property change has been stored successfully.
   */
  private static SaveFailedReason lastSaveFailedReason;

  /**
   * Adds a new handler (complex info implementation) for the given info ID.
   * 
   * @param complexInfoKey the root element name for which this complex info 
   *                       handler should be registered.
   * @param ci the complex info handler to handle information under the 
   *           specified root element.
   */
  public static void addComplexInfoHandler(String complexInfoKey, ComplexInfo ci) {
    // A later handler for the same key replaces the earlier one.
    complexInfoImplMap.put(complexInfoKey, ci);
  }

  /**
   * Returns the property info for the given project, created from the cached or
   * loaded project info document.
   */
  private static PropertyInfo getInfoProperty(IProject project) {
    PropertyInfo ret = null;
    // containsKey is used, so a null result is also cached until the cache is cleared.
    if (propMap.containsKey(project)) {
      ret = (PropertyInfo) propMap.get(project);
    } else {
      ret = (PropertyInfo) getComplexInfo(project, "Properties");
      propMap.put(project, ret);
    }
    return ret;
  }

  /**
   * Sets the new property info. Resolves the DOM document for the given project,
   * updates the property information and writes it back to the project.
   * 
   * @return <tt>true</tt> if the information was successfully written to the project,
   *         <tt>false</tt> otherwise.
   */
  private static boolean setInfoProperty(IProject project, PropertyInfo propInfo) {
    // The cache is updated before saving. If the save fails, saveDocumentInfo clears the cache, so
    // the change does not survive the next read.
    propMap.put(project, propInfo);
    return setComplexInfo(project, propInfo, "Properties");
  }

  /**
   * Sets the specified complex info to the given project. Returns <code>true</code>
   * on success.
   * 
   * @return <tt>true</tt> if the complex info could successfully be written to the project.
   */
  public static boolean setComplexInfo(IProject project, ComplexInfo complexInfo, String infoId) {
    // The old element is removed and a new empty one is appended at the end of the root, so
    // saveState always writes into an empty element.
    Document doc = getInfoDocument(project);
    removeElement(doc, infoId);
    Element newElement = addElement(doc, infoId);
    DOMMemento memento = new DOMMemento(doc, newElement);
    complexInfo.saveState(memento);
    // set document back to project
    return saveDocumentInfo(project, doc);
  }

  /**
   * Returns the a new object that implements the given complex info encoded in the
   * parameter <tt>infoId</tt>.
   * 
   * @return new object that holds the specified complex info data.
   */
  public static Object getComplexInfo(IProject project, String infoId) {
    // Returns null for an info ID without a registered handler. If the document has no element for
    // the ID, the handler gets a null memento.
    Object ret = null;
    Document doc = getInfoDocument(project);
    Element el = getElement(doc, infoId);
    ComplexInfo ci = (ComplexInfo) complexInfoImplMap.get(infoId);
    if (ci != null) {
      if (el != null) {
        ret = ci.createInfoObject(new DOMMemento(doc, el));
      } else {
        ret = ci.createInfoObject(null);
      }
    }
    return ret;
  }
  
  /**
   * Returns the root DOM document for the given project. Possibly loads the document 
   * from disk and stores the current DOM document into the cache. Always contains at
   * least the root element.
   * 
   * @return the root document of the .tssapinfo document for the given project.
   */
  private static Document getInfoDocument(IProject prj) {
    Document ret = null;
    
    if (domMap.containsKey(prj)) {
      // info is already loaded, return that one.
      ret = (Document) domMap.get(prj);
    } else {
      // load new info file
      // get info file
      IFile infoFile = getInfoFile(prj);
      if (infoFile.exists()) {
        try {
          // read info file
          ret = parse(infoFile.getContents(true));
        } catch (Exception e) {
          tracer.error("Error parsing info file " + INFO_FILENAME + " from project " + prj.getName(), e);
          // An unreadable file is replaced by an empty document in memory. It is marked so a later
          // save fails instead of overwriting the file with only the new info.
          ret = createEmptyInfoDocument();
          unreadableDocs.put(ret, e);
        }
      }
      // A missing file gives an empty document. Saving it creates the file.
      if (ret == null) {
        // error getting info file, return an new empty info document
        ret = createEmptyInfoDocument();
      }
      // cache document
      domMap.put(prj, ret);
    }
    
    return ret;
  }
  
  /**
   * Stores the given document into the property file (after prompting the user, if the
   * project info file is read only).
   * Use {@link #getLastSaveFailedReason()} to check, if file could be written to disk. 
   * If an error occured the project info is cleared from cache to enforce reading the
   * last stored version.
   * 
   * @return true if doc could be written to disk per project info file.
   */
  private static boolean saveDocumentInfo(IProject project, Document doc) {
    // Reset so that the reason reflects only this save.
    lastSaveFailedReason = null;
    try {
      // Disabled so that this write does not make the listener evict the document just saved. It
      // is re-enabled at 1047 on every path, because all failures are caught.
      myResourceChangedHandler.setActive(false);
      // The mark is removed, so after the cache is cleared the next access reads the file again.
      Exception readError = (Exception) unreadableDocs.remove(doc);
      if (readError != null) {
        throw readError;
      }
      // set document back to project
      // get info file
      ByteArrayOutputStream bOut = new ByteArrayOutputStream();
      // this document now contains all infos.
      mySerializer.write(doc, bOut);
      IFile infoFile = getInfoFile(project);
      if (!infoFile.exists()) {
        infoFile.create(new ByteArrayInputStream(bOut.toByteArray()), false, new NullProgressMonitor());
      } else {
        if (isEditable(infoFile)) {
          // force true, keepHistory false.
          infoFile.setContents(new ByteArrayInputStream(bOut.toByteArray()), true, false, new NullProgressMonitor());
        } else {
          // file is read only
          doc = null;
          // A read-only file gives a reason without an exception.
          lastSaveFailedReason = new SaveFailedReason(true, null);
        }
      }
    } catch (Throwable e) {
      tracer.error("Error saving Project Info", e);
      lastSaveFailedReason = new SaveFailedReason(false, e);
      doc = null;
    }
    // On success the saved document is cached. On failure the cache is cleared, so the next access
    // rereads disk and the unsaved change is lost.
    if (doc != null) {
      domMap.put(project, doc);
    } else {
      clearCache(project);
    }
    myResourceChangedHandler.setActive(true);

    return lastSaveFailedReason == null;
  }

  /**
   * clears cached representations of project info (DOM document and property info).
   */
  private static void clearCache(IProject project) {
    domMap.remove(project);
    propMap.remove(project);
  }

  /**
   * checks if given IFile is editable and prompts user if there is a shell available.
   * @param f file to check.
   * @return true if the file is not read only (anymore).
   */
  private static boolean isEditable(IFile f) {
    // validateEdit lets the user or a team provider make the file writable. Its result is ignored
    // and the read-only flag is checked again. A shell created here is disposed.
    if (f.isReadOnly()) {
      boolean shellCreated = false;
      Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
      if (shell == null) {
        shell = new Shell();
        shellCreated = true;
      }
      ResourcesPlugin.getWorkspace().validateEdit(new IFile[] {f}, shell);
      if (shellCreated) {
        shell.dispose();
      }
    }
    return !f.isReadOnly();
  }


  /**
   * Returns the property for the given key of the given project. 
   * 
   * @returns <code>null</code> if no property for the given project 
   *          and key exists. 
   */
  public static String getProperty(IProject project, String key) {
    return getInfoProperty(project).getProperty(key);
  }

  /**
   * Returns an enumeration of the all property names of the specified project.
   */
  public static Enumeration propertyNames(IProject project) {
    return getInfoProperty(project).propertyNames();
  }

  /**
   * removes the property for given project.
   * @return true if property was successfully removed and written to disk.
   * @throws IllegalArgumentException
   */
  public static boolean removeProperty(IProject project, String key) {
    if ((project == null) || (key == null)) {
      throw new IllegalArgumentException("All arguments must not be null");
    }
    PropertyInfo pi = getInfoProperty(project);
    String oldValue = pi.getProperty(key);
    // Removing an absent key returns true without writing and without an event.
    if (oldValue == null) {
      // nothing to remove.
      return true;
    }
    pi.removeProperty(key);
    boolean ret = setInfoProperty(project, pi);
    // Listeners are notified only after a successful write; the new value is null.
    if (ret) {
      firePropertyChanged(project, key, oldValue, null);
    }
    return ret;
  }

  /**
   * Sets the property for the given key to the referenced project. Can only 
   * add Strings as values.
   * @return true if property was successfully set and written to disk.
   * @throws IllegalArgumentException
   */
  public static boolean setProperty(IProject project, String key, String value) {
    if ((project == null) || (key == null) || (value == null)) {
      throw new IllegalArgumentException("All arguments must not be null");
    }
    PropertyInfo pi = getInfoProperty(project);
    String oldValue = pi.getProperty(key);
    // Setting an unchanged value returns true without writing and without an event.
    if (value.equals(oldValue)) {
      // nothing to change
      return true;
    }
    pi.setProperty(key, value);
    boolean ret = setInfoProperty(project, pi);
    if (ret) {
      firePropertyChanged(project, key, oldValue, value);
    }
    return ret;
  }

  /**
   * @return the reason of the last failed save, or <code>null</code> if the last
   *         save succeeded.
   */
  public static SaveFailedReason getLastSaveFailedReason() {
    return lastSaveFailedReason;
  }
  
  /**
   * Describes why the last save of the project info failed.
   */
  public static class SaveFailedReason {
    private boolean isReadOnly;
    private Throwable exception;
    
    SaveFailedReason(boolean isReadOnly, Throwable exception) {
      this.isReadOnly = isReadOnly;
      this.exception = exception;
    }
    /**
     * @return true, if fail reason was read only.
     */
    public boolean isReadOnly() {
      return isReadOnly;
    }
  
    /**
     * if reason was read only then exception is <tt>null</tt>.
     * @see #isReadOnly()
     */
    public Throwable getException() {
      return exception;
    }
    
    /**
     * @return the path to the project info file relative to project root folder.
     */
    public String getProjectRelativeSavePath() {
      return INFO_FILENAME;
    }
  }

  /**
   * Adds a listener for all property changes of all projects.
   */
  public static void addPropertyListener(IProjectInfoPropertyListener listener) {
    // The empty key stands for all properties. The keyed variant rejects blank keys, so it cannot
    // register under this one.
    internalAddPropertyListener(listener, "");
  }
  
  /**
   * Add a PropertyListener for a specific key.
   * @param key the listener is only notified about changes of the property
   *            with this key.
   * @param listener the listener to add.
   */
  public static void addPropertyListener(IProjectInfoPropertyListener listener, String key) {
    if ((key == null) || (key.trim().length() == 0)) {
      throw new IllegalArgumentException("key must be a String with length >0");
    }
    internalAddPropertyListener(listener, key);
  }

  private static void internalAddPropertyListener(IProjectInfoPropertyListener listener, String key) {
    if (listener == null) {
      throw new IllegalArgumentException("listener == null");
    }
    synchronized (myPropertyListeners) {
      List keyListener = (List) myPropertyListeners.get(key);
      if (keyListener == null) {
        keyListener =new ArrayList();
        myPropertyListeners.put(key, keyListener);
      }
      // A listener is stored once per key, but the same listener may be registered under several
      // keys.
      if (keyListener.contains(listener)) {
        // this listener is already registered.
       return;
      } 
      keyListener.add(listener);  
    }
  }

  /**
   * Removes the listener from every key.
   */
  public static void removePropertyListener(IProjectInfoPropertyListener listener) {
    if (listener == null) {
      return;
    }
    synchronized (myPropertyListeners) {
      Iterator iter = myPropertyListeners.keySet().iterator();
      while (iter.hasNext()) {
        List listeners = (List) myPropertyListeners.get(iter.next());
        if (listeners.contains(listener)) {
          listeners.remove(listener);
        }
      }
    } 
  }
  
  /**
   * Fires property changed event to listeners of this object.
   */
  private static void firePropertyChanged(IProject project, String key, String oldValue, String newValue) {
    List listenerList;
    synchronized (myPropertyListeners) {
      // Listeners are copied under the lock and called outside it, so a listener may add or remove
      // listeners while being notified.
      listenerList = getPropertyListeners(key);
    }
    Iterator iter = listenerList.iterator();
    while (iter.hasNext()) {
      ((IProjectInfoPropertyListener) iter.next()).propertyChanged(project, key, oldValue, newValue);
    }
  }
  
  /**
   * Listeners for all keys come first, then those for this key. A listener registered both ways is
   * notified twice.
   */
  private static List getPropertyListeners(String key) {
    List ret = new ArrayList();
    List listenerList = (List) myPropertyListeners.get("");
    if (listenerList != null) {
      ret.addAll(listenerList);
    }
    listenerList = (List) myPropertyListeners.get(key);
    if (listenerList != null) {
      ret.addAll(listenerList);
    }
    return ret;
  }

  static {
    try {
      try {
        // The preferred factory is tried first; if it cannot be created, the default JAXP factory
        // is used.
        dbf = new DocumentBuilderFactoryImpl();
      } catch (Throwable th) {
        tracer.warning("com.sap.engine.lib.jaxp.DocumentBuilderFactoryImpl is not availible", th);
      }
      mySerializer = new DOMSerializer();
      if (dbf == null) {
        dbf = DocumentBuilderFactory.newInstance();
      }
      // The "Properties" handler is always registered, and the property methods depend on it.
      complexInfoImplMap.put("Properties", new PropertyInfo(null));
      myBuilder = dbf.newDocumentBuilder();
      // external entities of the info file are never resolved
      myBuilder.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          // Every external entity resolves to empty input, so parsing never reads DTDs or other
          // files.
          return new InputSource(new StringReader(""));
        }
      });
    } catch (ParserConfigurationException e) {
      tracer.error("Failed to create DocumentBuilder", e);
    }
    // The listener is registered when the class is initialized and stays registered.
    myResourceChangedHandler = new MyResourceChangedHandler();
    ResourcesPlugin.getWorkspace().addResourceChangeListener(myResourceChangedHandler);
  }

  private static Document parse(InputStream ins) throws SAXException, IOException {
    Document doc = null;
    doc = myBuilder.parse(ins);
    return doc;
  }

  private static Document newDocument() {
    Document doc = myBuilder.newDocument();
    return doc;
  }

  /**
   * Returns the Element (of the specified document) that the specified infoId
   * points to.
   * Returns null if the info doesn't exist in the document.
   */
  private static Element getElement(Document document, String infoId) {
    Element ret = null;
    // Only direct children of the root are searched, and the first match wins.
    NodeList nodelist = document.getDocumentElement().getChildNodes();
    for (int i = 0; i < nodelist.getLength() && ret == null; i++) {
      Node node = nodelist.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(infoId)) {
        ret = (Element) node;
      }
    }
    return ret;
  }

  /**
   * Removes the information element under the subtree of the root element in a
   * document.
   * This is a helper method and only used  before a complex element is set.
   * Example usage see setComplexInfo().
   */
  private static void removeElement(Document doc, String infoId) {
    Element toRemove = getElement(doc, infoId);
    if (toRemove != null) {
      doc.getDocumentElement().removeChild(toRemove);
    }
  }
  
  /**
   * Adds an empty element to the document specified by document with the subtree
   * indicated by infoId.
   * This is a helper method and only used  before a complex element is set.
   * Example usage see setComplexInfo().
   *   
   */
  private static Element addElement(Document doc, String infoId) {
    Element element = doc.createElement(infoId);
    doc.getDocumentElement().appendChild(element);
    return element;
  }

  /**
   * Returns the info file from the given project.
   */
  private static IFile getInfoFile(IProject prj) {
    IFile ret = null;
    // The info file always lives directly in the project root.
    ret = prj.getFile(INFO_FILENAME);
    return ret;
  }

  private static Document createEmptyInfoDocument() {
    Document ret = newDocument();
    Element mainTag = ret.createElement(INFO_MAINTAG);
    ret.appendChild(mainTag);
    return ret;
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class projectInfoClass;

  static class MyResourceChangedHandler implements IResourceDeltaVisitor, IResourceChangeListener {
    private boolean active = true;

    /**
     * @see IResourceChangeListener
     */
    public void resourceChanged(IResourceChangeEvent event) {
      if (!isActive()) {
        return;
      }
      try {
        IResourceDelta delta = null;
        // Only POST_CHANGE events with a delta are visited.
        if (event.getType() == IResourceChangeEvent.POST_CHANGE && (delta = event.getDelta()) != null) {
          delta.accept(this);
        }
      } catch (CoreException e) {
        tracer.log(4, "Error in ResourceChangeListener", e);
      }
    }

    /**
     * @see IResourceDeltaVisitor
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
      IResource res = delta.getResource();
      // The project-relative path must equal the file name exactly, so only the info file in the
      // project root matches.
      if (INFO_FILENAME.equals(res.getProjectRelativePath().toString())) {
        // info file is changed
        IProject affPrj = res.getProject();
        // Evicts the cached document and properties, so the next access reloads the file.
        domMap.remove(affPrj);
        propMap.remove(affPrj);
      }
      // return true so that the children of this delta are visited as well.
      return true;
    }

    /**
     * Returns the active.
     * @return boolean
     */
    public boolean isActive() {
      return active;
    }

    /**
     * Sets the active.
     * @param active The active to set
     */
    public void setActive(boolean active) {
      this.active = active;
    }

  }
}
