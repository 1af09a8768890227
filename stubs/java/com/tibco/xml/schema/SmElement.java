/*
 * Stand-in for the process engine's API: an element of a schema, with its type and whether it
 * may be left out where it stands.
 */
package com.tibco.xml.schema;

import com.tibco.xml.schema.build.MutableType;

public interface SmElement extends SmParticleTerm {

	MutableType getType();

	boolean isOptional();
}
