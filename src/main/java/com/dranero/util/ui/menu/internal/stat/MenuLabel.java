package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IMutableMenuLabel;
import com.dranero.util.ui.menu.IMutableMenuLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Text, image, shortcut and description always come from the label provider; this class only
 * forwards them.
 */
public class MenuLabel extends MenuItem implements IMutableMenuLabel {

	/**
	 * The action value.
	 */
	private IAction action;

	/**
	 * The labelProvider value.
	 */
	private IMenuLabelProvider labelProvider;

	/**
	 * @see MenuLabel#MenuLabel(IMenuLabelProvider, IMenuStatus)
	 */
	public MenuLabel(
		IMenuLabelProvider labelProvider,
		IMenuStatus menuStatus,
		IAction action) {
		// The two-argument constructor runs first, so the action is set after the status and the
		// provider.
		this(labelProvider, menuStatus);
		setAction(action);
	}

	/**
	 * @see MenuItem#MenuItem(IMenuStatus)
	 */
	public MenuLabel(IMenuLabelProvider labelProvider, IMenuStatus menuStatus) {
		super(menuStatus);
		setLabelProvider(labelProvider);
	}

	/**
	 * Sets the labelProvider value.
	 * @param labelProvider the labelProvider value.
	 */
	public void setLabelProvider(IMenuLabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	/**
	 * Return the labelProvider value.
	 * @return the labelProvider value.
	 */
	public IMenuLabelProvider getLabelProvider() {
		return labelProvider;
	}

	/**
	 * Sets the action value.
	 * @param action the action value.
	 */
	public void setAction(IAction action) {
		this.action = action;
	}

	/**
	 * Return the action value.
	 * @return the action value.
	 */
	public IAction getAction() {
		return action;
	}

	/**
	 * @see IMenuLabelProvider#getImage()
	 */
	public Image getImage() {
		// All of these getters need a non-null label provider.
		return getLabelProvider().getImage();
	}

	/**
	 * @see IMenuLabelProvider#getShortcut()
	 */
	public String getShortcut() {
		return getLabelProvider().getShortcut();
	}

	/**
	 * @see IMenuLabelProvider#getText()
	 */
	public String getText() {
		return getLabelProvider().getText();
	}

	/**
	 * @see IMutableMenuLabel#setImage(Image)
	 */
	public void setImage(Image image) {
		// This and the other setters only take effect when the provider is an
		// IMutableMenuLabelProvider. Otherwise the value is dropped without notice.
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			IMutableMenuLabelProvider mutable =
				((IMutableMenuLabelProvider) getLabelProvider());
			mutable.setImage(image);
		}
	}

	/**
	 * @see IMutableMenuLabel#setShortcut(String)
	 */
	public void setShortcut(String shortcut) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			IMutableMenuLabelProvider mutable =
				((IMutableMenuLabelProvider) getLabelProvider());
			mutable.setShortcut(shortcut);
		}
	}

	/**
	 * @see IMutableMenuLabel#setText(String)
	 */
	public void setText(String text) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			IMutableMenuLabelProvider mutable =
				((IMutableMenuLabelProvider) getLabelProvider());
			mutable.setText(text);
		}
	}

	/**
	 * @see com.dranero.util.ui.menu.IMenuLabelProvider#getDescription()
	 */
	public String getDescription() {
		return getLabelProvider().getDescription();
	}
	/**
	 * @see com.dranero.util.ui.menu.IMutableMenuLabel#setDescription(String)
	 */
	public void setDescription(String text) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			IMutableMenuLabelProvider mutable =
				((IMutableMenuLabelProvider) getLabelProvider());
			mutable.setDescription(text);
		}
	}
}
