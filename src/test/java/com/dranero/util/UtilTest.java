/*
 * Tests small helpers directly: creating a fresh name, the timestamp format, the performance
 * summary with its threshold, and the extension file filter including removal of an extension.
 */
package com.dranero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranero.util.file.ExtensionFileFilter;
import com.dranero.util.performance.PerformanceObject;

import java.io.File;

import org.junit.Test;

/**
 * The small utilities.
 */
public class UtilTest {

  @Test
  public void createsANameNotYetTaken() {
    assertEquals("param1", Util.createReallyNewName("param", new String[0]));
    // param1 is free here yet not returned, so the suffix is not the lowest free one; names
    // without the prefix, such as x, are ignored.
    assertEquals("param4", Util.createReallyNewName("param", new String[] {"param3", "x", "param2"}));
  }

  @Test
  public void timeStampIsZeroPaddedFromYearToSecond() {
    // Six dot-separated fields: four digits for the year, then two digits for each later field.
    assertTrue(Util.getTimeStamp(), Util.getTimeStamp().matches("\\d{4}(\\.\\d{2}){5}"));
  }

  @Test
  public void performanceSummaryShowsTheSteps() throws InterruptedException {
    PerformanceObject lPerformance = new PerformanceObject("whole task");
    Thread.sleep(30);
    lPerformance.addTimeStamp("first step");
    Thread.sleep(30);
    lPerformance.addTimeStamp("second step");
    // With a threshold of 10 ms the roughly 60 ms run prints three lines, the whole task at 100%
    // and then each step with its share.
    String[] lLines = lPerformance.summaryAsString(10).trim().split("\n");
    assertEquals(3, lLines.length);
    assertTrue(lLines[0], lLines[0].matches("100% \\d+ms whole task"));
    assertTrue(lLines[1], lLines[1].matches("\\s*\\d{1,3}% \\d+ms first step"));
    // A threshold of 60000 ms is above the run's duration, so the summary is empty.
    assertEquals("", lPerformance.summaryAsString(60000));
  }

  @Test
  public void extensionFilterAcceptsByExtensionAndAllFolders() {
    ExtensionFileFilter lFilter = new ExtensionFileFilter("XML files", new String[] {"xml", "xsd"});
    assertTrue(lFilter.accept(new File("a/b/c.xsd")));
    assertFalse(lFilter.accept(new File("a/b/c.xsl")));
    // A file named just xml has no extension, so the bare name does not match.
    assertFalse(lFilter.accept(new File("xml")));
    // Folders pass whatever their name.
    assertTrue(lFilter.accept(new File(System.getProperty("java.io.tmpdir"))));
    lFilter.removeExtension("xsd");
    assertFalse(lFilter.accept(new File("c.xsd")));
  }
}
