/*
 * Stand-in for the process engine's API: one parameter of a config property list.
 */
package com.tibco.bw.plugin.config;

public interface Param {
}
