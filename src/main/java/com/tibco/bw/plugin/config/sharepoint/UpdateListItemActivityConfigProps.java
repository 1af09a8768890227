/*
 * Adds key 16, the update activity's document source, directly after the shared keys 11 to 15.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface UpdateListItemActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{
  public static final byte PRO_FIELD_UPLOAD_DOC = 16;
}
