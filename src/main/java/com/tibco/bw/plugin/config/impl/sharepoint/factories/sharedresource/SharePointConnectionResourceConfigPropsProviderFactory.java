/*
 * Turns a shared-resource id into a property provider for a SharePoint connection. Each call first
 * registers an object factory for the "sharedsharepoint" type with the engine's repository. It
 * then fetches the resource as an XML node and wraps that node in a provider. When the node cannot
 * be loaded, no provider is produced.
 */
package com.tibco.bw.plugin.config.impl.sharepoint.factories.sharedresource;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sharepoint.sharedresource.SharePointConnectionResourceConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class SharePointConnectionResourceConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {
	private static final String PROVIDER_TYPE = "sharedsharepoint";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}
	@Override
	public ConfigPropsProvider getNewProvider(String resourceId) {
		final RepoAgent repoAgent = Engine.getRepoAgent();
		// Registration is attempted on every call. If it throws NotAllowedException, that
		// exception is ignored and the lookup below still runs.
		try {
			repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(), new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
		}
		XiNode rootNode = null;
		try {
			rootNode = (XiNode)repoAgent.getObjectProvider().getObject(resourceId, XiNode.class, false);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
		}
		// A failed lookup leaves rootNode null, and so does a lookup that returns nothing, so in
		// either case the caller receives null instead of a provider.
		if(rootNode != null)
		  return new SharePointConnectionResourceConfigPropsProvider(rootNode);
		return null;
	}

}
