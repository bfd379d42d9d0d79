package com.dranero.util.insight.interfaces;

/**
 * <p>A list of properties associated with an object.</p>
 */
public interface PropertyListI {

}
