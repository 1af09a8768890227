/*
 * Adds the query activity's scope, list name, CAML, maximum result size and CAML behaviour keys as
 * 25 to 29; its CAML key, 27, is separate from the select activity's 17.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface SharePointQueryActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{
  public static final byte PRO_FIELD_QUERY_SCOPE = 25;
  public static final byte PRO_FIELD_QUERY_LISTNAME = 26;
  public static final byte PRO_FIELD_QUERY_CAML = 27;
  public static final byte PRO_Field_MAXRESULTSIZE = 28;
  public static final byte PRO_Field__QUERY_CAMLBEHAVIOR = 29;
}
