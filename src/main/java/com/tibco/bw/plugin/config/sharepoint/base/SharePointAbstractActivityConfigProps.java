/*
 * Numbers the settings every SharePoint activity shares as keys 11 to 15; the activity interfaces
 * in this package add their own keys from 16 upward, and none of those values repeats across them.
 */
package com.tibco.bw.plugin.config.sharepoint.base;

import com.tibco.bw.plugin.config.CommonProps;

public interface SharePointAbstractActivityConfigProps
  extends CommonProps
{
  public static final byte SHAREDRESOURCE_REFERENCE_NAME = 11;
  public static final byte PRO_FIELD_SUB_WEB_URL = 12;
  public static final byte PRO_FIELD_LIST_NAME = 13;
  public static final byte PRO_FIELD_CONTENT_TYPE = 14;
  public static final byte PRO_FIELD_TIME_OUT = 15;
}
