package com.tibco.plugin.sharepoint;

/**
 * The plug-in's messages. This interface's name is the base name of the message bundle
 * MessageCode.properties beside it, which holds the role, category and text of each code that the
 * plug-in traces.
 */
public interface MessageCode {
}
