/*
 * Resolves property ids for the select-list-item activity from its config parameter node, adding a
 * query and a page size to the shared resource, sub-web URL, list name and timeout. Text settings
 * are returned as read, while the page size is read as an int and turned back into a string. Other
 * ids go to DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.SelectListItemActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class SelectListItemActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
   implements SelectListItemActivityConfigProps ,SharePointExpandedNameConstants
{
	/**
	 * Sole constructor. 
	 */
	public SelectListItemActivityConfigPropsProvider (ActivityDescriptor descriptor) 
	{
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
			// The list name id reads PRO_FIELD_SELECTLISTNAME_EN, not the list name element read
			// by the add, delete and update providers.
			value = XiChild.getString(configParms, PRO_FIELD_SELECTLISTNAME_EN);		
			break;
	    case    PRO_FIELD_TIME_OUT:
			value = XiChild.getString(configParms, PRO_FIELD_TIME_OUT_EN);		
			break;	
        case    PRO_FIELD_QUERY_CAML:
		    value = XiChild.getString(configParms, PRO_FIELD_QUERYCAML_EN);
		    break;
        case    PRO_FIELD_PAGE_SIZE:
		    try
			{
				// A stored page size of 100 comes back as "100". If the element cannot be cast,
				// the stack trace is printed and value stays null, which is what the caller
				// receives.
				value = String.valueOf(XiChild.getInt(configParms, PRO_Field_PAGESIZE_EN));
			} 
		    catch (XmlAtomicValueCastException e)
			{
				e.printStackTrace();
			}
		    break;	
		default:		
		    value = super.getPropertyValueAsString(propId);			
		}	
		return value;
	}	
}
