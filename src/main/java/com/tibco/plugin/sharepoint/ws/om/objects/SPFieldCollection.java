package com.tibco.plugin.sharepoint.ws.om.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a SharePoint list, in the list's order.
 */
public class SPFieldCollection {

	private final List<SPField> fields;

	public SPFieldCollection(List<SPField> fields) {
		this.fields = fields;
	}

	/**
	 * The fields that are not hidden.
	 */
	public List<SPField> getVisibleFields() {
		List<SPField> visibleFields = new ArrayList<SPField>();
		for (SPField field : fields) {
			if (!field.isHidden()) {
				visibleFields.add(field);
			}
		}
		return visibleFields;
	}
}
