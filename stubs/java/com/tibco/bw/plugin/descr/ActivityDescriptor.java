/*
 * Stand-in for the process engine's API: an activity as its project file describes it: the root
 * holds its name, description, type and config. The stand-in is its own activity report.
 */
package com.tibco.bw.plugin.descr;

import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class ActivityDescriptor implements CommonConstants {

	private static final ExpandedName TYPE_EN = ExpandedName.makeName("type");

	private final XiNode activityNode;

	public ActivityDescriptor(XiNode activityNode) {
		this.activityNode = activityNode;
	}

	public String getKindString() {
		return XiChild.getString(activityNode, TYPE_EN);
	}

	public ActivityDescriptor getActivity() {
		return this;
	}

	public String getName() {
		return XiChild.getString(activityNode, NAME_EN);
	}

	public String getDescription() {
		return XiChild.getString(activityNode, DESCRIPTION_EN);
	}

	public XiNode getConfigParms() {
		return XiChild.getChild(activityNode, CONFIG_EN);
	}
}
