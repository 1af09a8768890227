/*
 * Stand-in for the process engine's API: makes schemas.
 */
package com.tibco.xml.schema;

import com.tibco.xml.schema.build.MutableSchema;

public class SmFactory {

	public static SmFactory newInstance() {
		return new SmFactory();
	}

	public MutableSchema createMutableSchema() {
		return new MutableSchema();
	}
}
