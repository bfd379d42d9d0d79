package com.dranero.util.ui.reuse.java;

/** <p>
 *  This is a marker-interface for our framework to identify which data
 *  can be handled for which component.
 *  </p>
 *  <p>
 *  Subclass to implement more sophisticated part of a data-model. 
 *  </p>
 *
 */
public interface IData
{

}
