/*
 * Stand-in for the process engine's API: an element of a schema.
 */
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmElement;

public class MutableElement implements SmElement {

	private final String name;
	private final MutableType type;
	private final boolean optional;

	MutableElement(String name, MutableType type, boolean optional) {
		this.name = name;
		this.type = type;
		this.optional = optional;
	}

	public String getName() {
		return name;
	}

	public MutableType getType() {
		return type;
	}

	public boolean isOptional() {
		return optional;
	}
}
