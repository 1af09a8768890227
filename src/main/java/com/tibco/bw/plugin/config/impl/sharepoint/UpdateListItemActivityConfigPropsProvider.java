/*
 * Looks up configuration properties of the update-list-item activity in its config parameter node,
 * one element per handled id, and passes all other ids to DefaultConfigPropsProvider. Its cases
 * are those of the add provider plus an upload-document setting.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.UpdateListItemActivityConfigProps;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class UpdateListItemActivityConfigPropsProvider  extends DefaultConfigPropsProvider 
   implements UpdateListItemActivityConfigProps ,SharePointExpandedNameConstants
{
	/**
	 * Sole constructor. 
	 */
	public UpdateListItemActivityConfigPropsProvider (ActivityDescriptor descriptor) 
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
			value = XiChild.getString(configParms, PRO_FIELD_LIST_NAME_EN);		
			break;
	    case    PRO_FIELD_CONTENT_TYPE:
			value = XiChild.getString(configParms, PRO_FIELD_CONTENT_TYPE_EN);		
			break;
	    case    PRO_FIELD_TIME_OUT:
			value = XiChild.getString(configParms, PRO_FIELD_TIME_OUT_EN);		
			break;	
        // The upload-document setting is returned as the element's raw text and is not converted
        // to a flag or any other type here.
        case    PRO_FIELD_UPLOAD_DOC:
			value = XiChild.getString(configParms, PRO_FIELD_UPLOAD_DOC_EN);		
			break;		
		default:		
		    // An id with no case above, such as a query setting, is not read from this node; the
		    // superclass supplies its value.
		    value = super.getPropertyValueAsString(propId);			
		}	
		return value;
	}	
}
