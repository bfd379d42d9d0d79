/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dranero.util.ui.dialog;

class LogonDialogClosure {}
