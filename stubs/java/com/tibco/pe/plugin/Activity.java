/*
 * Stand-in for the process engine's API: the base of an activity, holding its config, the
 * repository and the engine's context.
 */
package com.tibco.pe.plugin;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;

import java.io.Serializable;

public abstract class Activity implements Serializable {

	private static final long serialVersionUID = 1L;

	protected transient XiNode configParms;
	protected transient RepoAgent repoAgent;
	protected transient ActivityContext context;

	public void setConfigParms(XiNode configParms, RepoAgent repoAgent) throws ActivityException {
		this.configParms = configParms;
		this.repoAgent = repoAgent;
	}

	public void init(ActivityContext context) throws ActivityException {
		this.context = context;
	}
}
