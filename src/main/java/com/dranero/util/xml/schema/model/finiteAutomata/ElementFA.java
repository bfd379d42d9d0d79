/*
 * Matches one element. A cycle keeps the words that begin with the element's opening tag, runs the
 * content machine on what follows unless the matched tag is a sister tag, and then keeps the words
 * that continue with the closing tag. Walking backward, the two tags swap roles. The matched tag
 * is remembered in firstTag, and its derived type selects the content machine from a
 * DerivedTypeFA. In attribute simulation, a word ending right after either tag yields attributes
 * instead of tags.
 */
package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.elements.ScannedType;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;

import java.util.Vector;

public class ElementFA extends AbstractMachine {

  private String nameSpaceName;
  private String documentation;
  /**
   * Caches representsEmptyTag as one of the three TAG_IS_ constants below.
   */
  private int representingEmptyTag = 0;
  private Vector attributeVector = new Vector();
  private boolean isToBeQualified;
  private boolean typeIsNotPrimitiveOrEmpty;
  /**
   * Tag matched by the latest checkTagOccurence; when several words match, the last one wins.
   */
  private ScannedTag firstTag;
  public static final int TAG_IS_EMPTY_OR_NOT_EMPTY = 0;  
  public static final int TAG_IS_EMPTY = 1;  
  public static final int TAG_IS_NOT_EMPTY = 2;  
  
  public ElementFA(String name, Vector tags, int minOccurs, int maxOccurs, String nameSpace, boolean tinpoe){
    super(name, tags, minOccurs, maxOccurs);
    nameSpaceName = nameSpace;
    typeIsNotPrimitiveOrEmpty = tinpoe;
  }
  
  public Object clone(){
    ElementFA clone = new ElementFA(name, childTags, minOccurs, maxOccurs, nameSpaceName, typeIsNotPrimitiveOrEmpty);
    clone.addAttribute(attributeVector);
    clone.addDocu(documentation);
    clone.setToBeQualified(isToBeQualified);
    return clone;
  }
  
  public void addAttribute(Vector attributes){
  	attributeVector.addAll(attributes);
  }
  
  public void addDocu(String docu){
  	documentation = docu;
  }
  
  public String getNameSpaceName(){
  	return this.nameSpaceName;
  }
  
  public boolean isToBeQualified(){
  	return this.isToBeQualified;
  }
  
  public void setToBeQualified(boolean itbq){
  	this.isToBeQualified = itbq;
  }
  
  public boolean representsEmptyTag(){
  	if (this.representingEmptyTag == TAG_IS_EMPTY_OR_NOT_EMPTY){
  		// Empty only when there is no child list, or the first entry is a DerivedTypeFA with no
  		// entries, and in both cases the type flag is true; the four-argument constructor leaves
  		// that flag false. The answer is cached and is not recomputed after setOnlyChild.
  		if (    (this.childTags == null || ((this.childTags.elementAt(0)) instanceof DerivedTypeFA) && ((DerivedTypeFA)this.childTags.elementAt(0)).representsEmptyType()) &&
  			    (this.typeIsNotPrimitiveOrEmpty == true)
			 )
  		{
  			this.representingEmptyTag = TAG_IS_EMPTY;
  		}else{
  			this.representingEmptyTag = TAG_IS_NOT_EMPTY;
  		}
  	}
  	return (this.representingEmptyTag == TAG_IS_EMPTY);
  }
	
  private ResultTag getOpenTag(){
  	// Forward, the tag that starts an occurrence is an opening tag; backward, it is the closing
  	// one.
  	boolean closed = simCon.getDirection() != AbstractMachine.SIMULATION_DIRETION_FORWARD;
  	return new ResultTag(this.name, closed, false, this.nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
  }
  
  private ResultTag getClosedTag(){
  	boolean closed = simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_FORWARD;
  	return new ResultTag(this.name, closed, false, this.nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
  }
  
  private ResultTag getEmptyTag(){
  	boolean closed = simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_FORWARD;
  	return new ResultTag(this.name, closed, true, this.nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
  }    
  
  public ElementFA(){
  }
  
  public ElementFA(String name, Vector tags)
  {
    this(name,tags,1,1);
  }
  /**
   * Leaves nameSpaceName null and the type flag false.
   */
  public ElementFA(String name, Vector tags, int minOccurs, int maxOccurs)
  {
    super(name, tags, minOccurs, maxOccurs);
    this.name = name;
  }
  
  public void setOnlyChild(AbstractMachine child){
  	this.childTags = new Vector();
  	this.childTags.add(child);
  }
  
  protected Vector getPossibleTagsAtStart(SimulationControl simCon,Vector checkMachines){
      this.simCon = simCon;
      Vector v = new Vector();
      if (this.representsEmptyTag()){
		v.add(this.getEmptyTag());
	  }else{
	    v.add(this.getOpenTag());
	  }	  
	  // Walking backward, the child's start tags are offered too. checkMachines records visited
	  // elements so that recursive definitions are expanded once, and an unresolvable child yields
	  // no tags at all.
	  if (simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_BACKWARD && !noChildren() && !checkMachines.contains(this)){
	  	checkMachines.add(this);
	    AbstractMachine child = getChild(0, null);
	    if (child == null){
	    	v = new Vector();
	    }else{
	    	v.addAll(child.getPossibleTagsAtStart(simCon,checkMachines));
	    }	  	
	  } 
	  return v;
  }

  protected AbstractMachine getChild(int i, ScannedType derivedType){
    // Always reads the first entry; i is not consulted. A DerivedTypeFA entry is resolved under
    // simCon, so simCon must be set.
    PlainFA child = (PlainFA)childTags.elementAt(0);
    if (child instanceof DerivedTypeFA){
    	child = ((DerivedTypeFA)child).getDerivedMachine(derivedType, simCon);
    }
    if (child == null) return null; else return child.getYourself();
  }
  
  /**
   * Forward example with content matching b: [open a, open b, close b, close a, open c] becomes
   * [open b, close b, close a, open c] after the opening step, [close a, open c] after the
   * content, and [open c] after the closing step.
   */
  public void propagateInputsSingleCycle(InputWordSet inputs)
  {
    if (inputs.isEmpty()) return;
    ResultTag checkTag = getOpenTag();
    checkTagOccurence(inputs, checkTag);
    if (simCon.isSimulationForAttributes() && currentCycleWords.containsEmptyWord()){
	  currentCycleWords.deleteEmptyWord();
      getPossibleAttributesForSimulation();
      return;
    }
    if (currentCycleWords.isEmpty()) return;
    // Sister tags skip the content machine, so the closing tag is sought right after the opening
    // one.
    if (!noChildren() && !firstTag.isSisterTag()){
    	currentCycleWords = this.propagateInputsSingleCycleForChild(currentCycleWords, 0, firstTag.getDerivedType());
	}
	if (currentCycleWords == null) return;
    checkTag = getClosedTag();
    // A copy is passed because checkTagOccurence clears currentCycleWords before reading its
    // inputs.
    checkTagOccurence((InputWordSet)currentCycleWords.clone(), checkTag);
    if (simCon.isSimulationForAttributes() && currentCycleWords.containsEmptyWord()){
	  currentCycleWords.deleteEmptyWord();
      getPossibleAttributesForSimulation();
      return;
    }
  }
  
  public Vector getAttributes(){
  	return attributeVector;
  }
  
  public String getDocumentation(){
  	return documentation;
  }
  
  private void getPossibleAttributesForSimulation(){
  	AttributeNode attNode;
  	DerivedTypeFA derivedMachine;
  	// With a DerivedTypeFA child, several types add a type-choice entry listing the non-abstract
  	// derived names. A matched derived type then switches to that type's own attributes, and the
  	// machine is null when the type has no entry.
  	if (childTags != null && childTags.size() > 0 && childTags.elementAt(0) instanceof DerivedTypeFA){
  		derivedMachine = (DerivedTypeFA)childTags.elementAt(0);
		if (derivedMachine.derivedTypesExistent()){
			attNode = AttributeNode.getTypeNodeForDerivableTypes(derivedMachine.isAbstract());
		    attNode.setValues(derivedMachine.getDerivedNames(true));
		    possibleTags.add(attNode);
		}
		if (firstTag.getDerivedType() != null && !firstTag.getDerivedType().getUnQualifiedName().equals("")){
		  derivedMachine = (DerivedTypeFA)((DerivedTypeFA)childTags.elementAt(0)).getDerivedMachine(firstTag.getDerivedType(), simCon, true);
		}
		if (derivedMachine != null) possibleTags.addAll(derivedMachine.getAttributes());
  	}else{
  	   possibleTags.addAll(this.getAttributes());
  	}
  }
  
  protected void setSimCon(SimulationControl simCon){
  	this.simCon = simCon;
  }
  
  public boolean noChildren(){
  	if (super.noChildren()) return true; else{
		// A DerivedTypeFA child counts as no children when it holds no entries.
		PlainFA son =  (PlainFA)childTags.elementAt(0);
		if (son instanceof DerivedTypeFA){
			return ((DerivedTypeFA)son).noChildren();
		}else{
			return false;
		}
  	}
  }
  
  private void checkTagOccurence(InputWordSet inputs, ResultTag tag){
  	  InputWord word;
      currentCycleWords.clear();
      checkEmptyWordInInputs(inputs, tag);
      for (int i=0;i<inputs.size();i++){
	   word = (InputWord)inputs.get(i);
	   // Names are compared unqualified, and the open or closed state must agree.
	   if (word != null && word.getFirstTag().equalsUnqualified(tag) && word.getFirstTag().isClosedTag() == tag.isClosedTag()){
	     firstTag = word.getFirstTag();
	     currentCycleWords.add(word.getRemainingTags());
	   }
	  }    
  }
}
