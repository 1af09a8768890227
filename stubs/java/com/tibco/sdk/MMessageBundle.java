/*
 * Stand-in for the process engine's API: the message bundles of plug-ins. A bundle is the
 * properties resource of its base name; each code's value is its role, its category and its text
 * (a MessageFormat pattern), separated by commas.
 */
package com.tibco.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class MMessageBundle {

	private static final Map<String, Properties> BUNDLES = new ConcurrentHashMap<String, Properties>();

	private MMessageBundle() {
	}

	public static void addResourceBundle(String codePrefix, String baseName) {
		String resource = baseName.replace('.', '/') + ".properties";
		try (InputStream in = MMessageBundle.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalArgumentException("No message bundle " + resource);
			}
			Properties messages = new Properties();
			messages.load(in);
			BUNDLES.put(codePrefix, messages);
		} catch (IOException e) {
			throw new IllegalArgumentException("Can't read the message bundle " + resource, e);
		}
	}

	public static String getRole(String code) {
		String[] entry = lookup(code);
		return entry == null ? null : entry[0];
	}

	public static String getCategory(String code) {
		String[] entry = lookup(code);
		return entry == null ? null : entry[1];
	}

	/** The code's text with the parameters filled in; the code itself when no bundle has it. */
	public static String getMessage(String code, String[] params) {
		String[] entry = lookup(code);
		return entry == null ? code : MessageFormat.format(entry[2], (Object[]) params);
	}

	private static String[] lookup(String code) {
		for (Map.Entry<String, Properties> bundle : BUNDLES.entrySet()) {
			String value = bundle.getValue().getProperty(code);
			if (code.startsWith(bundle.getKey()) && value != null) {
				return value.split(",", 3);
			}
		}
		return null;
	}
}
