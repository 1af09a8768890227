/*
 * Captures standard output to check that a traced message code prints its code, its role and its
 * text with the parameter filled in, and that a debug trace prints nothing while debugging is off.
 */
package com.tibco.plugin.sharepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogUtilTest {

	@Test
	public void tracedCodePrintsItsRoleAndTextWithTheParameters() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each print reach the buffer before it is read, and the finally block
		// restores the real output even when an assertion fails.
		System.setOut(new PrintStream(printed, true));
		try {
			LogUtil.trace("BW-SharePoint-131010", new String[] { "providerUrl=tcp://localhost:61616" });
			String line = printed.toString();
			assertTrue(line, line.contains("BW-SharePoint-131010 infoRole - Connecting to JMS with providerUrl=tcp://localhost:61616"));

			printed.reset();
			LogUtil.debugTrace("not printed while debugging is off");
			assertEquals("", printed.toString());
		} finally {
			System.setOut(out);
		}
	}
}
