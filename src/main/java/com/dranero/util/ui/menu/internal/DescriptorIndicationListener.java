package com.dranero.util.ui.menu.internal;

import org.eclipse.swt.events.ArmListener;
import org.eclipse.swt.events.MenuListener;

/**
 * a aggregation of <code>ArmListener</code> and <code>MenuListener</code>
 * interfaces.
 */
public interface DescriptorIndicationListener extends ArmListener, MenuListener {
}
