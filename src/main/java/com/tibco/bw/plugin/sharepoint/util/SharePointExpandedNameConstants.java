/*
 * Holds the XML element names under which the SharePoint plugin's connection resource and activity
 * settings are named, each built from a local name alone by the one-argument
 * ExpandedName.makeName. Most constants pair with a byte key in the config-props interfaces by
 * taking that key's constant name plus an _EN suffix, so a new setting usually needs an entry in
 * both places. Each literal is used exactly as written, including its mixed case and spelling, and
 * any different string makes a different name.
 */
package com.tibco.bw.plugin.sharepoint.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface SharePointExpandedNameConstants
{
  /**
   * Connection resource names, one for each of the 26 keys 11 to 36 in
   * SharePointConnectionResourceConfigProps, though not listed in the same order as those keys.
   */
  public static final ExpandedName SHAREPOINT_URL_EN = ExpandedName.makeName("SharePointUrl");
  public static final ExpandedName AUTHENTICATION_TYPE_EN = ExpandedName.makeName("AuthenticationType");
  public static final ExpandedName USER_NAME_EN = ExpandedName.makeName("UserName");
  public static final ExpandedName PASSWORD_EN = ExpandedName.makeName("Password");
  public static final ExpandedName GET_META_DATA_USER_NAME_EN = ExpandedName.makeName("GetMetadataUserName");
  public static final ExpandedName GET_META_DATA_USER_PASSWORD_EN = ExpandedName.makeName("GetMetadataPassword");
  public static final ExpandedName AUTO_GENERATED_CLIENT_ID_EN = ExpandedName.makeName("autoGenClientID");
  public static final ExpandedName CLIENT_ID_EN = ExpandedName.makeName("clientID");
  public static final ExpandedName USE_JNDI_EN = ExpandedName.makeName("useJNDI");
  public static final ExpandedName PROVIDE_URL_EN = ExpandedName.makeName("providerUrl");
  public static final ExpandedName JMS_USER_NAME_EN = ExpandedName.makeName("jmsUserName");
  public static final ExpandedName JMS_PASSWOD_EN = ExpandedName.makeName("jmsPassword");
  public static final ExpandedName JNDI_CONTEXT_FACTORY_EN = ExpandedName.makeName("jndiContextFactory");
  public static final ExpandedName JNDI_CONTEXT_URL_EN = ExpandedName.makeName("jndiContextURL");
  public static final ExpandedName TOPIC_CONNECTION_FACTORY_EN = ExpandedName.makeName("topicConnFactory");
  public static final ExpandedName QUEUE_CONNECTION_FACTORY_EN = ExpandedName.makeName("queueConnFactory");
  public static final ExpandedName JNDI_USER_NAME_EN = ExpandedName.makeName("jndiUserName");
  public static final ExpandedName JNDI_PASSWORD_EN = ExpandedName.makeName("jndiPassword");
  public static final ExpandedName JNDI_SSL_PASSWORD_EN = ExpandedName.makeName("jndiPactorySSLPassword");
  public static final ExpandedName USER_JMS_SSL_EN = ExpandedName.makeName("useJMSSSL");
  public static final ExpandedName JMS_SSL_TRUSTED_CERT_PATH_EN = ExpandedName.makeName("jmsSSLTrustedCertsPath");
  public static final ExpandedName JMS_IDENTITY_FILE_EN = ExpandedName.makeName("jmsSSLIdentityFile");
  public static final ExpandedName JMS_SSL_IDENTITY_PASSWORD_EN = ExpandedName.makeName("jmsSSLIdentityPassword");
  public static final ExpandedName JMS_TARGET_HOST_NAME_EN = ExpandedName.makeName("jmsTargetHostName");
  /**
   * These two constants carry CONFIG in their names, unlike the matching keys KERBEROS_KRB5_FILE
   * and KERBEROS_LOGIN_FILE, so here the pairing follows meaning rather than the exact constant
   * name.
   */
  public static final ExpandedName KERBEROS_KRB5_CONFIG_FILE_EN = ExpandedName.makeName("kerberosKrb5ConfigFile");
  public static final ExpandedName KERBEROS_LOGIN_CONFIG_FILE_EN = ExpandedName.makeName("kerberosLoginConfigFile");

  /**
   * Notification listener names: the first three stand for the same settings as the shared keys 11
   * to 13 but under the listener's own element names, not the general activity names further down,
   * while the remaining five pair with the listener's keys 20 to 24.
   */
  public static final ExpandedName NOTIFICATION_SHAREDRESOURCE_NAME_EN = ExpandedName.makeName("SharePointConnectionConfig");
  public static final ExpandedName NOTIFICATION_SUB_WEB_URL_EN = ExpandedName.makeName("Pub_Web_Name_Property");
  public static final ExpandedName NOTIFICATION_LIST_NAME_EN = ExpandedName.makeName("Pub_List_Name_Property_SELECTED_TEXT");
  public static final ExpandedName NOTIFICATION_TYPE_EN = ExpandedName.makeName("NotificationType");
  public static final ExpandedName JMS_TOPIC_NAME_UI_EN = ExpandedName.makeName("jmsTopicNameUI");
  public static final ExpandedName JMS_CONNECTION_FACTORY_TYPE_EN = ExpandedName.makeName("jmsConnectionFactoryType");
  public static final ExpandedName IS_USED_DURABLE_TOPIC_EN = ExpandedName.makeName("isUsedDurableTopic");
  public static final ExpandedName DRUABLE_TOPIC_SUBSCRIPTION_NAME_EN = ExpandedName.makeName("druableTopicSubscriptionName");
  
  /**
   * Pairs with SHAREPOINT_EVENT, the listener's key 19.
   */
  public static final ExpandedName SHAREPOINT_EVENT_EN = ExpandedName.makeName("Config.PublishOn");
  
  /**
   * Names used by the list-item activities, pairing with the shared keys 11 to 15 and with the
   * update activity's key 16; some literals start with Pro_ and others with PRO_, and that case is
   * part of each string.
   */
  public static final ExpandedName SHAREDRESOURCE_REFERENCE_NAME_EN = ExpandedName.makeName("Pro_Field_SPConnection");
  public static final ExpandedName PRO_FIELD_SUB_WEB_URL_EN = ExpandedName.makeName("PRO_Field_SubWebUrl");
  public static final ExpandedName PRO_FIELD_LIST_NAME_EN = ExpandedName.makeName("PRO_Field_ListName_SELECTED_TEXT");
  public static final ExpandedName PRO_FIELD_CONTENT_TYPE_EN = ExpandedName.makeName("PRO_Field_ContentTypeName");
  public static final ExpandedName PRO_FIELD_UPLOAD_DOC_EN = ExpandedName.makeName("PRO_Field_DocSource");  
  public static final ExpandedName PRO_FIELD_TIME_OUT_EN = ExpandedName.makeName("PRO_Field_Timeout");
  
  /**
   * Select activity names for keys 17 and 18; its list-name literal repeats the one in
   * PRO_FIELD_LIST_NAME_EN, so both constants denote the same element.
   */
  public static final ExpandedName PRO_FIELD_QUERYCAML_EN = ExpandedName.makeName("PRO_Field_CAMLSource");
  public static final ExpandedName PRO_Field_PAGESIZE_EN = ExpandedName.makeName("PRO_Field_PageSize");
  public static final ExpandedName PRO_FIELD_SELECTLISTNAME_EN = ExpandedName.makeName("PRO_Field_ListName_SELECTED_TEXT");
  
  /**
   * Query activity names for keys 25, 26, 28 and 29; its list name again uses the shared list-name
   * literal, so three constants in this file produce the same name.
   */
  public static final ExpandedName PRO_Field_QUERYSCOPE_EN = ExpandedName.makeName("Pro_Field_QueryScope");
  public static final ExpandedName PRO_Field_QUERYLISTNAME_EN = ExpandedName.makeName("PRO_Field_ListName_SELECTED_TEXT");
  public static final ExpandedName PRO_Field_MAXRESULTSIZE_EN = ExpandedName.makeName("PRO_Field_MaxResultSize");
  public static final ExpandedName PRO_Field_QUERYCAMLBEHAVIOR_EN = ExpandedName.makeName("Pro_Field_QueryCAMLBehavior");
  
}
