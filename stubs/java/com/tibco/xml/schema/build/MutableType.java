/*
 * Stand-in for the process engine's API: a type of a schema with its child elements in order; a
 * type without children holds text.
 */
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmElement;

import java.util.ArrayList;
import java.util.List;

public class MutableType {

	final List<SmElement> children = new ArrayList<SmElement>();

	public List<SmElement> getChildren() {
		return children;
	}
}
