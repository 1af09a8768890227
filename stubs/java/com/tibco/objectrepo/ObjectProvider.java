/*
 * Stand-in for the process engine's API: loads the objects of a project folder. A resource id is
 * a path in the folder; the factory registered for the file's extension reads it, and a plain XML
 * reader the files of other types.
 */
package com.tibco.objectrepo;

import com.tibco.pe.load.SharedResourceObjectFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ObjectProvider {

	private final File projectFolder;
	private final Map<String, SharedResourceObjectFactory> factories = new HashMap<String, SharedResourceObjectFactory>();

	public ObjectProvider(File projectFolder) {
		this.projectFolder = projectFolder;
	}

	public synchronized void registerFactory(String type, String objectClassName, SharedResourceObjectFactory factory,
			boolean replace) throws NotAllowedException {
		if (factories.containsKey(type) && !replace) {
			throw new NotAllowedException("A factory is already registered for " + type);
		}
		factories.put(type, factory);
	}

	/** The object of that resource id, or null when the folder has no such file. */
	public synchronized Object getObject(String resourceId, Class<?> objectClass, boolean writable)
			throws ObjectRepoException {
		File file = new File(projectFolder, resourceId);
		if (!file.isFile()) {
			return null;
		}
		String type = resourceId.substring(resourceId.lastIndexOf('.') + 1);
		SharedResourceObjectFactory factory = factories.get(type);
		return (factory == null ? new SharedResourceObjectFactory() : factory).createObject(file);
	}
}
