/*
 * Stand-in for the process engine's API: the trace of one role. A trace made for a role is the
 * one that lookupTraceObject gives for it; roles without one give null.
 */
package com.tibco.share.util;

import java.io.PrintStream;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {

	private static final Map<String, Trace> TRACES = new ConcurrentHashMap<String, Trace>();

	private final PrintStream out;

	public Trace(String role, PrintStream out) {
		this.out = out;
		TRACES.put(role, this);
	}

	public static Trace lookupTraceObject(String role) {
		return role == null ? null : TRACES.get(role);
	}

	public boolean isOn() {
		return true;
	}

	public void trace(String code, String role, String category, String message) {
		out.println(new Date() + " " + role + " [" + category + "] " + code + ": " + message);
	}

	public void printStackTrace(Throwable exception) {
		exception.printStackTrace(out);
	}
}
