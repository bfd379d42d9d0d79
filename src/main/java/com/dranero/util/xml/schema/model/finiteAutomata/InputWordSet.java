/*
 * Vector of input words that can find and drop exhausted ones.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;

import java.util.Vector;

public class InputWordSet extends Vector {

  /**
   * Position of the last empty word found by containsEmptyWord, or -1; deleteEmptyWord relies on
   * it, so containsEmptyWord must run first.
   */
  int emptyWordIndex = -1;

  public InputWordSet(){
  }

  public InputWordSet(InputWord word){
  	this.add(word);
  }

  public InputWord getFirstWord(){
  	return (InputWord)this.get(0);
  }
  
  /**
   * Compares element by element. Extra trailing words in the other set pass only if all are empty
   * and ignoreEmptyWords is set, so [w] against [w, empty] is true only with the flag.
   */
  public boolean equals(Object set, boolean ignoreEmptyWords){
    int setSize = ((InputWordSet)set).size();
    int i;
  	if (setSize < size()) return false;
	for (i=0;i<size();i++){
	  if (elementAt(i).equals(((InputWordSet)set).elementAt(i)) == false) 
		return false;
	}
    if (setSize > size()){
      if (ignoreEmptyWords){
      	for (i=size();i<setSize;i++){
      	  if (!((InputWord)((InputWordSet)set).elementAt(i)).isEmpty()) return false;
      	}
      	return true;
      }else
      	return false;
    }
	return true;
  }
  
  public void deleteEmptyWord(){
  	if (emptyWordIndex > -1){
  		this.remove(emptyWordIndex);
  		if (containsEmptyWord()){
  			// Repeats until no empty word remains.
  			deleteEmptyWord();
  		}else{
  			emptyWordIndex = -1;
  		}
  	}
  }
    
  public boolean containsEmptyWord(){
  	for (int i=0;i<this.size();i++){
  		if (((InputWord)this.get(i)).isEmpty()){
  			this.emptyWordIndex = i;
  			return true;
  		}
  	}
  	emptyWordIndex = -1; 
  	return false;
  }  
  
  public void print(){
  	System.out.println("------------------------");
  	System.out.println("-----InputWordSet:------");
  	System.out.println("------------------------");
  	for(int i=0;i<size();i++) ((InputWord)elementAt(i)).print();
  }

}
