package com.dranero.util.xml.schema.model.finiteAutomata;

import com.dranero.util.xml.schema.model.elements.InputWord;
import com.dranero.util.xml.schema.model.elements.ResultTag;
import com.dranero.util.xml.schema.model.elements.ScannedTag;
import com.dranero.util.xml.schema.model.elements.ScannedType;
import com.dranero.util.xml.schema.model.nodes.AttributeNode;

import java.util.Vector;

/**
 * This Class is the Class, that contains the representation of any ElementDeclaration of the
 * possible XML.
 * 
 */
public class ElementFA extends AbstractMachine {

	private String nameSpaceName;

	private String documentation;

	/**
	 * Tri-state cache: TAG_IS_EMPTY_OR_NOT_EMPTY means not yet computed. It is filled on the first
	 * call to representsEmptyTag.
	 */
	private int representingEmptyTag = 0;

	private Vector attributeVector = new Vector();

	private boolean isToBeQualified;

	private boolean typeIsNotPrimitiveOrEmpty;

	private ScannedTag firstTag;

	public static final int TAG_IS_EMPTY_OR_NOT_EMPTY = 0;
	public static final int TAG_IS_EMPTY = 1;
	public static final int TAG_IS_NOT_EMPTY = 2;

	public ElementFA(String elementName, Vector childFA, int minOccurs, int maxOccurs, String nameSpaceName, boolean typeIsNotPrimitiveOrEmpty) {
		super(elementName, childFA, minOccurs, maxOccurs);
		this.nameSpaceName = nameSpaceName;
		this.typeIsNotPrimitiveOrEmpty = typeIsNotPrimitiveOrEmpty;
	}

	public Object clone() {
		ElementFA clone = new ElementFA(name, childTags, minOccurs, maxOccurs, nameSpaceName, typeIsNotPrimitiveOrEmpty);
		clone.addAttribute(attributeVector);
		clone.addDocu(documentation);
		clone.setToBeQualified(isToBeQualified);
		return clone;
	}

	public void addAttribute(Vector a) {
		attributeVector.addAll(a);
	}

	public void addDocu(String documentation) {
		this.documentation = documentation;
	}

	public String getNameSpaceName() {
		return nameSpaceName;
	}

	/**
	 * Returns value of isToBeQualified
	 * 
	 * @return boolean
	 */
	public boolean isToBeQualified() {
		return isToBeQualified;
	}

	/**
	 * Sets value of isToBeQualified
	 * 
	 * @param toBeQualified
	 *            sets the value
	 */
	public void setToBeQualified(boolean toBeQualified) {
		this.isToBeQualified = toBeQualified;
	}

	public boolean representsEmptyTag() {
		if (representingEmptyTag == TAG_IS_EMPTY_OR_NOT_EMPTY) {
			// && binds tighter than ||. The tag counts as empty only when
			// typeIsNotPrimitiveOrEmpty is set and childTags is null or starts with a
			// DerivedTypeFA holding no types.
			if (childTags != null
					&& (!(childTags.elementAt(0) instanceof DerivedTypeFA) || !((DerivedTypeFA) childTags.elementAt(0)).representsEmptyType())
					|| !typeIsNotPrimitiveOrEmpty) {
				representingEmptyTag = TAG_IS_NOT_EMPTY;
			} else {
				representingEmptyTag = TAG_IS_EMPTY;
			}
		}
		return representingEmptyTag == TAG_IS_EMPTY;
	}

	private ResultTag getOpenTag() {
		// When simulating backward, words are read from the end, so the opening tag is matched as
		// a closed tag.
		boolean isClosedTag = simCon.getDirection() != AbstractMachine.SIMULATION_DIRETION_FORWARD;
		return new ResultTag(super.name, isClosedTag, false, nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
	}

	private ResultTag getClosedTag() {
		boolean isClosedTag = simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_FORWARD;
		return new ResultTag(super.name, isClosedTag, false, nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
	}

	private ResultTag getEmptyTag() {
		// The empty tag uses the same closed flag as the closing tag.
		boolean isClosedTag = simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_FORWARD;
		return new ResultTag(super.name, isClosedTag, true, nameSpaceName, isToBeQualified, super.isAbstract(), documentation);
	}

	public ElementFA() {
	}

	public ElementFA(String name, Vector childTags) {
		this(name, childTags, 1, 1);
	}

	public ElementFA(String name, Vector childTags, int minOccurs, int maxOccurs) {
		super(name, childTags, minOccurs, maxOccurs);
		this.name = name;
	}

	public void setOnlyChild(AbstractMachine child) {
		childTags = new Vector();
		childTags.add(child);
	}

	protected Vector getPossibleTagsAtStart(SimulationControl simCon, Vector visitedTags) {
		this.simCon = simCon;
		Vector allTags = new Vector();
		if (representsEmptyTag()) {
			allTags.add(getEmptyTag());
		} else {
			allTags.add(getOpenTag());
		}

		// In backward mode, visitedTags stops the recursion from entering the same element twice.
		if (simCon.getDirection() == AbstractMachine.SIMULATION_DIRETION_BACKWARD
				&& !noChildren() && !visitedTags.contains(this)) {
			// In Backwardmode start of automata has to be added in any case,
			// even minOccurs==0
			visitedTags.add(this);
			AbstractMachine child = getChild(0);
			if (child == null) {
				// If no child machine resolves, this element's own start tag is dropped as well.
				allTags = new Vector();
			} else {
				allTags.addAll(child.getPossibleTagsAtStart(simCon, visitedTags));
			}
		}
		return allTags;
	}

	protected AbstractMachine getChild(int position, ScannedType derivedTyp) {
		// always just one Child, which may be a ChildList
		PlainFA fa = (PlainFA) childTags.elementAt(0);
		if (fa instanceof DerivedTypeFA) {
			fa = ((DerivedTypeFA) fa).getDerivedMachine(derivedTyp, simCon);
		}
		if (fa == null) {
			return null;
		}
		return fa.getYourself();
	}

	public void propagateInputsSingleCycle(InputWordSet inputs) {
		// If the CurrentCycle-Words are empty, no propagation makes sense
		if (inputs.isEmpty()) {
			return;
		}

		// remove all inputs with wrong first tag
		checkTagOccurence(inputs, getOpenTag());

		// An empty remainder right after the open tag means attributes of this element are
		// requested.
		if (simCon.isSimulationForAttributes() && currentCycleWords.containsEmptyWord()) {
			currentCycleWords.deleteEmptyWord();
			getPossibleAttributesForSimulation();
			return;
		}

		if (currentCycleWords.isEmpty()) {
			return;
		}

		// now simulate the content
		// In simulationForAttributes: maximum one simulation -> if sthg was found
		// in simulateTagOccurence, no simulation of sub-elements is needed.
		if (!noChildren() && !firstTag.isSisterTag()) {
			// The derived type read from the tag selects which content machine is simulated.
			currentCycleWords = propagateInputsSingleCycleForChild(currentCycleWords, 0, firstTag.getDerivedType());
		}

		// If there are no inputs, that reach the end, they can be abreviated
		if (currentCycleWords == null) {
			return;
		}

		// remove all inputs with wrong last tag
		checkTagOccurence((InputWordSet)currentCycleWords.clone(), getClosedTag());

		if (simCon.isSimulationForAttributes() && currentCycleWords.containsEmptyWord()) {
			currentCycleWords.deleteEmptyWord();
			getPossibleAttributesForSimulation();
			return;
		}
	}

	public Vector getAttributes() {
		return attributeVector;
	}

	public String getDocumentation() {
		return documentation;
	}

	private void getPossibleAttributesForSimulation() {
		// the attributes are either the derived or the standard attributes
		// depending of the derivedTyp
		if (childTags != null && childTags.size() > 0 && childTags.elementAt(0) instanceof DerivedTypeFA) {
			DerivedTypeFA derivedTypeMachine = (DerivedTypeFA) childTags.elementAt(0);

			// Possible types, you can derive to
			if (derivedTypeMachine.derivedTypesExistent()) {
				// A type attribute is offered, listing the derivable non-abstract type names.
				AttributeNode attTypeNode = AttributeNode.getTypeNodeForDerivableTypes(derivedTypeMachine.isAbstract());
				attTypeNode.setValues(derivedTypeMachine.getDerivedNames(true));
				possibleTags.add(attTypeNode);
			}

			// IF a derived type is given, its attributes are the possible tags
			// Else the attributes of the standard version are possible tags
			if (firstTag.getDerivedType() != null && !firstTag.getDerivedType().getUnQualifiedName().equals("")) {
				// ignoreOtherTypes returns the type's entry itself, so its own attributes are
				// read. An unknown type gives null, and then no attributes.
				derivedTypeMachine = (DerivedTypeFA) ((DerivedTypeFA) childTags.elementAt(0)).getDerivedMachine(firstTag.getDerivedType(), simCon, true);
				//ignoreOtherTypes=true, so that the specified Derived-Type is taken in any case
			}

			if (derivedTypeMachine != null) {
				possibleTags.addAll(derivedTypeMachine.getAttributes());
			}
		} else {
			possibleTags.addAll(getAttributes());
		}
	}

	protected void setSimCon(SimulationControl simCon) {
		this.simCon = simCon;
	}

	public boolean noChildren() {
		if (super.noChildren()) {
			return true;
		} else {
			// Looks through a DerivedTypeFA to see whether it has any entries.
			PlainFA typeInfo = (PlainFA) childTags.elementAt(0);
			if (typeInfo instanceof DerivedTypeFA) {
				return ((DerivedTypeFA) typeInfo).noChildren();
			} else {
				return false;
			}
		}
	}

	/**
	 * Keeps the remaining tags of those inputs whose first tag is suitable for the current
	 * ElemenFA-Object
	 * 
	 * @param inputs
	 * @param currentTag
	 */
	private void checkTagOccurence(InputWordSet inputs, ResultTag currentTag) {
		currentCycleWords.clear();
		// An input ending exactly here yields currentTag as a possible tag, except in an attribute
		// simulation.
		checkEmptyWordInInputs(inputs, currentTag);
		for (int i = 0; i < inputs.size(); i++) {
			InputWord nextInputWord = (InputWord) inputs.get(i);
			// A word matches on the unqualified name and on the same open or closed direction.
			if (nextInputWord != null && nextInputWord.getFirstTag().equalsUnqualified(currentTag)
					&& nextInputWord.getFirstTag().isClosedTag() == currentTag.isClosedTag()) {
				// With several matches, the last matching word's tag wins.
				firstTag = nextInputWord.getFirstTag();
				currentCycleWords.add(nextInputWord.getRemainingTags());
			}
		}
	}

}
