/*
 * Signals that a node is absent and that no elements are possible, as a
 * NoElementsPossibleException with a fixed message.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.insight.exceptions.NoElementsPossibleException;

public class NodeNotExistingException extends NoElementsPossibleException {


        public NodeNotExistingException() {
            super("Node does not exist, no elements possible");
        }

}
