package com.tibco.plugin.sharepoint.ws.om.objects;

/**
 * A field of a SharePoint list.
 */
public class SPField {

	private final String name;
	private final boolean hidden;

	/**
	 * @param name the field's internal name
	 */
	public SPField(String name, boolean hidden) {
		this.name = name;
		this.hidden = hidden;
	}

	public String getName() {
		return name;
	}

	public boolean isHidden() {
		return hidden;
	}
}
