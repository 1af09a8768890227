package com.tibco.plugin.sharepoint.constants;

import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Config elements of the activities' forms.
 */
public interface UIProperties {

	/**
	 * Holds the path of the SharePoint connection shared resource; the listener's config-props
	 * provider reads the same element.
	 */
	ExpandedName PRO_SHAREPOINT_CONNECTION_EN = SharePointExpandedNameConstants.NOTIFICATION_SHAREDRESOURCE_NAME_EN;
}
