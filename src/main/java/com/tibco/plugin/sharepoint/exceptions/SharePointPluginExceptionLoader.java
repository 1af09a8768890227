/*
 * Builds the two fault elements, SharePointPluginException and SharePointRemoteException, once
 * when the class initializes, and hands the same objects to every caller through the single
 * INSTANCE.
 */
package com.tibco.plugin.sharepoint.exceptions;

import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

/**
 * The schemas of the plug-in's faults, each holding a message and a code.
 */
public final class SharePointPluginExceptionLoader {

	private static final SharePointPluginExceptionLoader INSTANCE = new SharePointPluginExceptionLoader();

	/**
	 * These initializers run while INSTANCE is being created, so both elements exist before
	 * getInstance can return.
	 */
	private final SmElement sharePointPluginException = createErrorElement("SharePointPluginException");
	private final SmElement sharePointRemoteException = createErrorElement("SharePointRemoteException");

	private SharePointPluginExceptionLoader() {
	}

	public static SharePointPluginExceptionLoader getInstance() {
		return INSTANCE;
	}

	public SmElement getSharePointPluginException() {
		return sharePointPluginException;
	}

	public SmElement getSharePointRemoteException() {
		return sharePointRemoteException;
	}

	private static SmElement createErrorElement(String name) {
		// Each element gets its own schema. The type and the element share the fault's name, and
		// both children, message then code, are required strings.
		MutableSchema schema = SmFactory.newInstance().createMutableSchema();
		MutableType type = MutableSupport.createType(schema, name);
		MutableSupport.addRequiredLocalElement(type, "message", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(type, "code", XSDL.STRING);
		return MutableSupport.createElement(schema, name, type);
	}
}
