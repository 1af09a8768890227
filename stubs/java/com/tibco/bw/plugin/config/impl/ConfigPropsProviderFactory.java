/*
 * Stand-in for the process engine's API: makes the config-props provider of one activity type.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.descr.ActivityDescriptor;

public interface ConfigPropsProviderFactory {

	ConfigPropsProvider getNewProvider(ActivityDescriptor descr);

	String getFactoryProviderType();
}
