/*
 * Stores one automaton per InfoTableKey and picks the wrapper kind from the table's node type:
 * SubstitutionChoiceFA for element, DerivedTypeFA for complexType, and a plain machine or an
 * FAWrapper placeholder otherwise. getAccess creates an empty entry on first lookup, so a use seen
 * before its declaration gets an entry that putAccess later fills.
 */
package com.dranero.util.xml.schema.model;

import com.dranero.util.xml.schema.model.finiteAutomata.AbstractMachine;
import com.dranero.util.xml.schema.model.finiteAutomata.DerivedTypeFA;
import com.dranero.util.xml.schema.model.finiteAutomata.FAWrapper;
import com.dranero.util.xml.schema.model.finiteAutomata.PlainFA;
import com.dranero.util.xml.schema.model.finiteAutomata.SubstitutionChoiceFA;

public class AutomataInfoTable
extends InfoTable {
  public AutomataInfoTable (String pNodeType){
    super (pNodeType);
  } //constructor
  
  // ambiguous declarations get a fresh machine that is not stored in the table
  public Object putAccess (InfoTableKey key, Object node, boolean ambiguous){
    PlainFA machine = null;
    Object result = data.get (key);
    if (result == null || ambiguous){
      if (nodeType.equals ("element"))
        machine = new SubstitutionChoiceFA ((AbstractMachine) node);
      else if (nodeType.equals ("complexType"))
        machine = new DerivedTypeFA ((AbstractMachine) node);
      else
        machine = (AbstractMachine) node;
      if (result == null)
        data.put (key, machine);
    } else {
      // For a key already present, element and complexType entries gain the node as one more
      // child, while an FAWrapper placeholder receives it as its automaton; the stored entry is
      // then returned.
      if (nodeType.equals ("element"))
        ((SubstitutionChoiceFA) result).addChild ((AbstractMachine) node);
      else if (nodeType.equals ("complexType"))
        ((DerivedTypeFA) result).addChild ((AbstractMachine) node);
      else if (result instanceof FAWrapper)
        ((FAWrapper) result).automaton = (AbstractMachine) node;
      machine = (PlainFA) result;
    } //if
    return machine;
  } //method

  
  public Object getAccess (InfoTableKey key){
    Object result = data.get (key);
    // A missing key gets an empty entry of the kind putAccess expects, stored at once so later
    // lookups and puts share it.
    if (result == null){
      if (nodeType.equals ("element"))
        result = new SubstitutionChoiceFA ();
      else if (nodeType.equals ("complexType"))
        result = new DerivedTypeFA ();
      else
        result = new FAWrapper ();
      data.put (key, result);
    } else {
      // Once its automaton is set, the placeholder is skipped and the automaton is returned; an
      // unset FAWrapper is returned as is.
      if ((result instanceof FAWrapper) &&
          (((FAWrapper) result).automaton != null))
        result = ((FAWrapper) result).automaton;
    } //if
    return result;
  } //method
} //class
