/*
 * Filters the notification messages that arrive on the JMS destination and starts one process job
 * for each one it accepts. The constructor builds the output schema once, from the PublishOn
 * setting and the list's fields. onMessage reads NotificationType from the config on every
 * message, so a type that is neither EventHandler nor RefreshData drops the message without a
 * trace.
 */
package com.tibco.plugin.sharepoint.activities.notification;

import com.tibco.pe.plugin.EventSourceContext;
import com.tibco.plugin.sharepoint.LogUtil;
import com.tibco.plugin.sharepoint.MessageConstants;
import com.tibco.plugin.sharepoint.ws.om.objects.SPField;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

import java.util.Arrays;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Turns the notifications that the SharePoint site publishes into process jobs. With
 * NotificationType EventHandler, a notification of the configured list and of one of the
 * operation names becomes one job in the schema that SharePointNotificationListenerSchemaGenerator
 * makes; with RefreshData, every notification becomes a RefreshedListInfo job.
 */
public class SPNotificationListener implements MessageListener, MessageConstants {

	private final EventSourceContext context;
	private final XiNode configParms;
	private final String listId;
	private final String[] operationNames;
	private final SmElement outputClass;

	/**
	 * @param listId the configured list's id, without braces and in lower case
	 */
	public SPNotificationListener(EventSourceContext context, List<SPField> fields, XiNode configParms, String listId,
			String[] operationNames) {
		this.context = context;
		this.configParms = configParms;
		this.listId = listId;
		this.operationNames = operationNames;
		// Built once here; every EventHandler job reuses this element and its children.
		this.outputClass = new SharePointNotificationListenerSchemaGenerator(
				XiChild.getString(configParms, ExpandedName.makeName("Config.PublishOn")), fields).generateSmElement();
	}

	public void onMessage(Message message) {
		try {
			MapMessage notification = (MapMessage) message;
			String notificationType = XiChild.getString(configParms, ExpandedName.makeName("NotificationType"));
			if ("EventHandler".equalsIgnoreCase(notificationType)) {
				String notificationListId = notification.getString(LIST_ID);
				// Braces are stripped before the lower-case comparison. For example, "{AB12-CD}"
				// becomes "AB12-CD", and then "ab12-cd" is compared with listId.
				if (notificationListId != null && notificationListId.startsWith("{") && notificationListId.endsWith("}")) {
					notificationListId = notificationListId.substring(1, notificationListId.length() - 1);
				}
				String eventType = notification.getString(EVENT_TYPE);
				// A notification is skipped, with an info trace, when it has no list id, names
				// another list, or carries an event type that is not in operationNames.
				if (notificationListId == null || !notificationListId.toLowerCase().equals(listId)
						|| !Arrays.asList(operationNames).contains(eventType)) {
					LogUtil.infoTrace("Skipped the notification of " + eventType + " on the list " + notificationListId);
					return;
				}
				XiNode output = XiNode.createElement(ExpandedName.makeName(outputClass.getName()));
				for (SmElement child : outputClass.getType().getChildren()) {
					String value = notification.getString(child.getName());
					// Optional field elements are left out when they are absent, but the required
					// EventType and ListId are appended even with a null value. ListId is read
					// again from the message here, so it keeps its braces.
					if (value != null || !child.isOptional()) {
						output.appendElement(ExpandedName.makeName(child.getName()), value);
					}
				}
				context.newEvent(output);
			} else if ("RefreshData".equalsIgnoreCase(notificationType)) {
				XiNode output = XiNode.createElement(ExpandedName.makeName("RefreshedListInfo"));
				// All four names are appended in order, null values included, with no list or
				// event filter.
				for (String name : SP_RPCC_OUTPUT_SCHEMA_CHILD_NODE_NAMES) {
					output.appendElement(ExpandedName.makeName(name), notification.getString(name));
				}
				context.newEvent(output);
			}
		} catch (JMSException | ClassCastException e) {
			// A message that is not a MapMessage fails the cast and lands here too. It is traced
			// under code 140000 and no job starts.
			LogUtil.trace("BW-SharePoint-140000", e, new String[] {});
		}
	}
}
