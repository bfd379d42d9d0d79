package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.ScannedElement;
import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains the inner part of the Structure. It contains all Types that are derived from
 * the contained Base-Type.
 * 
 */
public class DerivedTypeFA extends PlainFA {

	/**
	 * Maps each ScannedType to its machine. The entry keyed by an empty-named type is the standard
	 * child. Lookups build fresh keys, so they depend on ScannedType equality.
	 */
	private Hashtable automataForTypes = new Hashtable();

	private Vector attributeVector = new Vector();

	public DerivedTypeFA() {
	}

	public DerivedTypeFA(AbstractMachine child) {
		this(child, new ScannedType(""));
	}

	private DerivedTypeFA(Hashtable automataForTypes) {
		this.automataForTypes = automataForTypes;
	}

	public Object clone() {
		// The clone shares this table rather than copying it, and starts with no attributes.
		DerivedTypeFA clone = new DerivedTypeFA(automataForTypes);
		return clone;
	}

	public void addAttribute(Vector attributes) {
		attributeVector.addAll(attributes);
	}

	public DerivedTypeFA(AbstractMachine child, ScannedType derivedType) {
		addChild(child, derivedType);
	}

	public void addChild(PlainFA child, ScannedType derivedType) {
		// Null children are ignored. Adding the same type again replaces the earlier machine.
		if (child != null) {
			automataForTypes.put(derivedType, child);
		}
	}

	public void addChild(AbstractMachine child) {
		addChild(child, new ScannedType(""));
	}

	/**
	 * Returns all the derived names
	 * 
	 * @param getOnlyNonAbstract
	 *            if true, the functions just returns names of types that are not declared "abstract"
	 * @return
	 */
	public Vector getDerivedNames(boolean getOnlyNonAbstract) {
		Vector result = new Vector();
		for (Enumeration typeEnum = automataForTypes.keys(); typeEnum.hasMoreElements();) {
			// The standard entry (empty name) is never listed. Because of short-circuiting,
			// entries are cast to DerivedTypeFA only when getOnlyNonAbstract is true.
			ScannedElement scannedType = (ScannedType) typeEnum.nextElement();
			if (scannedType.getUnQualifiedName() != null && scannedType.getUnQualifiedName().length() > 0
					&& !(getOnlyNonAbstract && ((DerivedTypeFA) automataForTypes.get(scannedType)).isAbstract())) {
				result.add(scannedType);
			}
		}
		return result;
	}

	/**
	 * Returns the Attributes.
	 * 
	 * @return
	 */
	public Vector getAttributes() {
		return attributeVector;
	}

	/**
	 * Returns the machine for the given derived type.
	 * 
	 * @param derivedType
	 * @param simCon
	 * @return
	 */
	protected AbstractMachine getDerivedMachine(ScannedType derivedType, SimulationControl simCon) {
		return (AbstractMachine) getDerivedMachine(derivedType, simCon, false);
	}

	/**
	 * Returns the machine for the given derived type.
	 * 
	 * @param derivedType
	 * @param simCon
	 * @param ignoreOtherTypes
	 * @return
	 */
	protected PlainFA getDerivedMachine(ScannedType derivedType, SimulationControl simCon, boolean ignoreOtherTypes) {
		// When not simulating forward and derived types exist, the derivedType argument is ignored
		// and all entries become alternatives of one ChoiceFA.
		if (simCon.getDirection() != AbstractMachine.SIMULATION_DIRETION_FORWARD && derivedTypesExistent()) {
			// In Backwardmode always ChoiceFA is taken of all DerivedTypes
			Vector machinesForChoice = new Vector();
			for (Enumeration automaticEnum = automataForTypes.elements(); automaticEnum.hasMoreElements();) {
				machinesForChoice.add(automaticEnum.nextElement());
			}
			return new ChoiceFA(machinesForChoice);
		}

		// A null type means the standard child.
		if (derivedType == null) {
			derivedType = new ScannedType("");
			derivedType.setNameSpaceName(null);
		}

		// A specific type was given: take the standard child of its entry, if there is one
		if (!derivedType.getUnQualifiedName().equals("") && !ignoreOtherTypes) {
			if ((DerivedTypeFA) automataForTypes.get(derivedType) != null) {
				return ((DerivedTypeFA) automataForTypes.get(derivedType)).getDerivedMachine(new ScannedType(""), simCon);
			} else {
				return null;
			}
		} else {
			return (PlainFA) automataForTypes.get(derivedType);
		}
	}

	/**
	 * Returns the standard-Child (like a part of the standard DOM). This is the Child that is used if
	 * there is no derived Type in the XML-file.
	 * 
	 * @return
	 */
	public AbstractMachine getStandardChild() {
		// Uses a new SimulationControl, independent of any running simulation.
		return getDerivedMachine(new ScannedType(""), new SimulationControl());
	}

	/**
	 * Returns whether the standard child is abstract
	 * 
	 * @return boolean
	 */
	public boolean isAbstract() {
		// Expects the standard entry to be present.
		return ((AbstractMachine) automataForTypes.get(new ScannedType(""))).isAbstract();
	}

	/**
	 * Returns true if no type is contained
	 * 
	 * @return boolean
	 */
	public boolean representsEmptyType() {
		return automataForTypes.size() == 0;
	}

	/**
	 * Returns value of noChildren
	 * 
	 * @return boolean
	 */
	public boolean noChildren() {
		return automataForTypes.size() == 0;
	}

	/**
	 * Returns true iff more than just the standard child is existing (means: When there is more than one
	 * Entry)
	 * 
	 * @return
	 */
	public boolean derivedTypesExistent() {
		// More than one entry means there are derived types besides the standard child.
		return automataForTypes.size() > 1;
	}

	public AbstractMachine getYourself() {
		// Callers that unwrap children always get the standard child.
		return getStandardChild();
	}

}
