/*
 * Keeps per-project settings in an XML info file at each project's root, held as one parsed DOM
 * document per project in a static cache. Named sections under the root element are read and
 * written through ComplexInfo handlers registered by tag; the key/value section is handled by
 * PropertyInfo, whose objects are cached per project as well. A write replaces its section
 * element, serializes the whole document and writes the file, and listeners for that key, or for
 * all keys, are told only after a successful save. A workspace listener drops a project's cached
 * entries whenever its info file changes, and it is paused while a save runs.
 */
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
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ProjectInfo {
	
	/**
	 * Holds this class's Class object; it is filled on first use by the tracer initializer below.
	 */
	static Class projectInfoClass;

	/**
	 * This initializer must come before the static block, because static initializers run in
	 * textual order and the block logs through this tracer.
	 */
	private static final TracerI tracer = TracingManager.getTracer(ProjectInfo.projectInfoClass == null ? (ProjectInfo.projectInfoClass = classForName("com.dranero.util.projectinfo.ProjectInfo")) : ProjectInfo.projectInfoClass);

	public static final String INFO_FILENAME=".tssapinfo";
	private static final String INFO_MAINTAG="DRANERO-INFO";
	
	/**
	 * These parser objects are shared by all projects; myBuilder stays null if creating it fails
	 * below.
	 */
	private static DocumentBuilderFactory dbf;
	private static DocumentBuilder myBuilder;
	private static DOMSerializer mySerializer;

	private static MyResourceChangedHandler myResourceChangedHandler;
	
	/**
	 * domMap maps project to Document, propMap maps project to PropertyInfo, complexInfoImplMap
	 * maps section tag to the handler that builds its objects, and myPropertyListeners maps key to
	 * a listener list, with "" holding the listeners for all keys.
	 */
	private static HashMap domMap = new HashMap();
	private static HashMap propMap = new HashMap();
	private static HashMap complexInfoImplMap = new HashMap();
	private static Map myPropertyListeners = new HashMap();
	
	/**
	 * This is reset at the start of each save, so it only ever describes the most recent save.
	 */
	private static SaveFailedReason lastSaveFailedReason;
	
	static {
		try {
			/*
			 * Falls die SAP-Implementierung nicht verfuegbar ist,
			 * wird die Standard-Factory verwendet.
			 */
			try {
				// Any Throwable is caught here, including a class that cannot be loaded at
				// runtime, so that the standard factory below is used instead.
				dbf = new DocumentBuilderFactoryImpl();
			} catch (Throwable t) {
				tracer.warning("com.sap.engine.lib.jaxp.DocumentBuilderFactoryImpl is not availible", t);
			}
			
			mySerializer = new DOMSerializer();
			if (dbf == null) {
				dbf = DocumentBuilderFactory.newInstance();
			}
			try {
				// Asks the parser to reject any DOCTYPE declaration; a factory that does not know
				// this feature only logs a warning.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Throwable t) {
				tracer.warning("DOCTYPE declarations can not be disabled", t);
			}
			// The handler for the "Properties" section carries no properties of its own; it is
			// only used through createInfoObject, which builds fresh instances.
			complexInfoImplMap.put(PropertyInfo.MAIN_PROP_TAG, new PropertyInfo(null));
			
			myBuilder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException pce ) {
			tracer.error("Failed to create DocumentBuilder", pce);
		}

		myResourceChangedHandler = new MyResourceChangedHandler();
		// One listener serves all projects for the lifetime of this class.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(myResourceChangedHandler);
	}
		
	/**
	 * A later registration for the same tag replaces the earlier handler.
	 */
	public static void addComplexInfoHandler(String propertyTag, ComplexInfo complexInfo) {
		complexInfoImplMap.put(propertyTag, complexInfo);
	}

	/**
	 * On a cache miss the PropertyInfo is built from the document, empty if the section is
	 * missing. Changes made to the returned object stay in the cache until they are saved or the
	 * cache is cleared.
	 */
	private static PropertyInfo getInfoProperty(IProject project) {
		PropertyInfo result = null;
		if (propMap.containsKey(project)) {
			result = (PropertyInfo)propMap.get(project);
		} else {
			result = (PropertyInfo)getComplexInfo(project, PropertyInfo.MAIN_PROP_TAG);
			propMap.put(project, result);
		}
		return result;
	}
	
	
	private static boolean setInfoProperty(IProject project, PropertyInfo infoProperty) {
		// The object is cached before the save; if the save fails, saveDocumentInfo clears this
		// entry again, so the next read reloads from the file.
		propMap.put(project, infoProperty);
		return setComplexInfo(project, infoProperty, PropertyInfo.MAIN_PROP_TAG);
	}
	
	
	/**
	 * The first element with this tag is removed and a new, empty one is appended at the end, so
	 * the section moves to last place. The cached document is changed in place even when writing
	 * the file fails, in which case the cache is dropped.
	 */
	public static boolean setComplexInfo(IProject project, ComplexInfo info, String tag) {
		Document doc = getInfoDocument(project);
		removeElement(doc, tag);
		Element e = addElement(doc, tag);
		DOMMemento m = new DOMMemento(doc, e);
		info.saveState(m);
		return saveDocumentInfo(project, doc);
	}

	/**
	 * Returns null when no handler is registered for the tag; a handler receives a null memento
	 * when the file has no such section.
	 */
	public static Object getComplexInfo(IProject project, String tag) {
		Object result = null;
		Document doc = getInfoDocument(project);
		Element e = getElement(doc, tag);
		
		ComplexInfo ci = (ComplexInfo)complexInfoImplMap.get(tag);
		if (ci != null) {
			if (e != null) {
				DOMMemento m = new DOMMemento(doc, e);
				result = ci.createInfoObject(m);
			} else {
				/*
				 * No Element with the tag in the Info File
				 */
				result = ci.createInfoObject(null);
			}
		} 
		return result;
	}	
	
	
	/**
	 * The file is loaded on first access only. A parse error is logged and an empty document
	 * holding only the root element is cached in its place, so the next save overwrites the
	 * unreadable file.
	 */
	private static Document getInfoDocument(IProject project) {
		Document result = null;
		if (domMap.containsKey(project)) {
			result = (Document)domMap.get(project);
		} else {
			IFile infoFile = getInfoFile(project);
			if (infoFile.exists()) {
				try {
					result = parse(infoFile.getContents(true));
				} catch (Exception e) {
					tracer.error("Error parsing info file "+INFO_FILENAME+" from project "+project.getName(), e);
				}
			}
			
			if (result == null) {
				/* es gibt noch keine lesbare .tssapinfo datei in diesem projekt
				 * daher erstelle ein neues document */
				result = createEmptyInfoDocument();
			}
			domMap.put(project, result);
		}
		return result;
	}
	
	private static boolean saveDocumentInfo(IProject project,  Document doc) {
		lastSaveFailedReason = null;
		try {
			// Paused so that this class's own write is not taken as an outside edit that empties
			// the cache.
			myResourceChangedHandler.setActive(false);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			mySerializer.write(doc, bout);
			
			IFile infoFile = getInfoFile(project);
			if (!infoFile.exists()) {
				infoFile.create(new ByteArrayInputStream(bout.toByteArray()), false, new NullProgressMonitor());
			} else {
				// For a read-only file the user may be asked to make it writable; if it stays
				// read-only nothing is written and the reason is read-only with no exception.
				if (isEditable(infoFile)) {
					infoFile.setContents(new ByteArrayInputStream(bout.toByteArray()), true, false, new NullProgressMonitor());
				} else {
					doc = null;
					lastSaveFailedReason = new SaveFailedReason(true, null);
				}				
			}
		} catch (Throwable e) {
			tracer.error("Error saving Project Info", e);
			lastSaveFailedReason = new SaveFailedReason(false, e);
			doc = null;
		}
		// After a success the saved document stays cached. After any failure both caches for the
		// project are dropped, so unsaved in-memory changes are discarded and the next access
		// rereads the file.
		if (doc != null) {
			domMap.put(project, doc);
		} else {
			clearCache(project);
		}
		myResourceChangedHandler.setActive(true);
		return lastSaveFailedReason == null;
	}
	
	private static void clearCache(IProject project) {
		domMap.remove(project);
		propMap.remove(project);
	}
	
	/**
	 * Fordert bei einer ReadOnly IFile ueber validateEdit den User auf,
	 * die Datei editierbar zu machen
	 */
	private static boolean isEditable(IFile file) {
		if (file.isReadOnly()) {
			boolean disposeShell = false;
			// When the active window has no shell, a temporary one is created for the prompt and
			// disposed of afterwards.
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			if (shell == null) {
				shell = new Shell();
				disposeShell = true;
			}
			ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{file}, shell);
			if (disposeShell) {
				shell.dispose();
			}
		}
		
		// The status returned by validateEdit is ignored; only the file's read-only flag, checked
		// again after the prompt, decides the result.
		return !file.isReadOnly();
	}

	public static String getProperty(IProject project, String key) {
		PropertyInfo pi = getInfoProperty(project);
		return pi.getProperty(key);
	}
	
	public static Enumeration propertyNames(IProject project) {
		PropertyInfo pi = getInfoProperty(project);
		return pi.propertyNames();
	}
	
	
	
	/**
	 * Removing a key that is absent returns true without saving or notifying anyone; listeners
	 * receive null as the new value.
	 */
	public static boolean removeProperty(IProject project, String key) {
		if (project == null || key == null ) {
			throw new IllegalArgumentException("All arguments must not be null");
		}

		boolean result = false;
		
		PropertyInfo pi = getInfoProperty(project);
		String oldValue = pi.getProperty(key);
		
		if (oldValue == null) {
			return true;
		}
		
		pi.removeProperty(key);
		result = setInfoProperty(project, pi);			
		if (result) {
			firePropertyChanged(project, key, oldValue, null);
		}
		return result;
	} 
	
	/**
	 * Example: setting "a" to "1" while it is already "1" returns true with no write and no event.
	 * Changing it to "2" saves and, on success, fires with old value "1" and new value "2". If the
	 * save fails, no event fires and the change is lost with the cleared cache.
	 */
	public static boolean setProperty(IProject project, String key, String value) {
		if (project == null || key == null || value == null) {
			throw new IllegalArgumentException("All arguments must not be null");
		}

		boolean result = false;
		
		PropertyInfo pi = getInfoProperty(project);
		String oldValue = pi.getProperty(key);
		
		if (value.equals(oldValue)) {
			return true;
		}
		
		pi.setProperty(key, value);
		result = setInfoProperty(project, pi);
		
		if (result) {
			firePropertyChanged(project, key, oldValue, value);
		}
		
		return result;
	} 
	
	
	/**
	 * Either read-only with a null exception, or not read-only and carrying the Throwable caught
	 * while saving.
	 */
	public static class SaveFailedReason {
		private boolean isReadOnly;
		private Throwable exception;

		SaveFailedReason(boolean isReadOnly, Throwable exception) {
			this.isReadOnly = isReadOnly;
			this.exception = exception;
		}
		
		public boolean isReadOnly() {
			return isReadOnly;
		}

		public Throwable getException() {
			return exception;
		}
		
		public String getProjectRelativeSavePath() {
			return ProjectInfo.INFO_FILENAME;
		}
	}
	
	public static SaveFailedReason getLastSaveFailedReason() {
		return lastSaveFailedReason;
	}
	
	/**
	 * Registered under the empty key, so this listener is told about changes to every key.
	 */
	public static void addPropertyListener(IProjectInfoPropertyListener listener) {
		internalAddPropertyListener(listener, "");
	}

	public static void addPropertyListener(IProjectInfoPropertyListener listener, String key) {
		// Blank keys are rejected because "" is reserved for listeners on all keys.
		if (key == null || key.trim().length() == 0) {
			throw new IllegalArgumentException("key must be a String with length >0");
		}
		internalAddPropertyListener(listener, key);
	}

	private static void internalAddPropertyListener(IProjectInfoPropertyListener listener, String key) {
		if (listener == null) {
			throw new IllegalArgumentException("listener == null");
		}
		synchronized (myPropertyListeners) {
			List listeners = (List)myPropertyListeners.get(key);
			if (listeners == null) {
				listeners = new ArrayList();
				myPropertyListeners.put(key, listeners);
			}
			// Adding the same listener twice under one key is ignored, but a listener registered
			// under both "" and a key is notified twice for that key.
			if (listeners.contains(listener)) {
				return;
			}
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes the listener from every key's list; lists that become empty stay in the map.
	 */
	public static void removePropertyListener(IProjectInfoPropertyListener listener) {
		if (listener != null) {
			synchronized (myPropertyListeners) {
				Iterator keys = myPropertyListeners.keySet().iterator();
				while (keys.hasNext()) {
					List listeners = (List)myPropertyListeners.get(keys.next());
					if (listeners.contains(listener)) {
						listeners.remove(listener);
					}
				}
			}
		}
	}
	
	private static void firePropertyChanged(IProject project, String key, String oldValue, String newValue) {
		List listeners = null;		
		// Listeners are copied under the lock and called outside it, so a callback may add or
		// remove listeners while the loop runs.
		synchronized (myPropertyListeners) {
			listeners = getPropertyListeners(key);
		}
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			IProjectInfoPropertyListener listener = (IProjectInfoPropertyListener)iterator.next();
			listener.propertyChanged(project, key, oldValue, newValue);
		}
	}
	
	/**
	 * The caller must hold the lock on myPropertyListeners. Listeners for all keys come first,
	 * followed by those for this key.
	 */
	private static List getPropertyListeners(String key) {
		List result = new ArrayList();
		List l = (List)myPropertyListeners.get("");
		if (l != null) {
			result.addAll(l);
		}
		l = (List)myPropertyListeners.get(key);
		if (l != null) {
			result.addAll(l);
		}
		return result;
	}
	
	private static Document parse(InputStream in) throws SAXException, IOException {
		Document result = null;
		
		result = myBuilder.parse(in);
		return result;
	}
	
	private static Document newDocument() {
		Document result = null;
		result = myBuilder.newDocument();
		return result;
	}
	
	/**
	 * Only direct children of the root element are searched, and the first element whose name
	 * matches wins.
	 */
	private static Element getElement(Document doc, String tag) {
		Element result = null;
		NodeList childs = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < childs.getLength() && result == null; i++) {
			Node curr = childs.item(i);
			if (curr.getNodeType() == Node.ELEMENT_NODE && curr.getNodeName().equals(tag)) {
				result = (Element)curr;
			}	
		}
		return result;
	}
	
	static class MyResourceChangedHandler implements IResourceDeltaVisitor, IResourceChangeListener {
		
		private boolean active = true;
		
		/**
		 * Events are ignored while a save is running, and only POST_CHANGE deltas are visited.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			if (!isActive()) {
				return;
			}
			
			try {
				IResourceDelta delta = null;				
				if (event.getType() == IResourceChangeEvent.POST_CHANGE && (delta = event.getDelta()) != null) {
					delta.accept(this);
				}
			} catch (CoreException e) {
				tracer.log(IStatus.ERROR, "Error in ResourceChangeListener", e);
			}
		}
		
		/**
		 * Any delta whose project-relative path equals the info file name, whether added, changed
		 * or removed, drops that project's cached document and properties. Returning true
		 * continues the visit into child deltas.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource r = delta.getResource(); 
			if (INFO_FILENAME.equals(r.getProjectRelativePath().toString())) {
				IProject p = r.getProject();
				domMap.remove(p);
				propMap.remove(p);
			}
			
			return true;
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}
	
	/**
	 * Entfernt ein Element mit dem Tag <code>String tag</code> aus dem document <code>Document doc</code>
	 * 
	 * @param doc darf nicht null sein
	 * @param tag darf nicht null sein
	 */
	private static void removeElement(Document doc, String tag) {
		Element e = getElement(doc, tag);
		if (e != null) {
			doc.getDocumentElement().removeChild(e);
		}
	}
	
	/**
	 * Erzeugt ein Element mit dem Tag <code>String tag</code> an  <code>Document doc</code> 
	 * 
	 * @param doc darf nicht null sein
	 * @param tag darf nicht null sein
	 * @return <code>Element</code> das neu erzeugte Element
	 */
	private static Element addElement(Document doc, String tag) {
		Element result = doc.createElement(tag);
		doc.getDocumentElement().appendChild(result);
		return result;
	}
	
	
	/**
	 * returns the .tssapinfo <code>IFile</code> of the <code>IProject</code>.
	 * 
	 * @return the info file
	 */
	private static IFile getInfoFile(IProject project) {
		return project.getFile(INFO_FILENAME);
	}
	
	private static Document createEmptyInfoDocument() {
		// A fresh document holds only the root element INFO_MAINTAG, which getElement and
		// addElement rely on.
		Document result = newDocument();
		result.appendChild(result.createElement(INFO_MAINTAG));
		return result;
	}

	/**
	 * Ruft <code>Class.forName()</code> auf
	 * @param className
	 * @return <code>Class</code> die geladene Class
	 * @throws <code>NoClassDefFoundError</code> wenn die <code>Class</code> nicht gefunden wuerde.
	 */
	static Class classForName(String className) {
		try {
			// The checked exception is turned into an Error so that this can be called from a
			// static field initializer.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
