/*
 * Base for SharePoint activities: init stores the activity context and, unless useSeparateThread
 * is false, requests a separate thread pool using the three overridable pool settings. Subclasses
 * build an SPConnection from the connection reference in configParms through getSPConnection,
 * which reuses the thread timeout as the connection timeout. The metadata repository is created
 * lazily once per instance and shared by every later getMetaDataRepo call.
 */
package com.tibco.plugin.sharepoint.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ActivityExceptionsLoader;
import com.tibco.plugin.sharepoint.ConnectionUtils;
import com.tibco.plugin.sharepoint.PluginConfiguration;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginException;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginExceptionLoader;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

public abstract class AbstractSPActivity extends Activity {

	private static final long serialVersionUID = -7354572717647962075L;
	
	/**
	 * Read in init, so a subclass must set it false before init runs to skip the separate-thread
	 * request.
	 */
	protected boolean useSeparateThread = true;
	
	protected SmElement inputClass;
	protected SmElement outputClass;
	
	protected ActivityContext activityContext;
	private SharePointMetaDataRepo metaDataRepoRT;
	private SharePointMetaDataRepo metaDataRepoDT;
	
	protected String getSeparateThreadPoolName() {
		return "SharePointThreadPool";
	}
	
	protected int getSeparateThreadPoolSize() {
		return 0;
	}
	
	/**
	 * 90000 ms is 90 seconds; the same value becomes the SPConnection timeout in getSPConnection.
	 */
	protected long getSeparatedThreadTimeoutInMilliSec() {
		return 90000L;
	}
	
	protected SharePointMetaDataRepo getMetaDataRepo(RepoAgent repoAgent) {
		try {
			// The result is discarded and any Throwable is swallowed, so a failure here never
			// stops the cache from being returned.
			PluginConfiguration.getObject();
		} catch (Throwable e) {
			
		}
		// The cache is built on the activity's own repo agent, not the argument
		if (metaDataRepoDT == null) {
			metaDataRepoDT = new SharePointMetaDataRepoCache(this.repoAgent);
		}
		return metaDataRepoDT;
	}
	
	public void destroy() throws Exception{
		
	}
	
	public SmElement getInputClass() {
		return inputClass;
	}

	public SmElement getOutputClass() {
		return outputClass;
	}
	
	/**
	 * Builds a new array on each call listing the plugin fault, the remote fault and the standard
	 * timeout fault.
	 */
	public SmElement[] getErrorClasses() {
		SharePointPluginExceptionLoader loader = SharePointPluginExceptionLoader.getInstance();

		SmElement[] errorClasses = {
					loader.getSharePointPluginException(),
					loader.getSharePointRemoteException(),
					ActivityExceptionsLoader.getActivityTimedOutException()
		};
		return errorClasses;
	}
	
	/**
	 * super.init runs first; the pool request then reads the overridable name, size and timeout,
	 * so subclasses change them by overriding those getters.
	 */
	public void init(ActivityContext activityContext) throws ActivityException {
		super.init(activityContext);
		this.activityContext = activityContext;
		if (useSeparateThread) {
			context.useSeparateThread(getSeparateThreadPoolName(), getSeparateThreadPoolSize(), getSeparatedThreadTimeoutInMilliSec());
		}
	}
	
	/**
	 * Every failure, including a missing or empty reference path, is wrapped in a
	 * SharePointPluginException with code BW-SharePoint-140001; a null subWebUrl_propertyName
	 * leaves the repository URL unchanged.
	 */
	protected SPConnection getSPConnection(ExpandedName connection_propertyName, ExpandedName subWebUrl_propertyName) throws ActivityException {
		SPConnection conn = new SPConnection();
		
		try {
			String referencePath = XiChild.getString(configParms, connection_propertyName);
			if (referencePath == null || referencePath.length() == 0) {
				throw new RuntimeException("referencePath is empty");
			}
			
			conn = ConnectionUtils.getSPConnectionFromRepository(referencePath, this.repoAgent);
			conn.setTimeoutInMilliSeconds(this.getSeparatedThreadTimeoutInMilliSec());
			
			if (subWebUrl_propertyName != null) {
				String subWebUrl = XiChild.getString(configParms, subWebUrl_propertyName);
				conn.setURL(conn.getURL(), subWebUrl);
			}

			return conn;
		} catch (Throwable e) {
			throw new SharePointPluginException(e, "BW-SharePoint-140001", "can't get connection configuration");
		}
	}
	
	/**
	 * Only null and length zero count as empty; a string of spaces such as " " returns false.
	 */
	protected boolean isNullOrEmptyString(String string)
	{
		if(string == null || string.length() == 0)
		{
			return true;
		}
		return false;
	}
	
}
