/*
 * Stand-in for the process engine's API: what the engine offers an event source; newEvent starts
 * one process job with the event's output.
 */
package com.tibco.pe.plugin;

import com.tibco.xml.datamodel.XiNode;

public interface EventSourceContext {

	void newEvent(XiNode output);
}
