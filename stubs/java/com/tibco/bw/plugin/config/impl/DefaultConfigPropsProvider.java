/*
 * Stand-in for the process engine's API: answers the common properties of an activity, its name
 * and description; other ids throw IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.CommonProps;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

import java.util.List;

public class DefaultConfigPropsProvider implements ConfigPropsProvider, CommonProps {

	protected final ActivityDescriptor actReport;

	public DefaultConfigPropsProvider(ActivityDescriptor descriptor) {
		this.actReport = descriptor;
	}

	public String getPropertyValueAsString(byte propId) {
		switch (propId) {
		case NAME:
			return actReport.getName();
		case DESCRIPTION:
			return actReport.getDescription();
		default:
			throw unknown(propId, "string");
		}
	}

	public boolean getPropertyValueAsBoolean(byte propId) {
		throw unknown(propId, "boolean");
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		throw unknown(propId, "ConfigProps");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		throw unknown(propId, "List<ConfigProps>");
	}

	public List<Param> getPropertyValueAsParamList(byte propId) {
		throw unknown(propId, "List<Param>");
	}

	private IllegalArgumentException unknown(byte propId, String type) {
		return new IllegalArgumentException("The property[" + propId + "] is not defined for type " + type);
	}
}
