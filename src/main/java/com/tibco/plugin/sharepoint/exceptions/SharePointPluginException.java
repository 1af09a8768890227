/*
 * Carries a message code beside the message. The cause is attached with initCause because the
 * super constructor used here takes only the message.
 */
package com.tibco.plugin.sharepoint.exceptions;

import com.tibco.pe.plugin.ActivityException;

/**
 * An activity failure with the plug-in's message code.
 */
public class SharePointPluginException extends ActivityException {

	private static final long serialVersionUID = 4376526981367462391L;

	private final String errorCode;

	public SharePointPluginException(Throwable cause, String errorCode, String message) {
		super(message);
		initCause(cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
