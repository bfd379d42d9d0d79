package com.dranero.util.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

/**
 * Context help: mapping files are read through DOMAccess, a plug-in's files add up; unreadable files are ignored.
 */
public class ContextHelpTest {

  /**
   * The private static map is keyed by plug-in id. Each value maps a context id to its href.
   */
  private static Map mappings() throws Exception {
    Field lField = ContextHelp.class.getDeclaredField("mappingKeys");
    lField.setAccessible(true);
    return (Map) lField.get(null);
  }

  @Test
  public void readsMappingFilesAndIgnoresUnreadableOnes() throws Exception {
    File lFile = File.createTempFile("contexts", ".xml");
    lFile.deleteOnExit();
    FileWriter lWriter = new FileWriter(lFile);
    lWriter.write("<contexts><key id='Editor.Main' href='html/editor.html'/><key id='view' href='html/view.html'/></contexts>");
    lWriter.close();

    // Passed as a file URL. The missing file below is passed as a plain path.
    ContextHelp.addFile("my.plugin", lFile.toURI().toString());
    Map lKeys = (Map) mappings().get("my.plugin");
    // Ids are stored in lower case: "Editor.Main" is found as "editor.main".
    assertEquals("html/editor.html", lKeys.get("editor.main"));
    assertEquals("html/view.html", lKeys.get("view"));

    // a second mapping file of the same plug-in adds its keys
    File lSecond = File.createTempFile("contexts", ".xml");
    lSecond.deleteOnExit();
    lWriter = new FileWriter(lSecond);
    lWriter.write("<contexts><key id='wizard' href='html/wizard.html'/></contexts>");
    lWriter.close();
    ContextHelp.addFile("my.plugin", lSecond.toURI().toString());
    lKeys = (Map) mappings().get("my.plugin");
    // Keys from the first file are still there after the second is added.
    assertEquals("html/editor.html", lKeys.get("editor.main"));
    assertEquals("html/wizard.html", lKeys.get("wizard"));

    ContextHelp.addFile("other.plugin", new File(lFile.getParentFile(), "missing-contexts.xml").getPath());
    // A file that cannot be read leaves no entry for the plug-in and throws nothing.
    assertNull(mappings().get("other.plugin"));
    // no mapping for the plug-in: show does nothing and needs no workbench
    ContextHelp.show("other.plugin", "view");
  }
}
