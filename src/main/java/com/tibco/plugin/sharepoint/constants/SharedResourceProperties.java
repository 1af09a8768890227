package com.tibco.plugin.sharepoint.constants;

/**
 * Settings of the SharePoint connection shared resource; their element names are in
 * SharePointExpandedNameConstants.
 */
public interface SharedResourceProperties {
}
