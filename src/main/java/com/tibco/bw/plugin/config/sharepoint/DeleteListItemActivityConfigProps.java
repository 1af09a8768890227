/*
 * Types the delete-list-item activity's settings as exactly the shared SharePoint activity keys,
 * with none added.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface DeleteListItemActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{}
