package com.dranero.util.insight.interfaces;

/**
 * <p>Marker interface for a reference to "meta data" of a model element.</p>
 */
public interface MetaDataReferenceI {

}
