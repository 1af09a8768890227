package com.tibco.plugin.sharepoint;

/**
 * Names of the values that a notification message carries.
 */
public interface MessageConstants {

	String LIST_ID = "ListId";
	String EVENT_TYPE = "EventType";

	/**
	 * The values of a refresh notification: the site URL, the web, the list name and the list id.
	 * Each becomes a child of RefreshedListInfo, in this order.
	 */
	String[] SP_RPCC_OUTPUT_SCHEMA_CHILD_NODE_NAMES = { "SiteUrl", "WebUrl", "ListName", LIST_ID };
}
