package com.dranero.util.ui.reuse.java;

import org.eclipse.core.runtime.IStatus;

/**
 * Modifier flags of a java element. Bits: 1 public, 2 default (package), 4 private, 8 protected, 16 abstract,
 * 32 final, 64 static, 128 synchronized, 256 native.
 */
public class ModifierData extends Data implements IModifierData {

  /** The current modifier flags. */
  private int m_modifier = 511;

  /**
   * Create a new Modifier data object.
   */
  public ModifierData() {
    // Starts with all nine bits set (511); use ModifierData(0) for no modifiers.
    super();
  }

  /**
   * Create a new modifier data object.
   * 
   * @param modifier
   *          the modifier flags, several flags can be combined with a bitwise or
   */
  public ModifierData(int modifier) {
    this();
    setModifier(modifier);
  }

  /**
   * Get the modifier flag.
   * 
   * @return the modifier flag
   * @see #setModifier(int)
   */
  public int getModifier() {
    return this.m_modifier;
  }

  /**
   * Set the modifier flag.
   * 
   * @param modifier
   *          the new modifier flag
   * @see #getModifier()
   */
  public void setModifier(int modifier) {
    // An event fires only on a real change, with the old and new int values under "modifier".
    int oldMod = this.m_modifier;
    if (modifier != oldMod) {
      this.m_modifier = modifier;
      getPropertyChangeSupport().firePropertyChange("modifier", oldMod, modifier);
    } // end if
  }

  /**
   * Check if the flag of the modifier is currently set for this object.
   * 
   * @param modifier
   *          the modifier flag to check
   * @return true when the modifier flag is currently set
   */
  public boolean hasModifier(int modifier) {
    // True if any bit of the argument is set, so hasModifier(1 | 8) is true for public or for
    // protected.
    return (getModifier() & modifier) != 0;
  }

  /**
   * Set the modifier flag.
   * 
   * @param modifier
   *          the modifier flag
   * @param value
   *          the new flag state
   */
  public void setModifier(int modifier, boolean value) {
    // Clears the given bits, then sets them if value is true. Example: 33 (public and final) with
    // (32, false) gives 1; with (64, true) it gives 97.
    setModifier((getModifier() & ~modifier) | (value ? modifier : 0));
  }

  /**
   * Get the signature of the modifier.
   * 
   * @return the signature
   * @see ISignatureProvider#getSignature()
   * @see ISignatureComparator#equalsSignature(IJavaData)
   */
  public String getSignature() {
    // Bit 2 (default) adds no word. The order is fixed, so 97 gives "public final static" and a
    // value with no other bits gives an empty string.
    String modifiers = "";

    if (hasModifier(1)) {
      modifiers = addSpaceIfNeeded(modifiers) + "public";
    } // end if

    if (hasModifier(8)) {
      modifiers = addSpaceIfNeeded(modifiers) + "protected";
    } // end if

    if (hasModifier(4)) {
      modifiers = addSpaceIfNeeded(modifiers) + "private";
    } // end if

    if (hasModifier(32)) {
      modifiers = addSpaceIfNeeded(modifiers) + "final";
    } // end if

    if (hasModifier(64)) {
      modifiers = addSpaceIfNeeded(modifiers) + "static";
    } // end if

    if (hasModifier(256)) {
      modifiers = addSpaceIfNeeded(modifiers) + "native";
    } // end if

    if (hasModifier(128)) {
      modifiers = addSpaceIfNeeded(modifiers) + "synchronized";
    } // end if

    if (hasModifier(16)) {
      modifiers = addSpaceIfNeeded(modifiers) + "abstract";
    } // end if

    return modifiers;
  }

  /**
   * Append a " " to "modifiers" if it is not empty.
   * 
   * @param modifiers
   *          the String to extend.
   * @return the String, followed by a space if it was not empty.
   */
  private static String addSpaceIfNeeded(String modifiers) {
    if (modifiers.length() > 0) {
      modifiers += " ";
    } // end if
    return modifiers;
  }

  /**
   * @see com.dranero.util.ui.reuse.java.IValidatable#getValidationStatus()
   */
  public IStatus getValidationStatus() {
    return IValidatable.STATUS_OK;
  }

  /**
   * @see com.dranero.util.ui.reuse.java.ISignatureComparator#equalsSignature(com.dranero.util.ui.reuse.java.IJavaData)
   */
  public boolean equalsSignature(IJavaData toCompare) {
    // Because only signatures are compared, two values that differ only in bit 2 are treated as
    // equal.
    boolean equals = false;
    if (toCompare instanceof IModifierData) {
      IModifierData modifierData = (IModifierData) toCompare;
      if (this.getSignature().equals(modifierData.getSignature())) {
        equals = true;
      } // end if
    } // end if
    return equals;
  }

}
