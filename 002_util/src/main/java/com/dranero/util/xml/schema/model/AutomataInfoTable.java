/*
 * Keeps one automaton object per InfoTableKey for a single node type. "element" entries gather
 * substitution alternatives in a SubstitutionChoiceFA, "complexType" entries gather derivations in
 * a DerivedTypeFA, and any other type uses an FAWrapper. getAccess stores an empty placeholder on
 * the first lookup, so a reference can be resolved before its definition; putAccess later fills or
 * extends that entry.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;
import com.dranero.util.xml.schema.model.finiteAutomata.FAWrapper;
import com.dranero.util.xml.schema.model.finiteAutomata.PlainFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;

public class AutomataInfoTable extends InfoTable {
  public AutomataInfoTable(String nodeTypeConstant) {
  	super(nodeTypeConstant);
  }

  /**
   * A new key, or an ambiguous definition, gets a fresh container wrapping the definition; other
   * node types use the definition itself. An existing entry instead gains the definition as a
   * child, or an FAWrapper gets it as its automaton.
   */
  public Object/*definition can be an automaton or derived type*/ putAccess(InfoTableKey key, Object definition, boolean hasAmbiguousElement) {
  	Object entry= data.get(key); // is a plain FA or null or a wrapper
  		
  	PlainFA newDefinition;
  	if (hasAmbiguousElement || (entry == null)) {
  		if (nodeType.equals("element")) {
  			newDefinition= new SubstitutionChoiceFA((AbstractMachine)definition);
  		} else if (nodeType.equals("complexType"))  {
			newDefinition= new DerivedTypeFA((AbstractMachine)definition);
  		} else {
  			newDefinition= (AbstractMachine) definition;
  		}
  	} else { // the key is already in the internal data structure
  		if (nodeType.equals("element")) { //definition is defined earlier
  			((SubstitutionChoiceFA)entry).addChild((AbstractMachine)definition);
  		} else if (nodeType.equals("complexType")) {
			((DerivedTypeFA)entry).addChild((AbstractMachine)definition);
  		} else if (entry instanceof FAWrapper) {
  			((FAWrapper) entry).automaton= (AbstractMachine)definition;
  		}
  		newDefinition= (PlainFA)entry;
  	}

  	// A fresh container made for an ambiguous definition while the key already exists is returned
  	// but not stored.
  	if (entry == null) { //only a new key is stored
  		data.put(key, newDefinition);
  	}
  	return newDefinition;
  }

  public Object getAccess(InfoTableKey key) {
    Object retval= data.get(key);
    // The placeholder is stored right away, so a later reference or definition under this key
    // finds the same object.
    if (retval == null) {
    	if (nodeType.equals("element")) {
    		retval= new SubstitutionChoiceFA();
    	} else if (nodeType.equals("complexType")) {
    		retval= new DerivedTypeFA();
    	} else {
    		retval= new FAWrapper();
    	}
    	data.put(key, retval);
    } else {
    	// Once a wrapper has been filled, callers get the wrapped automaton itself rather than the
    	// wrapper.
    	if (retval instanceof FAWrapper) {
    		AbstractMachine am= ((FAWrapper)retval).automaton;
    		if (am != null) {
    			retval= am;
    		}
    	}
    }
    return retval;
  }
}
