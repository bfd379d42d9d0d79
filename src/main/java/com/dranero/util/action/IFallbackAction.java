package com.dranero.util.action;

/**
 * Marker interface to do not use same actions for the automatic calculation.
 */
public interface IFallbackAction {

}
