/*
 * Stand-in for the process engine's API: the stand-in's repository keeps passwords as they are
 * written, so decrypt hands its value back; null stays null.
 */
package com.tibco.ae.designerapi.util;

public final class ObfuscationUtils {

	private ObfuscationUtils() {
	}

	public static String decrypt(String value) {
		return value;
	}
}
