package com.tibco.plugin.sharepoint.ws.om.objects;

/**
 * A SharePoint list's definition.
 */
public class SPList {

	private final String id;
	private final SPFieldCollection fields;

	/**
	 * @param id the list's GUID as the site writes it
	 */
	public SPList(String id, SPFieldCollection fields) {
		this.id = id;
		this.fields = fields;
	}

	public String getId() {
		return id;
	}

	public SPFieldCollection getFields() {
		return fields;
	}
}
