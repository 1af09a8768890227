/*
 * Stand-in for the process engine's API: the property ids that every props interface has.
 */
package com.tibco.bw.plugin.config;

public interface CommonProps {

	byte NAME = 0;
	byte DESCRIPTION = 1;
}
