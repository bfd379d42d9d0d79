package com.dranero.util.action;

/**
 * Empty companion class of {@link Category}.
 */
class CategoryClosure {
  
}
