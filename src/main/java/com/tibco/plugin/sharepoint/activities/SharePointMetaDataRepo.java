package com.tibco.plugin.sharepoint.activities;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.plugin.sharepoint.ws.om.objects.SPList;

/**
 * The definitions of the lists of SharePoint webs.
 */
public interface SharePointMetaDataRepo {

	/**
	 * @return the list of that name on the connection's web, or null when the web has no such list
	 * @throws ActivityException when the web can't be asked
	 */
	SPList getList(SPConnection connection, String listName) throws ActivityException;
}
