/*
 * Stand-in for the process engine's API: the built-in schema types.
 */
package com.tibco.xml.schema.flavor;

import com.tibco.xml.schema.build.MutableType;

public final class XSDL {

	public static final MutableType STRING = new MutableType();

	private XSDL() {
	}
}
