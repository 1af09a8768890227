/*
 * Stand-in for the process engine's API: the elements of a shared resource file. Its root holds
 * the name and the description, its config child the settings.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.xml.data.primitive.ExpandedName;

public interface CommonConstants {

	ExpandedName NAME_EN = ExpandedName.makeName("name");
	ExpandedName DESCRIPTION_EN = ExpandedName.makeName("description");
	ExpandedName CONFIG_EN = ExpandedName.makeName("config");
}
