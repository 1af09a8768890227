package com.tibco.plugin.sharepoint;

/**
 * Traces plain messages under the plug-in's info, debug and error codes; trace with a code is
 * inherited from AbstractDebugSupport.
 */
public final class LogUtil extends AbstractDebugSupport {

	private LogUtil() {
	}

	public static void infoTrace(String message) {
		trace("BW-SharePoint-130000", message);
	}

	/**
	 * Emitted only when debugging is on, as debug() decides.
	 */
	public static void debugTrace(String message) {
		debug(message);
	}

	public static void errorTrace(String message) {
		trace("BW-SharePoint-140002", message);
	}
}
