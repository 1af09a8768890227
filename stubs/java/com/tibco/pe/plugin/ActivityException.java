/*
 * Stand-in for the process engine's API: the failure of an activity or an event source.
 */
package com.tibco.pe.plugin;

public class ActivityException extends Exception {

	private static final long serialVersionUID = 1L;

	public ActivityException(String message) {
		super(message);
	}
}
