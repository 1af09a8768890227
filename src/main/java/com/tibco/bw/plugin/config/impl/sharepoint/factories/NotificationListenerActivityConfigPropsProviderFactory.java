/*
 * Pairs a fixed type key with the construction of a
 * NotificationListenerActivityConfigPropsProvider, building one provider per call from the
 * activity descriptor passed in.
 */
package com.tibco.bw.plugin.config.impl.sharepoint.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sharepoint.NotificationListenerActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class NotificationListenerActivityConfigPropsProviderFactory implements ConfigPropsProviderFactory 
{
	private final String PROVIDER_TYPE = "bw.SharePointNotificationListener";
	@Override
	public ConfigPropsProvider getNewProvider(ActivityDescriptor descr)
	{		
		// Nothing is cached or shared, so every call returns a new instance bound to the
		// descriptor it was given.
		return new NotificationListenerActivityConfigPropsProvider(descr);				
	}
	
	@Override
	public String getFactoryProviderType() 
	{
		return PROVIDER_TYPE;
	}	
}
