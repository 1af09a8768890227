/*
 * Stand-in for the process engine's API: makes the config-props provider of one shared resource
 * type.
 */
package com.tibco.bw.plugin.config.impl;

public interface SharedResourceConfigPropsProviderFactory {

	ConfigPropsProvider getNewProvider(String resourceId);

	String getFactoryProviderType();
}
