/*
 * Reads a SharePoint connection shared resource from the repository by its path and turns its
 * config node into an SPConnection. getSPConnectionFromRepository goes through
 * getSharepointConnectionSharedResourceConfigNode, so a path with no object fails with
 * ObjectRepoException before any connection is built.
 */
package com.tibco.plugin.sharepoint;

import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

/**
 * Reads the SharePoint connection shared resource from the repository.
 */
public final class ConnectionUtils implements SharePointExpandedNameConstants, CommonConstants {

	private ConnectionUtils() {
	}

	/**
	 * The config node of the shared resource at that path.
	 */
	public static XiNode getSharepointConnectionSharedResourceConfigNode(String referencePath, RepoAgent repoAgent)
			throws ObjectRepoException {
		XiNode rootNode = (XiNode) repoAgent.getObjectProvider().getObject(referencePath, XiNode.class, false);
		// The provider answers null for a path with no object, and that becomes an
		// ObjectRepoException naming the path.
		if (rootNode == null) {
			throw new ObjectRepoException("The SharePoint connection " + referencePath + " does not exist", null);
		}
		return XiChild.getChild(rootNode, CONFIG_EN);
	}

	public static SPConnection getSPConnectionFromRepository(String referencePath, RepoAgent repoAgent)
			throws ObjectRepoException {
		XiNode configNode = getSharepointConnectionSharedResourceConfigNode(referencePath, repoAgent);
		SPConnection connection = new SPConnection();
		// A null sub-web keeps the stored site URL as it is, with no slash handling.
		connection.setURL(XiChild.getString(configNode, SHAREPOINT_URL_EN), null);
		connection.setAuthenticationType(XiChild.getString(configNode, AUTHENTICATION_TYPE_EN));
		connection.setUserName(XiChild.getString(configNode, USER_NAME_EN));
		// The password is stored encrypted and is decrypted here. The timeout is never set, so it
		// stays at 0.
		connection.setPassword(ObfuscationUtils.decrypt(XiChild.getString(configNode, PASSWORD_EN)));
		return connection;
	}
}
