/*
 * Supplies the config values of the SharePoint query activity, reading each value from the
 * activity's config parameter node by property id. It has no list-name case of the list-item kind.
 * Instead it reads a query scope, query list name, query, query behaviour and maximum result size,
 * along with the shared resource, sub-web URL and timeout. Unmatched ids fall through to
 * DefaultConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.SharePointQueryActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * The query activity uses the ids 25 to 29 in place of 13 and 14, and it shares 11, 12
 * and 15 with the list-item providers.
 */
public class SharePointQueryActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
   implements SharePointQueryActivityConfigProps ,SharePointExpandedNameConstants
{
	/**
	 * Sole constructor. 
	 */
	public SharePointQueryActivityConfigPropsProvider (ActivityDescriptor descriptor) 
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
		case 	PRO_FIELD_QUERY_SCOPE:
			value = XiChild.getString(configParms, PRO_Field_QUERYSCOPE_EN);		
			break;
	    case    PRO_FIELD_QUERY_LISTNAME:
			value = XiChild.getString(configParms, PRO_Field_QUERYLISTNAME_EN);		
			break;	
	    case    PRO_FIELD_QUERY_CAML:
			value = XiChild.getString(configParms, PRO_FIELD_QUERYCAML_EN);		
			break;	
        case    PRO_FIELD_TIME_OUT:
			value = XiChild.getString(configParms, PRO_FIELD_TIME_OUT_EN);		
			break;	
        // The maximum result size is returned as the element's text, unlike the page size in the
        // select provider, which is read as an int; so this case needs no cast handling.
        case    PRO_Field_MAXRESULTSIZE:
			value = XiChild.getString(configParms, PRO_Field_MAXRESULTSIZE_EN);		
			break;	
        case    PRO_Field__QUERY_CAMLBEHAVIOR:
			value = XiChild.getString(configParms, PRO_Field_QUERYCAMLBEHAVIOR_EN);		
			break;			
		// Every path, including this fallback, assigns value before the single return below.
		default:		
		    value = super.getPropertyValueAsString(propId);			
		}	
		return value;
	}	
}
