/*
 * Stand-in for the process engine's API: a repository change that is refused.
 */
package com.tibco.objectrepo;

public class NotAllowedException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotAllowedException(String message) {
		super(message);
	}
}
