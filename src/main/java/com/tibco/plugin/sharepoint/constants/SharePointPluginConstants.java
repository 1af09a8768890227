package com.tibco.plugin.sharepoint.constants;

public interface SharePointPluginConstants {

	/**
	 * The suffixes, in lower case, of the certificate files kept from a trusted-certificates folder.
	 */
	String[] JMS_SSL_CERTIFICATION_SUFIX_ARRAY = { ".pem", ".cer", ".crt", ".der" };
}
