/*
 * Adds the notification listener's event, notification type and JMS topic subscription keys,
 * numbered 19 to 24 so they repeat neither the shared keys 11 to 15 nor the other activities'
 * keys.
 */
package com.tibco.bw.plugin.config.sharepoint;

import com.tibco.bw.plugin.config.sharepoint.base.SharePointAbstractActivityConfigProps;

public interface NotificationListenerActivityConfigProps
  extends SharePointAbstractActivityConfigProps
{
  public static final byte SHAREPOINT_EVENT = 19;
  public static final byte NOTIFICATION_TYPE = 20;
  public static final byte JMS_TOPIC_NAME_UI = 21;
  public static final byte JMS_CONNECTION_FACTORY_TYPE = 22;
  public static final byte IS_USED_DURABLE_TOPIC = 23;
  public static final byte DRUABLE_TOPIC_SUBSCRIPTION_NAME = 24;
}
