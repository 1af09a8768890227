/*
 * Stand-in for the process engine's API: the process definition that a starter is configured in.
 */
package com.tibco.pe.plugin;

public interface ProcessDefinitionContext {
}
