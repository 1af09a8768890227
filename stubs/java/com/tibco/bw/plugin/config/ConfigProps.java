/*
 * Stand-in for the process engine's API: a nested group of config properties.
 */
package com.tibco.bw.plugin.config;

public interface ConfigProps {
}
