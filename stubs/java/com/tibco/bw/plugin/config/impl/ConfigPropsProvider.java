/*
 * Stand-in for the process engine's API: answers the config properties of one activity or shared
 * resource by id.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;

import java.util.List;

public interface ConfigPropsProvider {

	String getPropertyValueAsString(byte propId);

	boolean getPropertyValueAsBoolean(byte propId);

	ConfigProps getPropertyValueAsConfigProps(byte propId);

	List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId);

	List<Param> getPropertyValueAsParamList(byte propId);
}
