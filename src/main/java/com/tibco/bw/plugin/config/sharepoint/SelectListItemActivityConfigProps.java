/*
 * Adds the select activity's CAML query and page size keys, 17 and 18, after the shared keys 11 to
 * 15.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface SelectListItemActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{
  public static final byte PRO_FIELD_QUERY_CAML = 17;
  public static final byte PRO_FIELD_PAGE_SIZE = 18;
}
