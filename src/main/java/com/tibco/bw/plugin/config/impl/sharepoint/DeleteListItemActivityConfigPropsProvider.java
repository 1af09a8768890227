/*
 * Resolves configuration property ids for the delete-list-item activity to strings read from the
 * activity's config parameter node. The shared resource reference, sub-web URL, list name and
 * timeout each map to one element. Every other id is answered by DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.DeleteListItemActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class DeleteListItemActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
   implements DeleteListItemActivityConfigProps ,SharePointExpandedNameConstants
{
	/**
	 * Sole constructor. 
	 */
	public DeleteListItemActivityConfigPropsProvider (ActivityDescriptor descriptor) 
	{
		// Unlike the add and notification providers, construction only passes the descriptor to
		// the superclass and prints nothing.
		super(descriptor);
	}

	@Override
	public String getPropertyValueAsString(byte propId) 
	{	
		String value = null;		
		// get specific config parm node for this provider 
		XiNode configParms = this.actReport.getActivity().getConfigParms();
		// map the property id to its config element
		switch(propId)
		{	
		case 	SHAREDRESOURCE_REFERENCE_NAME:
			value = XiChild.getString(configParms, SHAREDRESOURCE_REFERENCE_NAME_EN);		
			break;
		case 	PRO_FIELD_SUB_WEB_URL:
			value = XiChild.getString(configParms, PRO_FIELD_SUB_WEB_URL_EN);		
			break;
		case 	PRO_FIELD_LIST_NAME:
			value = XiChild.getString(configParms, PRO_FIELD_LIST_NAME_EN);		
			break;
	    case    PRO_FIELD_TIME_OUT:
			value = XiChild.getString(configParms, PRO_FIELD_TIME_OUT_EN);		
			break;	
		// There is no content-type case here, so that id, if requested, is answered by the
		// superclass and not by a config element.
		default:		
		    value = super.getPropertyValueAsString(propId);			
		}	
		return value;
	}	
}
