/*
 * Stand-in for the process engine's API: a value that can't be read as the type asked for.
 */
package com.tibco.xml.data.primitive;

public class XmlAtomicValueCastException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlAtomicValueCastException(String message) {
		super(message);
	}
}
