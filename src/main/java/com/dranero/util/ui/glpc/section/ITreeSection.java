/*
 * Tree section type; it adds no members to ISectionWithButtons.
 */
package com.dranero.util.ui.glpc.section;

public interface ITreeSection extends ISectionWithButtons {

}
