package com.tibco.plugin.sharepoint.ws.utils;

public final class SPStringUtils {

	private SPStringUtils() {
	}

	/**
	 * The project-relative folder of a designer folder path, for example "/Certs" for
	 * "/Certs/.folder".
	 */
	public static String getDesignerProjectRelativePath(String designerFolderPath) {
		return designerFolderPath.substring(0, designerFolderPath.lastIndexOf('/'));
	}
}
