/*
 * Tests tracing against the default configuration shipped as a resource, with every key naming an
 * Eclipse_ entry removed and both root log keys pointed at the memory log Mem_Log. One test traces
 * and writes user output through a TracerI, then checks what each memory storage holds and how the
 * formatters render it. The other drives a three-slot LogStorage directly and checks that it keeps
 * the newest records in write order when it wraps and when it shrinks. The helper record builds
 * each real LogRecord by logging through a Location into a log that captures it.
 */
package com.dranero.util.trace.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranero.util.trace.TracerI;
import com.dranero.util.trace.TracingManager;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.PropertiesConfigurator;
import com.sap.tc.logging.TraceFormatter;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tracing through the shipped default configuration, without the parts that
 * need the running platform (the Eclipse log).
 */
public class TracingManagerTest {

  /**
   * Kept for the formatting check, which uses the configured trace pattern.
   */
  private static Properties config;

  @BeforeClass
  public static void configure() throws Exception {
    config = new Properties();
    InputStream lIn = TracingManagerTest.class.getClassLoader()
      .getResourceAsStream("com/dranero/util/trace/internal/defaultTraceConfig.properties");
    config.load(lIn);
    lIn.close();
    // Keys are removed through the iterator, which removes them from config itself without
    // breaking the iteration.
    for (Iterator i = config.keySet().iterator(); i.hasNext();) {
      if (((String) i.next()).indexOf("[Eclipse_") >= 0) {
        i.remove();
      }
    }
    // Both root log keys are set to Mem_Log, so what is traced lands in the memory storages read
    // below.
    config.setProperty(".logs", "log[Mem_Log]");
    config.setProperty("/.logs", "log[Mem_Log]");
    new PropertiesConfigurator(config).configure();
  }

  @Test
  public void tracesReachTheMemoryLogsAsConfigured() {
    LogStorage lMem = MemLogFactory.getMemLogImpl(MemLogFactory.MEM_LOG_STORAGE);
    LogStorage lUser = MemLogFactory.getMemLogImpl(MemLogFactory.USER_OUT_STORAGE);
    // The storages are shared, so they are cleared first to count only this test's records.
    lMem.clearMemLogs();
    lUser.clearMemLogs();

    TracerI lTracer = TracingManager.getTracer(TracingManagerTest.class);
    // The configured level is ERROR, so the warning is dropped and only the error and fatal calls
    // reach the trace storage.
    assertEquals(TracerI.ERROR, lTracer.getTraceLevel());
    lTracer.warning("dropped: below ERROR");
    lTracer.error("doIt", "broken");
    lTracer.fatal("failed", new IllegalStateException("cause"));
    lTracer.userOut("shown to the user");
    lTracer.userOut("build", TracerI.WARNING, "a warning in a sub category");
    lTracer.userOut("build", TracerI.PATH, "dropped: below INFO");
    // user output stays out of the traces (UserLogFilter), traces out of the user output

    LogRecord[] lTraces = lMem.getInternalMemLogs();
    assertEquals(2, lTraces.length);
    // Severities 500 and 600 belong to the error and fatal calls, kept in call order.
    assertEquals(500, lTraces[0].getSeverity());
    // The two-argument error call prefixes the message with the method name.
    assertEquals("method: doIt -> broken", lTraces[0].getMsgClear());
    assertEquals(TracingManagerTest.class.getName(), lTraces[0].getLocation());
    assertEquals(600, lTraces[1].getSeverity());
    assertTrue(lTraces[1].getArgObjs().get(0) instanceof IllegalStateException);

    String lLine = new TraceFormatter(config.getProperty("formatter[Trace_Formatter].pattern")).format(lTraces[0]);
    assertTrue(lLine, lLine.endsWith(" [" + Thread.currentThread().getName() + "] ERROR: method: doIt -> broken"));
    // The pattern pads the location into the columns from 25 to 85, sixty characters that trim
    // reduces to the class name.
    assertEquals(TracingManagerTest.class.getName(), lLine.substring(25, 85).trim());

    // The fatal record still carries its exception, which the Eclipse formatter prints after the
    // message.
    String lEclipse = new EclipseFormatter().format(lTraces[1]);
    assertTrue(lEclipse, lEclipse.indexOf("FATAL: failed") > 0);
    assertTrue(lEclipse, lEclipse.indexOf("IllegalStateException: cause") > 0);

    LogRecord[] lUserOut = lUser.getInternalMemLogs();
    assertEquals(2, lUserOut.length);
    assertEquals("shown to the user", new SimpleMessageFormatter().format(lUserOut[0]));
    // User output goes to the /userOut category, and a sub category is appended to it, so build
    // gives /userOut/build.
    assertEquals("/userOut", lUserOut[0].getSourceName());
    assertEquals("/userOut/build", lUserOut[1].getSourceName());
    assertEquals(TracingManagerTest.class.getName(), lUserOut[1].getLocation());
  }

  @Test
  public void storageWrapsAroundAndResizes() {
    // Three slots, with seven records made to overrun them.
    LogStorage lStorage = new LogStorage(3);
    LogRecord[] lRecords = new LogRecord[7];
    for (int i = 0; i < lRecords.length; i++) {
      lRecords[i] = record(i);
    }
    for (int i = 0; i < 3; i++) {
      lStorage.write(lRecords[i]);
    }
    assertOrder(lStorage.getInternalMemLogs(), lRecords, 0, 3);
    lStorage.write(lRecords[3]);
    // The fourth write evicts record 0, leaving records 1 to 3, oldest first.
    assertOrder(lStorage.getInternalMemLogs(), lRecords, 1, 3);
    lStorage.write(lRecords[4]);
    lStorage.write(lRecords[5]);
    // the last write went to the last slot
    assertOrder(lStorage.getInternalMemLogs(), lRecords, 3, 3);
    // Shrinking to two keeps the newest two, records 4 and 5.
    lStorage.setMemSize(2);
    assertOrder(lStorage.getInternalMemLogs(), lRecords, 4, 2);
    lStorage.write(lRecords[6]);
    // Record 6 then evicts record 4, leaving 5 and 6.
    assertOrder(lStorage.getInternalMemLogs(), lRecords, 5, 2);
  }

  private LogRecord record(int pNumber) {
    final LogRecord[] lWritten = new LogRecord[1];
    BasicMemLog lLog = new BasicMemLog(MemLogFactory.MEM_LOG_STORAGE) {
      // Captures the record instead of writing it anywhere, so record can return the real
      // LogRecord the logging library built.
      protected synchronized String writeInt(LogRecord pRecord) {
        lWritten[0] = pRecord;
        return pRecord.getMsgClear();
      }
    };
    // A distinct name per number gives a distinct location, so each one carries only the log added
    // here.
    com.sap.tc.logging.Location lLocation = com.sap.tc.logging.Location.getLocation("storage.test" + pNumber);
    // Severity 0 lets every message of this location through, so the errorT call reaches the log.
    lLocation.setEffectiveSeverity(0);
    lLocation.addLog(lLog);
    lLocation.errorT("record " + pNumber);
    return lWritten[0];
  }

  /**
   * Checks the count and then that each slot holds the same record object, in order from pFirst.
   */
  private void assertOrder(LogRecord[] pActual, LogRecord[] pRecords, int pFirst, int pCount) {
    assertEquals(pCount, pActual.length);
    for (int i = 0; i < pCount; i++) {
      assertEquals(pRecords[pFirst + i], pActual[i]);
    }
  }
}
