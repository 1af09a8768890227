/*
 * Stand-in for the process engine's API: a named term of a schema.
 */
package com.tibco.xml.schema;

public interface SmParticleTerm {

	String getName();
}
