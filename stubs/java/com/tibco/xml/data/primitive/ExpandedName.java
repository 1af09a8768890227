/*
 * Stand-in for the process engine's API: the name of an XML element. Two names are equal when
 * their local names are.
 */
package com.tibco.xml.data.primitive;

public final class ExpandedName {

	private final String localName;

	private ExpandedName(String localName) {
		this.localName = localName;
	}

	public static ExpandedName makeName(String localName) {
		return new ExpandedName(localName);
	}

	public String getLocalName() {
		return localName;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ExpandedName && localName.equals(((ExpandedName) other).localName);
	}

	@Override
	public int hashCode() {
		return localName.hashCode();
	}

	@Override
	public String toString() {
		return localName;
	}
}
