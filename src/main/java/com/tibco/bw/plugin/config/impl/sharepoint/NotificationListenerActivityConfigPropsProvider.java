/*
 * Maps property ids of the notification listener activity to values held in its config parameter
 * node. It covers the shared resource, sub-web URL, list name, event, notification type and JMS
 * topic, connection factory and durable subscription settings. Some ids are shared with the
 * list-item providers but read from notification-specific elements, and unlisted ids go to
 * DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.NotificationListenerActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * sharepoint  Notification Listener Activity Config PropertyID Provider class
 *
 */
public class NotificationListenerActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
	implements NotificationListenerActivityConfigProps, SharePointExpandedNameConstants 
{

	/**
	 * @param descriptor the activity descriptor
	 */
	public NotificationListenerActivityConfigPropsProvider(ActivityDescriptor descriptor) 
	{
		super(descriptor);
		// Prints the descriptor's kind string to standard output each time a provider is built.
		System.out.println("-----------------------The kind of String is:"+descriptor.getKindString());
    }

    @Override
    public String getPropertyValueAsString(byte propId) 
    {	
    	// Starts as the empty string rather than null, so an activity with no config parameter
    	// node yields an empty string for every id, including those the superclass would otherwise
    	// answer.
    	String value = "";		
    	XiNode configParms= actReport.getActivity().getConfigParms();  
    	if(configParms!= null)
    	{
    		// map the property id to its config element
		    switch(propId)
			{
			case SHAREDRESOURCE_REFERENCE_NAME:
				// Reads NOTIFICATION_SHAREDRESOURCE_NAME_EN rather than the element the list-item
				// providers use; the sub-web URL and list name cases also read notification
				// elements.
				value=XiChild.getString(configParms, NOTIFICATION_SHAREDRESOURCE_NAME_EN);
				break;			
			case PRO_FIELD_SUB_WEB_URL:
				value=XiChild.getString(configParms, NOTIFICATION_SUB_WEB_URL_EN);
				break;
			case PRO_FIELD_LIST_NAME:
				value=XiChild.getString(configParms, NOTIFICATION_LIST_NAME_EN);
				break;
			case     SHAREPOINT_EVENT:
				value=XiChild.getString(configParms, SHAREPOINT_EVENT_EN);
				break;
			case     NOTIFICATION_TYPE:
				value=XiChild.getString(configParms, NOTIFICATION_TYPE_EN);
				break;
			case     JMS_TOPIC_NAME_UI:
				value=XiChild.getString(configParms, JMS_TOPIC_NAME_UI_EN);
				break;
			case     JMS_CONNECTION_FACTORY_TYPE:
				value=XiChild.getString(configParms, JMS_CONNECTION_FACTORY_TYPE_EN);
				break;
			case 	 IS_USED_DURABLE_TOPIC:
				value=XiChild.getString(configParms, IS_USED_DURABLE_TOPIC_EN);
				break;	
	        case 	 DRUABLE_TOPIC_SUBSCRIPTION_NAME:
				value=XiChild.getString(configParms, DRUABLE_TOPIC_SUBSCRIPTION_NAME_EN);
				break;	
			default:
				value=super.getPropertyValueAsString(propId);
        	}
    	}
		return value;		
	}	
}
