package com.tibco.plugin.sharepoint.activities.notification;

import com.tibco.plugin.sharepoint.MessageConstants;
import com.tibco.plugin.sharepoint.ws.om.objects.SPField;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.util.List;

/**
 * Makes the output schema of an item event. The root element is named by the event that the
 * listener publishes on (AllEventType when none is chosen); it holds the event type, the list id
 * and one optional string element per field, named by the field's internal name.
 */
public class SharePointNotificationListenerSchemaGenerator implements MessageConstants {

	private final String publishOn;
	private final List<SPField> fields;

	public SharePointNotificationListenerSchemaGenerator(String publishOn, List<SPField> fields) {
		this.publishOn = publishOn;
		this.fields = fields;
	}

	public SmElement generateSmElement() {
		String name = publishOn == null || publishOn.length() == 0 ? "AllEventType" : publishOn;
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		MutableType type = MutableSupport.createType(schema, name);
		MutableSupport.addRequiredLocalElement(type, EVENT_TYPE, XSDL.STRING);
		MutableSupport.addRequiredLocalElement(type, LIST_ID, XSDL.STRING);
		for (SPField field : fields) {
			MutableSupport.addOptionalLocalElement(type, field.getName(), XSDL.STRING);
		}
		return MutableSupport.createElement(schema, name, type);
	}
}
