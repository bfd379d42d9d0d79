/*
 * Adds nothing to DefaultWidgetFactory, so it inherits all its widget creation.
 */
package com.dranero.util.ui.lfsupport;

public class LiteWidgetFactory extends DefaultWidgetFactory {
}
