/*
 * Base for SharePoint event sources that reads the SharePoint connection reference from
 * configParms and resolves it through the repo agent. getSPConnection turns it into an
 * SPConnection with the publishing sub-web applied, while getJMSConnectionParameter reads the same
 * shared resource's JMS, JNDI and SSL settings, checks the required ones and fills a
 * JMSConnectionParameter. When SSL is on, getCertsFilesPath lists the certificate files in the
 * trusted-certificates folder. Configuration errors surface as IllegalArgumentException or
 * RuntimeException from the JMS path and as SharePointPluginException from the connection path.
 */
package com.tibco.plugin.sharepoint.activities;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.plugin.EventSource;
import com.tibco.plugin.sharepoint.ConnectionUtils;
import com.tibco.plugin.sharepoint.MessageCode;
import com.tibco.plugin.sharepoint.MessageConstants;
import com.tibco.plugin.sharepoint.PluginConfiguration;
import com.tibco.plugin.sharepoint.constants.SharePointPluginConstants;
import com.tibco.plugin.sharepoint.constants.SharedResourceProperties;
import com.tibco.plugin.sharepoint.constants.UIProperties;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginException;
import com.tibco.plugin.sharepoint.jms.JMSConnectionParameter;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.plugin.sharepoint.ws.utils.SPStringUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.UUID;
import java.util.Vector;

public abstract class AbstractSPEventSourceActivity extends EventSource implements SharedResourceProperties, MessageCode, UIProperties, MessageConstants{
	private static final long serialVersionUID = -871704009146792891L;
	private SharePointMetaDataRepo metaDataRepoRT;
	private SharePointMetaDataRepo metaDataRepoDT;
	
	/**
	 * Created lazily on the first call and reused afterwards; the PluginConfiguration result and
	 * any Throwable from it are ignored.
	 */
	protected SharePointMetaDataRepo getMetaDataRepo(RepoAgent repoAgent) {
		try {
			PluginConfiguration.getObject();
		} catch (Throwable e) {
			
		}
		// The cache is built on the event source's own repo agent, not the argument
		if (metaDataRepoDT == null) {
			metaDataRepoDT = new SharePointMetaDataRepoCache(this.repoAgent);
		}
		return metaDataRepoDT;
	}

	
	
	/**
	 * @return SPConnection object with connection info
	 * @throws SharePointPluginException 
	 */
	protected SPConnection getSPConnection() throws SharePointPluginException{
		SPConnection conn = new SPConnection();
		try {
			// A missing connection child makes referenceNode null, and the resulting exception is
			// caught below and wrapped with code BW-SharePoint-140001.
			XiNode referenceNode = XiChild.getChild(configParms, PRO_SHAREPOINT_CONNECTION_EN);
			String referencePath = referenceNode.getStringValue();
			conn = ConnectionUtils.getSPConnectionFromRepository(referencePath, this.repoAgent);
			// A null from the repository lookup is returned as is, without a sub-web applied, so
			// callers must handle a null connection.
			if(conn != null){
				// The sub-web comes from the form field Pub_Web_Name_Property in configParms.
				String subWeb = getFormFieldValueAsString("Pub_Web_Name_Property");
				conn.setURL(conn.getURL() , subWeb);
			}
		} catch (Throwable e) {
			throw new SharePointPluginException(e, "BW-SharePoint-140001", "can't get connection config");
		}
		return conn;
	}
	
	/**
	 * Get the form field value for a String
	 * @param fieldProperty the property of the field
	 * @return the string value
	 */
	protected String getFormFieldValueAsString(String fieldProperty) {
		return XiChild.getString(configParms, ExpandedName.makeName(fieldProperty));
	}
	
	
	/**
	 * get certificate files paths from the folder.
	 * @param jmsSSLTrustedCertsPath the Jms SSL's trusted certificates folder's depository.
	 * @param agent RepoAgent
	 * @return The paths for all the certificates.
	 */
	protected Vector<String> getCertsFilesPath(String jmsSSLTrustedCertsPath,RepoAgent agent)
	{
		Vector<String> vFilePaths = new Vector<String>();
		String certFilesPath = "";
		// A path ending in /.folder is treated as relative to the designer project and resolved
		// against the repository root; any other path is used as a file system path.
		if(jmsSSLTrustedCertsPath.endsWith("/"+".folder")) {
			if(agent == null) {
				throw new RuntimeException("The RepoAgent is null when the program read the JMS connection information.");
			}
			String projectFolderPath = agent.getRepoURI("/");
			int lengthFolderPath = projectFolderPath.length();
			
			// The last character of the root URI is dropped before the project-relative path from
			// SPStringUtils is appended; for a root ending in a slash this avoids a doubled slash.
			certFilesPath = projectFolderPath.substring(0, lengthFolderPath-1)+SPStringUtils.getDesignerProjectRelativePath(jmsSSLTrustedCertsPath);
		}else {
			certFilesPath = jmsSSLTrustedCertsPath;
		}
		try{
			File sharePointResourcesFolder = new File(certFilesPath);

			// listFiles returns null when the path is not a readable directory; the loop then
			// fails and the catch turns it into an IllegalArgumentException.
			File[] files = sharePointResourcesFolder.listFiles();
			for (File file : files) {
				String tmpFileName = file.getAbsolutePath();
				for(int i=0;i<SharePointPluginConstants.JMS_SSL_CERTIFICATION_SUFIX_ARRAY.length;i++){
					// The absolute path is lower-cased before the suffix test, so upper-case file
					// extensions still match suffixes held in lower case.
					if (tmpFileName.toLowerCase().endsWith(SharePointPluginConstants.JMS_SSL_CERTIFICATION_SUFIX_ARRAY[i])){
						vFilePaths.add(file.getAbsolutePath());
					}
				}
			}
			return vFilePaths;
		}catch(Exception e){
			throw new IllegalArgumentException("Please check the Trusted Certificates Path.");
		}
	}
	/**
	 * get JMS connection parameter
	 * @return JMSConnectionParameter
	 * @throws ObjectRepoException
	 * @throws IllegalArgumentException
	 */
	protected JMSConnectionParameter getJMSConnectionParameter() throws IllegalArgumentException,ObjectRepoException
	{
	  	/*****************************Get config data from SharePoint shared config************************/
		
		XiNode connectionNode = XiChild.getChild(configParms, PRO_SHAREPOINT_CONNECTION_EN);
		// A missing connection child makes connectionNode null and throws before this check; an
		// empty value is rejected here.
		String referencePath = connectionNode.getStringValue();
		if (referencePath == null || referencePath.length() == 0)
			throw new RuntimeException("SPConnection is null");
		
		XiNode referenceNode = ConnectionUtils.getSharepointConnectionSharedResourceConfigNode(referencePath, this.repoAgent);
		
		String jmsUrl = XiChild.getString(referenceNode, ExpandedName.makeName("providerUrl"));
		String jndiNamingUrl = XiChild.getString(referenceNode, ExpandedName.makeName("jndiContextURL"));
		
		String jmsUserName = XiChild.getString(referenceNode, ExpandedName.makeName("jmsUserName"));
		String jmsPassword = XiChild.getString(referenceNode, ExpandedName.makeName("jmsPassword"));
		
		// Each boolean flag is true only when the stored text equals true ignoring case; a missing
		// value gives false.
		boolean autoGenID = "true".equalsIgnoreCase(XiChild.getString(referenceNode, ExpandedName.makeName("autoGenClientID")));
		
		String clientId = XiChild.getString(referenceNode, ExpandedName.makeName("clientID"));

		boolean useJndi = "true".equalsIgnoreCase(XiChild.getString(referenceNode, ExpandedName.makeName("useJNDI")));
		
		String jndiFactory = XiChild.getString(referenceNode, ExpandedName.makeName("jndiContextFactory"));
		
		String jndiNamingTopicFactory = XiChild.getString(referenceNode, ExpandedName.makeName("topicConnFactory"));
		String jndiNamingQueueFactory = XiChild.getString(referenceNode, ExpandedName.makeName("queueConnFactory"));
		
		String jndiUserName = XiChild.getString(referenceNode, ExpandedName.makeName("jndiUserName"));
		
		String jndiPassword = XiChild.getString(referenceNode, ExpandedName.makeName("jndiPassword"));
		String jndiFactorySSLPassword = XiChild.getString(referenceNode, ExpandedName.makeName("jndiPactorySSLPassword"));
		
		// Stored passwords go through decrypt only when present, so an absent password stays null.
		if(jmsPassword!=null){
			jmsPassword = ObfuscationUtils.decrypt(jmsPassword);
			}
		if(jndiPassword!=null){
			jndiPassword = ObfuscationUtils.decrypt(jndiPassword);
			}
		jndiFactorySSLPassword = ObfuscationUtils.decrypt(jndiFactorySSLPassword);	

		
		JMSConnectionParameter connectionParameter = new JMSConnectionParameter();
		
		// Without a JMS user name neither name nor password is set, even if a password is stored.
		if(!isNullOrEmptyString(jmsUserName))
		{
			connectionParameter.setJmsUserName(jmsUserName);
			connectionParameter.setJmsPassword(jmsPassword);
		}
		if(!autoGenID)
		{
			connectionParameter.setClientId(clientId);
		}
		else
		{
			// With autoGenClientID on, every call produces a new random UUID, so two calls never
			// share a client ID.
			connectionParameter.setClientId(UUID.randomUUID().toString());
		}
		
		// In JNDI mode the context URL, context factory, topic factory and queue factory are
		// checked in that order and the first missing one throws; the JNDI context URL, not
		// providerUrl, becomes the provider URL.
		if(useJndi)
		{
			connectionParameter.setUseJndi(true);
			if(isNullOrEmptyString(jndiNamingUrl))
			{
				throw new IllegalArgumentException("JNDI Context URL is null");
			}
			
			if(isNullOrEmptyString(jndiFactory))
			{
				throw new IllegalArgumentException("JNDI Context Factory is null");
			}
			connectionParameter.setJndiFactory(jndiFactory);
			
			if(isNullOrEmptyString(jndiNamingTopicFactory))
			{
				throw new IllegalArgumentException("Topic Connection Factory is null");
			}
			connectionParameter.setTopicConnectionFactory(jndiNamingTopicFactory);
			
			if(isNullOrEmptyString(jndiNamingQueueFactory))
			{
				throw new IllegalArgumentException("Queue Connection Factory is null");
			}
			connectionParameter.setQueueConnectionFactory(jndiNamingQueueFactory);	
			connectionParameter.setProviderUrl(jndiNamingUrl);

			// JNDI credentials follow the same rule as the JMS ones: nothing is set without a user
			// name.
			if(!isNullOrEmptyString(jndiUserName))
			{
				connectionParameter.setJndiUserName(jndiUserName);
				connectionParameter.setJndiPassword(jndiPassword);
			}
			connectionParameter.setJndiFactorySSLPwd(jndiFactorySSLPassword);
		}
		else
		{
			// Outside JNDI mode providerUrl is the only required value.
			if(isNullOrEmptyString(jmsUrl))
			{
				throw new IllegalArgumentException("JMS Provider URL is null");
			}
			connectionParameter.setProviderUrl(jmsUrl);				
		}
		
		boolean usedJmsSSL = "true".equalsIgnoreCase(XiChild.getString(referenceNode, ExpandedName.makeName("useJMSSSL")));
		if(usedJmsSSL)
		{
			connectionParameter.setUsedJmsSSL(true);
			String jmsSSLTrustedCertsPath = XiChild.getString(referenceNode, ExpandedName.makeName("jmsSSLTrustedCertsPath"));
			if(isNullOrEmptyString(jmsSSLTrustedCertsPath))
			{
				throw new IllegalArgumentException("JMS SSL Trusted Certs path is null");
			}
			connectionParameter.setSslTrustedCertsPath(jmsSSLTrustedCertsPath);
			// The repo agent is required here even when the certificate path is absolute, because
			// this check comes before getCertsFilesPath decides which kind of path it has.
			if(repoAgent == null) {
				throw new RuntimeException("The RepoAgent is null when the program read the JMS connection information.");
			}
			connectionParameter.setSsl_trusted_files(getCertsFilesPath(jmsSSLTrustedCertsPath,repoAgent));
			
			String jmsSSLIdentityFile = XiChild.getString(referenceNode, ExpandedName.makeName("jmsSSLIdentityFile"));
			if(isNullOrEmptyString(jmsSSLIdentityFile))
			{
				throw new IllegalArgumentException("JMS SSL Identity file is null");
			}
			connectionParameter.setSslIdentityFile(jmsSSLIdentityFile);
			
			String jmsSSLIdentityPassword = XiChild.getString(referenceNode, ExpandedName.makeName("jmsSSLIdentityPassword"));
			if(jmsSSLIdentityPassword!=null){
				jmsSSLIdentityPassword = ObfuscationUtils.decrypt(jmsSSLIdentityPassword);
				}
			
			// The emptiness test runs on the decrypted value, so an identity password that is
			// missing or decrypts to empty is rejected.
			if(isNullOrEmptyString(jmsSSLIdentityPassword))
			{
				throw new IllegalArgumentException("JMS SSL Identity password is null");
			}
			connectionParameter.setSslIdentityPassword(jmsSSLIdentityPassword);
			
			String sslTargetHostName = XiChild.getString(referenceNode, ExpandedName.makeName("jmsTargetHostName"));
			// The target host name is optional and left unset when empty.
			if(!isNullOrEmptyString(sslTargetHostName))
			{				
				connectionParameter.setSslTargetHostName(sslTargetHostName);
			}
		}
		else
		{
			// Without SSL the trusted path, identity file and identity password are set to empty
			// strings rather than left unset.
			connectionParameter.setUsedJmsSSL(false);
			connectionParameter.setSslTrustedCertsPath("");
			connectionParameter.setSslIdentityFile("");
			connectionParameter.setSslIdentityPassword("");
		}
		return connectionParameter;
	}
	
	/**
	 * check whether a string is null or empty.
	 * @param string the string to check
	 * @return true if the string is null or empty
	 */
	protected boolean isNullOrEmptyString(String string)
	{
		// Only null and length zero count as empty; whitespace such as " " returns false.
		if(string == null || string.length() == 0)
		{
			return true;
		}
		return false;
	}

}
