/*
 * Unwraps to the machine held in its public field, which is null until assigned.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

public class FAWrapper extends PlainFA {
    public AbstractMachine automaton;

    public FAWrapper(){
	}
	
    public AbstractMachine getYourself(){
    	return automaton;
    }
 
}
