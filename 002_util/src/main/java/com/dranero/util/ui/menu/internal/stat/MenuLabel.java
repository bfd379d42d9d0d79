/*
 * Menu entry that pairs an action with a label provider and passes every text, image, shortcut and
 * description read straight to that provider. Writes reach the provider only when it implements
 * IMutableMenuLabelProvider. Otherwise they are dropped without error, so a later read still
 * returns the provider's own value.
 */
package com.dranero.util.ui.menu.internal.stat;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.menu.IMenuLabelProvider;
import com.dranero.util.ui.menu.IMenuStatus;
import com.dranero.util.ui.menu.IMutableMenuLabel;
import com.dranero.util.ui.menu.IMutableMenuLabelProvider;

import org.eclipse.swt.graphics.Image;

public class MenuLabel extends MenuItem implements IMutableMenuLabel {
	private IAction action;

	private IMenuLabelProvider labelProvider;

	public MenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus, final IAction action) {
		this(labelProvider, menuStatus);
		setAction(action);
	}

	/**
	 * Leaves the action null; RadioMenuLabel and SubMenuLabel use this form when they are given no
	 * action.
	 */
	public MenuLabel(final IMenuLabelProvider labelProvider, final IMenuStatus menuStatus) {
		super(menuStatus);
		setLabelProvider(labelProvider);
	}

	public void setLabelProvider(final IMenuLabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public IMenuLabelProvider getLabelProvider() {
		return this.labelProvider;
	}

	public void setAction(final IAction action) {
		this.action = action;
	}

	public IAction getAction() {
		return this.action;
	}

	/**
	 * A provider must be set, since every getter dereferences it without a null check.
	 */
	public Image getImage() {
		return getLabelProvider().getImage();
	}

	public String getShortcut() {
		return getLabelProvider().getShortcut();
	}

	public String getText() {
		return getLabelProvider().getText();
	}

	/**
	 * The instanceof check guards the cast. With a read-only provider this call has no effect, and
	 * getImage keeps returning the provider's image.
	 */
	public void setImage(final Image image) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			((IMutableMenuLabelProvider) getLabelProvider()).setImage(image);
		}
	}

	public void setShortcut(final String shortcut) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			((IMutableMenuLabelProvider) getLabelProvider()).setShortcut(shortcut);
		}
	}

	public void setText(final String text) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			((IMutableMenuLabelProvider) getLabelProvider()).setText(text);
		}
	}

	public String getDescription() {
		return getLabelProvider().getDescription();
	}

	public void setDescription(final String description) {
		if (getLabelProvider() instanceof IMutableMenuLabelProvider) {
			((IMutableMenuLabelProvider) getLabelProvider()).setDescription(description);
		}
	}

}
