package com.dranero.util.xml.schema.model;

import java.util.EventObject;

/**
 * Passed to NewModelListener when a schema pulls in another document. It carries the namespace,
 * the schemaLocation and the resolved file path. The constructor stores all three unchecked.
 */
public class NewModelEvent extends EventObject {

  private String namespace;
  private String schemaLocation;
  private String filePath;

  public NewModelEvent(Object source, String ns, String sl, String fp) {
    super(source);
    this.namespace = ns;
    this.schemaLocation = sl;
    this.filePath = fp;
  }

  public String getNamespace() {
    return this.namespace;
  }

  /**
   * return the schemaLocation value
   * @return the schemaLocation value
   */
  public String getSchemaLocation() {
    return this.schemaLocation;
  }

  /**
   * return the file path to the new file
   * @return the file path to the new file
   */
  public String getFilePath() {
    return this.filePath;
  }
};
