/*
 * Numbers the settings of the SharePoint connection shared resource as byte keys 11 to 36: site
 * URL and authentication type, user and metadata credentials, JMS client and JNDI lookup settings,
 * SSL material and Kerberos files. These values overlap those in
 * SharePointAbstractActivityConfigProps, which also starts at 11, so a key is meaningful only
 * together with the interface it came from. SharePointExpandedNameConstants holds an element name
 * for each of these keys.
 */
package com.tibco.bw.plugin.config.sharepoint.sharedresource;

import com.tibco.bw.plugin.config.CommonProps;

public interface SharePointConnectionResourceConfigProps
  extends CommonProps
{
  /**
   * Values run without gaps from 11 to 36, one per setting, with none repeated.
   */
  public static final byte SHAREPOINT_URL = 11;
  public static final byte AUTHENTICATION_TYPE = 12;
  public static final byte USER_NAME = 13;
  public static final byte PASSWORD = 14;
  public static final byte GET_META_DATA_USER_NAME = 15;
  public static final byte GET_META_DATA_USER_PASSWORD = 16;
  public static final byte AUTO_GENERATED_CLIENT_ID = 17;
  public static final byte JMS_USER_NAME = 18;
  public static final byte JMS_PASSWOD = 19;
  public static final byte CLIENT_ID = 20;
  public static final byte USE_JNDI = 21;
  public static final byte PROVIDE_URL = 22;
  public static final byte JNDI_CONTEXT_FACTORY = 23;
  public static final byte JNDI_CONTEXT_URL = 24;
  public static final byte TOPIC_CONNECTION_FACTORY = 25;
  public static final byte QUEUE_CONNECTION_FACTORY = 26;
  public static final byte JNDI_USER_NAME = 27;
  public static final byte JNDI_PASSWORD = 28;
  public static final byte JNDI_SSL_PASSWORD = 29;
  public static final byte USER_JMS_SSL = 30;
  public static final byte JMS_SSL_TRUSTED_CERT_PATH = 31;
  public static final byte JMS_IDENTITY_FILE = 32;
  public static final byte JMS_SSL_IDENTITY_PASSWORD = 33;
  public static final byte JMS_TARGET_HOST_NAME = 34;
  public static final byte KERBEROS_KRB5_FILE = 35;
  public static final byte KERBEROS_LOGIN_FILE = 36;
}
