/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.dranero.util.ui;

class LabelProviderContainer$1 {
}
