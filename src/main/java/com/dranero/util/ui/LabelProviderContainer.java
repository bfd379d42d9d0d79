/*
 * Label provider that combines a list of other label providers. Text and image come from the first
 * provider, in insertion order, that returns non-null, and otherwise from the configured defaults.
 * Tooltips are looked up the same way among the providers that offer them. A listener attached to
 * each added provider forwards its change events, so viewers that use this container refresh when
 * any member changes.
 */
package com.dranero.util.ui;

import java.util.Vector;

import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;

public class LabelProviderContainer extends LabelProvider implements ILabelProviderContainer, ITooltipProvider {

	private Vector labelProviderVector;
	private ILabelProviderListener lPListener;
	private String defaultText = "";
	private Image defaultImage = null;

	public LabelProviderContainer() {
	}

	/**
	 * Set default label 
	 * @param defaultText
	 * @see LabelProviderContainer#setDefaultText
	 */
	public LabelProviderContainer(String defaultText) {
		this();
		setDefaultText(defaultText);
	}

	/**
	 * Set default label and default image 
	 * @param defaultText
	 * @param defaultImage
	 * @see LabelProviderContainer#setDefaultText
	 * @see LabelProviderContainer#setDefaultImage
	 */
	public LabelProviderContainer(String defaultText, Image defaultImage) {
		this(defaultText);
		setDefaultImage(defaultImage);
	}

	public Image getImage(Object element) {
		Image ret = null;
		ILabelProvider[] lps = getLabelProviders();
		// Stops at the first non-null image; if provider A returns null and provider B returns an
		// image, B's image is used and later providers are not asked.
		for (int i = 0; ret == null && i < lps.length; ++i) {
			ILabelProvider lp = lps[i];
			ret = lp.getImage(element);
		}
		// Falls back to the default image, which is null unless one was set.
		if (ret == null) {
			ret = getDefaultImage();
		}
		return ret;
	}

	public String getText(Object element) {
		String ret = null;
		ILabelProvider[] lps = getLabelProviders();
		for (int i = 0; ret == null && i < lps.length; ++i) {
			ILabelProvider lp = lps[i];
			ret = lp.getText(element);
		}
		if (ret == null)
			ret = getDefaultText();
		return ret;
	}

	/**
	 * Unlike text and image, tooltips have no default, so this returns null when no provider
	 * yields one.
	 */
	public String getTooltipText(Object element) {
		String ret = null;
		ILabelProvider[] lps = getLabelProviders();
		for (int i = 0; ret == null && i < lps.length; ++i) {
			ILabelProvider lp = lps[i];
			// A decorating provider is unwrapped one level, so the tooltip comes from the provider
			// it decorates.
			if (lp instanceof DecoratingLabelProvider) {
				DecoratingLabelProvider dlp = (DecoratingLabelProvider) lp;
				lp = dlp.getLabelProvider();
			}
			if (lp instanceof ITooltipProvider) {
				ITooltipProvider tp = (ITooltipProvider) lp;
				ret = tp.getTooltipText(element);
			}
		}
		return ret;
	}

	public String getDefaultText() {
		return defaultText;
	}

	private Vector getLabelProviderVector() {
		if (labelProviderVector == null)
			labelProviderVector = new Vector();
		return labelProviderVector;
	}

	/**
	 * The shared listener is attached only when the provider is not yet in the list, but the
	 * provider is appended either way.
	 */
	public boolean addLabelProvider(ILabelProvider lp) {
		if (!getLabelProviderVector().contains(lp))
			lp.addListener(getLabelProviderListener());
		return getLabelProviderVector().add(lp);
	}

	public ILabelProvider[] getLabelProviders() {
		ILabelProvider[] ret = new ILabelProvider[0];
		ret = (ILabelProvider[]) getLabelProviderVector().toArray(ret);
		return ret;
	}

	/**
	 * Removes providers from a snapshot array, so changing the vector does not disturb the loop.
	 */
	public void removeAllLabelProviders() {
		ILabelProvider[] labelProviders = getLabelProviders();
		for (int i = 0; i < labelProviders.length; i++) {
			ILabelProvider lp = labelProviders[i];
			removeLabelProvider(lp);
		}
	}

	public boolean removeLabelProvider(ILabelProvider lp) {
		if (getLabelProviderVector().contains(lp))
			lp.removeListener(getLabelProviderListener());
		return getLabelProviderVector().remove(lp);
	}

	private ILabelProviderListener getLabelProviderListener() {
		if (lPListener == null)
			lPListener = new LabelProviderListner();
		return lPListener;
	}

	/**
	 * Re-fires each member provider's change event to this container's own listeners.
	 */
	private class LabelProviderListner implements ILabelProviderListener {
		public void labelProviderChanged(LabelProviderChangedEvent event) {
			fireLabelProviderChanged(event);
		}
	}

	public void setDefaultText(String defaultText) {
		this.defaultText = defaultText;
	}

	public Image getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(Image defaultImage) {
		this.defaultImage = defaultImage;
	}
}
