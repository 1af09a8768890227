/*
 * Stand-in for the process engine's API: builds types and elements in a schema.
 */
package com.tibco.xml.schema.build;

public final class MutableSupport {

	private MutableSupport() {
	}

	/**
	 * Schema and name are ignored here, so the type is unnamed, unlike the engine's API, which
	 * makes it a named type of that schema.
	 */
	public static MutableType createType(MutableSchema schema, String name) {
		return new MutableType();
	}

	public static MutableElement createElement(MutableSchema schema, String name, MutableType type) {
		return new MutableElement(name, type, false);
	}

	public static void addRequiredLocalElement(MutableType parent, String name, MutableType type) {
		parent.children.add(new MutableElement(name, type, false));
	}

	public static void addOptionalLocalElement(MutableType parent, String name, MutableType type) {
		parent.children.add(new MutableElement(name, type, true));
	}
}
