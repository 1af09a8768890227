/*
 * Stand-in for the process engine's API: reads a node's child elements by name.
 */
package com.tibco.xml.datamodel.helpers;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;

public final class XiChild {

	private XiChild() {
	}

	/** The first child element of that name, or null. */
	public static XiNode getChild(XiNode node, ExpandedName name) {
		for (XiNode child : node.getChildren()) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	/** The text of the first child element of that name, or null when there is none. */
	public static String getString(XiNode node, ExpandedName name) {
		XiNode child = getChild(node, name);
		return child == null ? null : child.getStringValue();
	}

	public static int getInt(XiNode node, ExpandedName name) throws XmlAtomicValueCastException {
		String value = getString(node, name);
		try {
			return Integer.parseInt(value == null ? "" : value.trim());
		} catch (NumberFormatException e) {
			throw new XmlAtomicValueCastException("The value '" + value + "' of " + name + " is not an int");
		}
	}
}
