package com.tibco.plugin.sharepoint;

/**
 * The plug-in's configuration; one object serves the whole plug-in.
 */
public final class PluginConfiguration {

	private static final PluginConfiguration INSTANCE = new PluginConfiguration();

	private PluginConfiguration() {
	}

	public static PluginConfiguration getObject() {
		return INSTANCE;
	}
}
