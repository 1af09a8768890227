package com.tibco.plugin.sharepoint;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.core.Engine;
import com.tibco.xml.datamodel.XiNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Config XML and project folders made for the tests.
 */
public final class TestProject {

	public static final String CONNECTION = "/Connections/Site.sharedsharepoint";

	private TestProject() {
	}

	public static XiNode xml(String xml) throws Exception {
		return new XiNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
	}

	/** The engine's project: a new folder holding the SharePoint connection with these settings. */
	public static RepoAgent project(String connectionSettings) throws Exception {
		File folder = Files.createTempDirectory("project").toFile();
		File connection = new File(folder, CONNECTION);
		connection.getParentFile().mkdirs();
		Files.writeString(connection.toPath(), "<sharedsharepoint><name>Site</name><description>Test site</description><config>"
				+ connectionSettings + "</config></sharedsharepoint>");
		return Engine.openProject(folder);
	}

	/** The settings of the site stand-in on that port, with the example lists file's credentials. */
	public static String site(int port, String password) {
		return "<SharePointUrl>http://localhost:" + port + "/sites/demo</SharePointUrl><AuthenticationType>Basic</AuthenticationType>"
				+ "<UserName>spadmin</UserName><Password>" + password + "</Password>";
	}
}
