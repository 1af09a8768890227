/*
 * Stand-in for the process engine's API: the engine's own error schemas.
 */
package com.tibco.pe.plugin;

import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

public final class ActivityExceptionsLoader {

	private static SmElement activityTimedOutException;

	private ActivityExceptionsLoader() {
	}

	public static synchronized SmElement getActivityTimedOutException() {
		if (activityTimedOutException == null) {
			MutableSchema schema = SmFactory.newInstance().createMutableSchema();
			MutableType type = MutableSupport.createType(schema, "ActivityTimedOutException");
			MutableSupport.addRequiredLocalElement(type, "msg", XSDL.STRING);
			activityTimedOutException = MutableSupport.createElement(schema, "ActivityTimedOutException", type);
		}
		return activityTimedOutException;
	}
}
