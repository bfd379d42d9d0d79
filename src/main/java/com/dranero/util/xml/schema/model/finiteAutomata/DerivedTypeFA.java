/*
 * Holds the content machines of one type and its derived types in a table keyed by type, with the
 * entry under an empty name acting as the standard one. getDerivedMachine picks the machine for a
 * matched derived type. When walking backward with several entries, it instead returns a choice
 * over all of them. getYourself unwraps to the standard machine, and the class also gathers
 * attribute entries for the type.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.ScannedType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DerivedTypeFA extends PlainFA {

	/**
	 * Entries stored under a named type are read back as DerivedTypeFA; the standard entry is read
	 * back as AbstractMachine.
	 */
	private Hashtable automataForTypes = new Hashtable();
	private Vector attributeVector = new Vector();

	public DerivedTypeFA(){
	}

	public DerivedTypeFA(AbstractMachine machine){
		this(machine, new ScannedType(""));
	}
	
	private DerivedTypeFA(Hashtable table){
		this.automataForTypes = table;
	}
	
	public Object clone(){
	  // The clone shares this table and starts with an empty attribute list.
	  DerivedTypeFA clone = new DerivedTypeFA(this.automataForTypes);
	  return clone;
	}	
	
	public void addAttribute(Vector attributes){
		attributeVector.addAll(attributes);
	}
	
	public DerivedTypeFA(AbstractMachine machine, ScannedType derivedType){
		this.addChild(machine, derivedType);
	}
	
	public void addChild(PlainFA machine, ScannedType derivedType){
		if (machine != null){
			// A null machine is ignored; putting an equal key replaces the earlier entry.
			automataForTypes.put(derivedType, machine);
		}
	}
	
    public void addChild(AbstractMachine machine){
    	ScannedType st = new ScannedType("");
    	addChild(machine, st);
    }
    
    public Vector getDerivedNames(boolean onlyNonAbstractOnes){
    	Vector resultVector = new Vector();
    	Enumeration enumeration = automataForTypes.keys();
    	
    	while (enumeration.hasMoreElements()){
    		ScannedType type = (ScannedType)enumeration.nextElement();
    		if (type.getUnQualifiedName() != null && type.getUnQualifiedName().length() > 0){
    			// The standard entry is skipped; with the flag set, entries reporting isAbstract
    			// are left out too.
    			if (!onlyNonAbstractOnes || 
				    !((DerivedTypeFA)automataForTypes.get(type)).isAbstract()
				   )
				{
				   resultVector.add(type);
				}
    		}
    	}
    	return resultVector;
    }
	
    public Vector getAttributes(){
    	return attributeVector;
    }
    
	protected AbstractMachine getDerivedMachine(ScannedType derivedType, SimulationControl simCon){
		return (AbstractMachine)getDerivedMachine(derivedType, simCon, false);
	}
	
    protected PlainFA getDerivedMachine(ScannedType derivedType, SimulationControl simCon, boolean noRecursion){
    	// Walking backward with more than one entry, every entry becomes an alternative of a new
    	// ChoiceFA.
    	if (simCon.getDirection() != AbstractMachine.SIMULATION_DIRETION_FORWARD && derivedTypesExistent()){
    		Vector childMachines = new Vector();
    		Enumeration childEnum = automataForTypes.elements();
    		while(childEnum.hasMoreElements()){
    			childMachines.add(childEnum.nextElement());
    		}
    	    return (PlainFA)new ChoiceFA(childMachines);
    	}else{
			if (derivedType == null) {
				derivedType = new ScannedType("");
				derivedType.setNameSpaceName(null);
			}
    		
			// A named type resolves to its entry's own standard machine, or to null if absent;
			// with noRecursion the entry itself is returned instead.
			if (!derivedType.getUnQualifiedName().equals("") && !noRecursion){
				if ((DerivedTypeFA)this.automataForTypes.get(derivedType) != null){
					return (PlainFA)((DerivedTypeFA)this.automataForTypes.get(derivedType)).getDerivedMachine(new ScannedType(""), simCon);
				}else{
					return null;
				}
			}else{
				return (PlainFA)this.automataForTypes.get(derivedType);
			}
    	}
    }
	
    public AbstractMachine getStandardChild(){
    	return getDerivedMachine(new ScannedType(""), new SimulationControl());
    }

	public boolean isAbstract(){
		return ((AbstractMachine)automataForTypes.get(new ScannedType(""))).isAbstract();
	}
	
	public boolean representsEmptyType(){
		return (automataForTypes.size() == 0);
	}
	
	public boolean noChildren(){
		return (automataForTypes.size() == 0);
	}
	
	public boolean derivedTypesExistent()
	{
	  return automataForTypes.size() > 1;
	}
	
    public AbstractMachine getYourself(){
    	return getStandardChild();
    }	
	
}
