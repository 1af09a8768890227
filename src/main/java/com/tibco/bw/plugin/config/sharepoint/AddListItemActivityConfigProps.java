/*
 * Types the add-list-item activity's settings as exactly the shared SharePoint activity keys.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface AddListItemActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{}
