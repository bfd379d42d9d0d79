/*
 * Declares a class visible only within this package, with no fields or methods.
 */
package com.dranero.util.ui.reuse.list;

class ListSelectorClosure {
}
