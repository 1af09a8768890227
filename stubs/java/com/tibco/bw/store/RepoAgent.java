/*
 * Stand-in for the process engine's API: the repository of a project, here a folder.
 */
package com.tibco.bw.store;

import com.tibco.objectrepo.ObjectProvider;

import java.io.File;

public class RepoAgent {

	private final File projectFolder;
	private final ObjectProvider objectProvider;

	public RepoAgent(File projectFolder) {
		this.projectFolder = projectFolder.getAbsoluteFile();
		this.objectProvider = new ObjectProvider(this.projectFolder);
	}

	public ObjectProvider getObjectProvider() {
		return objectProvider;
	}

	/** The file-system path of a project path, such as the folder's path and a slash for "/". */
	public String getRepoURI(String path) {
		return projectFolder.getPath() + path;
	}
}
