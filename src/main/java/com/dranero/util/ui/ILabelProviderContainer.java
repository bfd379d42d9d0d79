/*
 * Contract for an ordered set of label providers, plus fallback text and image for use when none
 * of the providers yields a label.
 */
package com.dranero.util.ui;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

public interface ILabelProviderContainer {

	public boolean addLabelProvider(ILabelProvider lp);

	public boolean removeLabelProvider(ILabelProvider lp);

	public void removeAllLabelProviders();

	public ILabelProvider[] getLabelProviders();

	public void setDefaultText(String defaultText);

	public String getDefaultText();

	public void setDefaultImage(Image defaultImage);

	public Image getDefaultImage();
}
