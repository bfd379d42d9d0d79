/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dranero.util.ui.reuse;

class DefaultObjectEditorComponentClosure {
}
