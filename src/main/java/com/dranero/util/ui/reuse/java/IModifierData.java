package com.dranero.util.ui.reuse.java;

/** <p>
 *  This modifier-dataobject should hold the complete modifier informations for a java-class-object.
 *  </p>
 *
 */
public interface IModifierData extends IJavaData {
	
	/**
	 * Each modifier is a distinct power of two, so sets combine with | and test with &. For
	 * example, PUBLIC | STATIC = 65. A new modifier needs the next free bit, 512, and must be
	 * added to CONVENIENT_ALL.
	 */
	public static final int PUBLIC = 1;
	/**
	 * DEFAULT is an explicit bit of its own, separate from CONVENIENT_NONE (0), so "no modifier"
	 * and DEFAULT are different values.
	 */
	public static final int DEFAULT = 2;
	public static final int PRIVATE = 4;
	public static final int PROTECTED = 8;
	public static final int ABSTRACT = 16;
	public static final int FINAL = 32;
	public static final int STATIC = 64;
	public static final int SYNCHRONIZED = 128;
	public static final int NATIVE = 256;

	/**
	 * All modifiers combined.
	 */
	public static final int CONVENIENT_ALL = PUBLIC | PRIVATE | PROTECTED
			| ABSTRACT | FINAL | STATIC | DEFAULT | SYNCHRONIZED | NATIVE;
	
	/**
	 * No modifier at all.
	 */
	public static final int CONVENIENT_NONE = 0x0;

	/**
	 * Returns the modifier-int of this dataobject.
	 * @return int
	 */
	public abstract int getModifier();
	
	

	/**
	 * Sets the modifier-int.
	 * @param modifierNumber
	 * @see com.dranero.util.ui.reuse.java.IModifierData
	 */
	public abstract void setModifier(int modifierNumber);



	/**
	 * Returns <code>true</code> if this interface common modifier knows
	 * the specified modifiernumber. Use eventually the according modifier
	 * static int.
	 * <p>Examples:
	 * <p><i>data.hasModifier (IModifierData.PUBLIC);<br>
	 * data.hasModifier (IModifierData.PUBLIC | IModifierData.STATIC);<br>
	 * data.hasModifier (alreadyBuildModifier);</i>
	 * @param modifierNumber
	 * @return boolean
	 */
	public abstract boolean hasModifier(int modifierNumber);



	/**
	 * Enables or disables the modifier data that correspondes to the given number.
	 * <p>The modifier numbers above and their bit-or'd combinations are possible.
	 * @param enable true for enabling
	 * @param modifierNumber The modifier (see static modifier numbers above) to either set or unset.
	 * To combine modifiers use the '|' .
	 * @see com.dranero.util.ui.reuse.java.IModifierData
	 */
	public abstract void setModifier(int modifierNumber, boolean enable);

}
