/*
 * Stand-in for the process engine's API: a repository object that can't be read.
 */
package com.tibco.objectrepo;

public class ObjectRepoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ObjectRepoException(String message, Throwable cause) {
		super(message, cause);
	}
}
