/*
 * Static entry point for node-access helpers. The read and write helpers not tied to a node are
 * created on first request and then reused for every later call, while each request for a
 * node-bound accessor builds a new wrapper around the given node.
 */
package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import org.w3c.dom.Node;

public abstract class NodeAccess {
  private static final Location TRACE_LOCATION = 
  	Location.getLocation(NodeAccess.class.getName());
	/**
	 * Set lazily by the getters below and never reset; NodeReadAccess's constructor obtains the
	 * read helper through its getter.
	 */
	private static NodeReadAccessStaticI mNodeReadAccessStatic = null;
	private static NodeWriteAccessStaticI mNodeWriteAccessStatic = null;

  public static NodeReadAccessStaticI getNodeReadAccessStatic(){
		TRACE_LOCATION.entering("getNodeReadAccessStatic()");
  	if (mNodeReadAccessStatic == null)
  		mNodeReadAccessStatic = new NodeReadAccessStatic();
    return mNodeReadAccessStatic;
  }

  public static NodeReadAccessI getNodeReadAccess(Node iNode){
  	TRACE_LOCATION.entering("getNodeReadAccess(org.w3c.dom.Node)");
  	NodeReadAccessI lNodeReadAccess = new NodeReadAccess(iNode);
    return lNodeReadAccess;
  }
	
  public static NodeWriteAccessStaticI getNodeWriteAccessStatic(){
  	TRACE_LOCATION.entering("getNodeWriteAccessStatic()");
  	if (mNodeWriteAccessStatic == null)
  		mNodeWriteAccessStatic = new NodeWriteAccessStatic();
    return mNodeWriteAccessStatic;
  }

  public static NodeWriteAccessI getNodeWriteAccess(Node iNode){
  	TRACE_LOCATION.entering("getNodeWriteAccess(org.w3c.dom.Node)");
  	NodeWriteAccessI lNodeWriteAccess = new NodeWriteAccess(iNode);
    return lNodeWriteAccess;
  }

}
