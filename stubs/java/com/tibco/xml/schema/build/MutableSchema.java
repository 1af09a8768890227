/*
 * Stand-in for the process engine's API: a schema that types and elements are made in. The
 * stand-in's types and elements hold all that is read of them, so it keeps nothing itself.
 */
package com.tibco.xml.schema.build;

public class MutableSchema {
}
