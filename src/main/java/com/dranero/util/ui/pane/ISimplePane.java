/*
 * Adds nothing to ITitledPane; it only types the simple-pane creators' results.
 */
package com.dranero.util.ui.pane;

public interface ISimplePane extends ITitledPane 
{
}
