/*
 * Stand-in for the process engine's API: what the engine offers a running activity.
 */
package com.tibco.pe.plugin;

public interface ActivityContext {

	void useSeparateThread(String poolName, int poolSize, long timeoutInMilliSec);
}
