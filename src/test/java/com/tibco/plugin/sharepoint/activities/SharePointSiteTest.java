package com.tibco.plugin.sharepoint.activities;

import static com.tibco.plugin.sharepoint.TestProject.CONNECTION;
import static com.tibco.plugin.sharepoint.TestProject.project;
import static com.tibco.plugin.sharepoint.TestProject.site;
import static com.tibco.plugin.sharepoint.TestProject.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginException;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.plugin.sharepoint.ws.om.objects.SPList;
import com.tibco.xml.schema.SmElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sharepointsite.SharePointSite;

public class SharePointSiteTest implements SharePointExpandedNameConstants {

	private static final File LISTS = new File("stubs/example/lists.xml");
	private static HttpServer site;

	@BeforeClass
	public static void startSite() throws Exception {
		site = SharePointSite.start(0, LISTS);
	}

	@AfterClass
	public static void stopSite() {
		site.stop(0);
	}

	private static SPConnection connection(HttpServer server, String password) throws Exception {
		SPConnection connection = new SPConnection();
		connection.setURL("http://localhost:" + server.getAddress().getPort() + "/sites/demo", "team");
		connection.setUserName("spadmin");
		connection.setPassword(password);
		return connection;
	}

	/**
	 * Names of the element type's children, in order, for comparing a whole schema at once.
	 */
	private static List<String> children(SmElement element) {
		List<String> names = new ArrayList<String>();
		for (SmElement child : element.getType().getChildren()) {
			names.add(child.getName());
		}
		return names;
	}

	/**
	 * The caller passes the whole connection element, so an empty string leaves the listener
	 * without one.
	 */
	private static SharePointNotificationListener listener(String notificationType, String connection) throws Exception {
		SharePointNotificationListener listener = new SharePointNotificationListener();
		listener.setConfigParms(xml("<config>" + connection + "<Pub_Web_Name_Property>team</Pub_Web_Name_Property>"
				+ "<Pub_List_Name_Property>Tasks</Pub_List_Name_Property><Config.PublishOn>ItemAdded</Config.PublishOn>"
				+ "<NotificationType>" + notificationType + "</NotificationType></config>"),
				project(site(site.getAddress().getPort(), "secret")), null);
		return listener;
	}

	@Test
	public void eventHandlerOutputHoldsTheEventAndTheListsVisibleFields() throws Exception {
		SmElement output = listener("EventHandler", "<SharePointConnectionConfig>" + CONNECTION + "</SharePointConnectionConfig>").getOutputClass();
		assertEquals("ItemAdded", output.getName());
		// EventType and ListId come first, followed by the Tasks list's fields from the example
		// lists file.
		assertEquals(List.of("EventType", "ListId", "ID", "Title", "Status", "DueDate"), children(output));
	}

	@Test
	public void refreshDataOutputIsRefreshedListInfo() throws Exception {
		SmElement output = listener("RefreshData", "<SharePointConnectionConfig>" + CONNECTION + "</SharePointConnectionConfig>").getOutputClass();
		assertEquals("RefreshedListInfo", output.getName());
		assertEquals(List.of("SiteUrl", "WebUrl", "ListName", "ListId"), children(output));
	}

	@Test
	public void listenerWithoutItsConnectionKeepsNoOutput() throws Exception {
		// A missing connection gives no output schema rather than an exception.
		assertNull(listener("EventHandler", "").getOutputClass());
	}

	@Test
	public void activityGetsItsConnectionWithItsSubWebAndTimeout() throws Exception {
		RepoAgent repoAgent = project(site(8089, "secret"));
		AbstractSPActivity activity = new AbstractSPActivity() {
		};
		activity.setConfigParms(xml("<config><Pro_Field_SPConnection>" + CONNECTION + "</Pro_Field_SPConnection>"
				+ "<PRO_Field_SubWebUrl>team</PRO_Field_SubWebUrl></config>"), repoAgent);
		SPConnection connection = activity.getSPConnection(SHAREDRESOURCE_REFERENCE_NAME_EN, PRO_FIELD_SUB_WEB_URL_EN);
		assertEquals("http://localhost:8089/sites/demo/team", connection.getURL());
		assertEquals(90000L, connection.getTimeoutInMilliSeconds());
		assertEquals("spadmin", connection.getUserName());

		// Both a missing reference and an empty one must fail with the same error code.
		for (String reference : new String[] { "", "<Pro_Field_SPConnection/>" }) {
			activity.setConfigParms(xml("<config>" + reference + "</config>"), repoAgent);
			try {
				activity.getSPConnection(SHAREDRESOURCE_REFERENCE_NAME_EN, null);
				fail("no connection is named");
			} catch (SharePointPluginException e) {
				assertEquals("BW-SharePoint-140001", e.getErrorCode());
			}
		}
	}

	@Test
	public void unknownListGivesNullAndWrongCredentialsFail() throws Exception {
		SharePointMetaDataRepo repo = new SharePointMetaDataRepoCache(null);
		// A list the site does not hold gives null, while a refused password surfaces as an
		// ActivityException.
		assertNull(repo.getList(connection(site, "secret"), "Contacts"));
		try {
			repo.getList(connection(site, "wrong"), "Tasks");
			fail("the site refuses wrong credentials");
		} catch (ActivityException expected) {
		}
	}

	@Test
	public void listIsFetchedOnlyOnce() throws Exception {
		// A site of its own can be stopped without harming the other tests; the same object coming
		// back afterwards proves the second lookup never reached the site.
		HttpServer ownSite = SharePointSite.start(0, LISTS);
		SPConnection connection = connection(ownSite, "secret");
		SharePointMetaDataRepo repo = new SharePointMetaDataRepoCache(null);
		SPList tasks = repo.getList(connection, "Tasks");
		assertEquals("{6F1A3C2B-8D4E-4B7A-9C21-3E5F7A9B0D12}", tasks.getId());
		ownSite.stop(0);
		assertSame(tasks, repo.getList(connection, "Tasks"));
	}
}
