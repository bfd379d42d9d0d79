/*
 * Signals that the context is too thin to pick out a single node, as a
 * ContextInsufficientException with a fixed message.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.insight.exceptions.ContextInsufficientException;

public class NodeNotUniqueException extends ContextInsufficientException {
    
        public NodeNotUniqueException(){
            super("Node cannot be uniquely identified, insufficient context");
        }

}
