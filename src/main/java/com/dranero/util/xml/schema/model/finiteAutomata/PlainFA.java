/*
 * Base of any child-list entry: getYourself yields the machine to simulate, and the class carries
 * an abstract flag along.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

public abstract class PlainFA {
	
    public abstract AbstractMachine getYourself();
    private boolean isAbstract;
    
    public void setAbstract(boolean pAbstract){
    	isAbstract = pAbstract;
    }

    public boolean isAbstract(){
    	return isAbstract;
    }
}
