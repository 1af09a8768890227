/*
 * Answers configuration property lookups for the add-list-item activity by reading child elements
 * of the activity's config parameter node. Each property id handled here selects one element name.
 * Any other id is passed to the DefaultConfigPropsProvider lookup, so the inherited properties
 * still resolve.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.AddListItemActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * sharepoint AddListItem Activity Config Props Provider
 *
 */
public class AddListItemActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
   implements AddListItemActivityConfigProps ,SharePointExpandedNameConstants
{
	/**
	 * Sole constructor. 
	 */
	public AddListItemActivityConfigPropsProvider (ActivityDescriptor descriptor) 
	{
		super(descriptor);
		// Writes the descriptor's kind string to standard output every time this provider is
		// constructed.
		System.out.println("The kind string is:"+descriptor.getKindString()+" for AddListItemActivityConfigPropsProvider");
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
	    // Content type is read here, but the delete provider has no such case; the other id and
	    // element pairs match the delete and update providers.
	    case    PRO_FIELD_CONTENT_TYPE:
			value = XiChild.getString(configParms, PRO_FIELD_CONTENT_TYPE_EN);		
			break;
	    case    PRO_FIELD_TIME_OUT:
			value = XiChild.getString(configParms, PRO_FIELD_TIME_OUT_EN);		
			break;	
		// An id gets its value from the config node only if it has a case above; any new property
		// needs its own case, or the superclass answer is returned instead.
		default:		
		    value = super.getPropertyValueAsString(propId);			
		}	
		return value;
	}	
}
