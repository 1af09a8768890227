/*
 * Stand-in for the process engine's API: the base of an event source, holding its config, the
 * repository and the engine's context.
 */
package com.tibco.pe.plugin;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;

import java.io.Serializable;

public abstract class EventSource implements Serializable {

	private static final long serialVersionUID = 1L;

	protected transient XiNode configParms;
	protected transient RepoAgent repoAgent;
	protected transient EventSourceContext context;

	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		this.configParms = configParms;
		this.repoAgent = repoAgent;
	}

	public void setConfigParms(XiNode configParms, RepoAgent repoAgent, ProcessDefinitionContext pdc)
			throws ActivityException {
		setConfigParms(configParms, repoAgent);
	}

	public void init(EventSourceContext context) throws ActivityException {
		this.context = context;
	}

	public abstract void activate() throws ActivityException;

	public abstract void deactivate();

	public abstract void destroy();
}
