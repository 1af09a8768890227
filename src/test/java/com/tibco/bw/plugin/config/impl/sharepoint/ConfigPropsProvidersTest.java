/*
 * Checks the config-props providers that ServiceLoader finds for each SharePoint activity type and
 * for the sharedsharepoint connection resource. Activity providers answer by numeric property id
 * from the config XML of an activity descriptor. The connection provider answers from the project
 * that TestProject sets up, so each test that uses it builds the project first. Unknown ids throw
 * IllegalArgumentException, and a page size that is not a number comes back null, as does a
 * connection setting the repository lacks.
 */
package com.tibco.bw.plugin.config.impl.sharepoint;

import static com.tibco.plugin.sharepoint.TestProject.CONNECTION;
import static com.tibco.plugin.sharepoint.TestProject.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.plugin.sharepoint.TestProject;

import java.util.ServiceLoader;

import org.junit.Test;

public class ConfigPropsProvidersTest {

	/** The provider that the engine finds for the activity's type. */
	private static ConfigPropsProvider provider(String type, String config) throws Exception {
		// The activity is always named "A", which is what property 0 answers.
		ActivityDescriptor descriptor = new ActivityDescriptor(xml("<activity><name>A</name><type>" + type + "</type>" + config + "</activity>"));
		for (ConfigPropsProviderFactory factory : ServiceLoader.load(ConfigPropsProviderFactory.class)) {
			// The first registered factory whose type matches wins. If none matches, the test
			// fails instead of getting null.
			if (factory.getFactoryProviderType().equals(type)) {
				return factory.getNewProvider(descriptor);
			}
		}
		throw new AssertionError("No factory is registered for " + type);
	}

	private static ConfigPropsProvider connectionProvider(String resourceId) {
		for (SharedResourceConfigPropsProviderFactory factory : ServiceLoader.load(SharedResourceConfigPropsProviderFactory.class)) {
			// Connection providers are made from a resource path, not from a descriptor.
			if (factory.getFactoryProviderType().equals("sharedsharepoint")) {
				return factory.getNewProvider(resourceId);
			}
		}
		throw new AssertionError("No factory is registered for sharedsharepoint");
	}

	@Test
	public void eachActivityTypeAnswersItsPropsFromItsConfig() throws Exception {
		// Config shared by the list-item activities; each activity reads its own ids from it.
		String listItem = "<Pro_Field_SPConnection>" + CONNECTION + "</Pro_Field_SPConnection><PRO_Field_SubWebUrl>team</PRO_Field_SubWebUrl>"
				+ "<PRO_Field_ListName_SELECTED_TEXT>Tasks</PRO_Field_ListName_SELECTED_TEXT><PRO_Field_ContentTypeName>Item</PRO_Field_ContentTypeName>"
				+ "<PRO_Field_Timeout>60</PRO_Field_Timeout><PRO_Field_DocSource>doc</PRO_Field_DocSource>";
		ConfigPropsProvider add = provider("bw.SharePointAddListItemActivity", "<config>" + listItem + "</config>");
		// Id 11 is the connection, 14 the content type and 0 the activity name.
		assertEquals(CONNECTION, add.getPropertyValueAsString((byte) 11));
		assertEquals("Item", add.getPropertyValueAsString((byte) 14));
		assertEquals("A", add.getPropertyValueAsString((byte) 0));
		// Id 16 is the document source and 13 the list name, and the update and delete activities
		// answer them too.
		assertEquals("doc", provider("bw.SharePointUpdateListItemActivity", "<config>" + listItem + "</config>").getPropertyValueAsString((byte) 16));
		assertEquals("Tasks", provider("bw.SharePointDeleteListItemActivity", "<config>" + listItem + "</config>").getPropertyValueAsString((byte) 13));

		ConfigPropsProvider select = provider("bw.SharePointSelectListItemActivity",
				"<config>" + listItem + "<PRO_Field_CAMLSource>caml</PRO_Field_CAMLSource><PRO_Field_PageSize>100</PRO_Field_PageSize></config>");
		assertEquals("caml", select.getPropertyValueAsString((byte) 17));
		// The page size comes back as the string "100".
		assertEquals("100", select.getPropertyValueAsString((byte) 18));

		ConfigPropsProvider query = provider("bw.SharePointQueryActivity", "<config>" + listItem + "<Pro_Field_QueryScope>web</Pro_Field_QueryScope><PRO_Field_CAMLSource>caml</PRO_Field_CAMLSource>"
				+ "<PRO_Field_MaxResultSize>50</PRO_Field_MaxResultSize><Pro_Field_QueryCAMLBehavior>merge</Pro_Field_QueryCAMLBehavior></config>");
		// Query ids 25 to 29 are the scope, list name, CAML, maximum result size and CAML
		// behaviour. The list name here has its own id rather than 13.
		assertEquals("web", query.getPropertyValueAsString((byte) 25));
		assertEquals("Tasks", query.getPropertyValueAsString((byte) 26));
		assertEquals("caml", query.getPropertyValueAsString((byte) 27));
		assertEquals("50", query.getPropertyValueAsString((byte) 28));
		assertEquals("merge", query.getPropertyValueAsString((byte) 29));

		ConfigPropsProvider listener = provider("bw.SharePointNotificationListener", "<config><SharePointConnectionConfig>" + CONNECTION
				+ "</SharePointConnectionConfig><Pub_Web_Name_Property>team</Pub_Web_Name_Property>"
				+ "<Pub_List_Name_Property_SELECTED_TEXT>Tasks</Pub_List_Name_Property_SELECTED_TEXT><Config.PublishOn>ItemAdded</Config.PublishOn>"
				+ "<NotificationType>EventHandler</NotificationType><jmsTopicNameUI>notes</jmsTopicNameUI><jmsConnectionFactoryType>Topic</jmsConnectionFactoryType>"
				+ "<isUsedDurableTopic>true</isUsedDurableTopic><druableTopicSubscriptionName>sub</druableTopicSubscriptionName></config>");
		String[] expected = { CONNECTION, "team", "Tasks", "ItemAdded", "EventHandler", "notes", "Topic", "true", "sub" };
		// Ids pair with expected by index: 11 connection, 12 web, 13 list, 19 publish on, 20
		// notification type, 21 topic, 22 factory type, 23 durable flag, 24 subscription name.
		byte[] ids = { 11, 12, 13, 19, 20, 21, 22, 23, 24 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], listener.getPropertyValueAsString(ids[i]));
		}
	}

	@Test
	public void pageSizeThatIsNotANumberGivesNull() throws Exception {
		// "all" can't be read as a number, so id 18 answers null rather than throwing.
		assertNull(provider("bw.SharePointSelectListItemActivity", "<config><PRO_Field_PageSize>all</PRO_Field_PageSize></config>")
				.getPropertyValueAsString((byte) 18));
	}

	@Test
	public void listenerWithoutConfigAnswersEmpty() throws Exception {
		ConfigPropsProvider listener = provider("bw.SharePointNotificationListener", "");
		// With no config element, even the activity name, id 0, answers "" instead of "A".
		assertEquals("", listener.getPropertyValueAsString((byte) 11));
		assertEquals("", listener.getPropertyValueAsString((byte) 0));
	}

	@Test
	public void idsThatTheProviderDoesNotKnowThrow() throws Exception {
		// connectionProvider reads the repository, so a project must exist before it is called.
		TestProject.project("<SharePointUrl>http://localhost/sites/demo</SharePointUrl>");
		ConfigPropsProvider[] providers = { provider("bw.SharePointQueryActivity", "<config/>"), connectionProvider(CONNECTION) };
		for (ConfigPropsProvider provider : providers) {
			try {
				// Id 2 is unknown to both an activity provider and a connection provider. Anything
				// other than an IllegalArgumentException fails the test.
				provider.getPropertyValueAsString((byte) 2);
				fail("id 2 is no property");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void connectionResourceAnswersFromTheRepository() throws Exception {
		TestProject.project(TestProject.site(8089, "secret") + "<providerUrl>tcp://localhost:61616</providerUrl>"
				+ "<jndiPactorySSLPassword>ssl</jndiPactorySSLPassword><kerberosLoginConfigFile>login.conf</kerberosLoginConfigFile>");
		ConfigPropsProvider connection = connectionProvider(CONNECTION);
		// Ids 0 and 1 answer the resource's name and description, 11 the site URL, and 14 the
		// password as given to TestProject.site.
		assertEquals("Site", connection.getPropertyValueAsString((byte) 0));
		assertEquals("Test site", connection.getPropertyValueAsString((byte) 1));
		assertEquals("http://localhost:8089/sites/demo", connection.getPropertyValueAsString((byte) 11));
		assertEquals("secret", connection.getPropertyValueAsString((byte) 14));
		assertEquals("tcp://localhost:61616", connection.getPropertyValueAsString((byte) 22));
		// Id 29 comes from jndiPactorySSLPassword and id 36 from kerberosLoginConfigFile. Id 18 is
		// absent from this project and answers null.
		assertEquals("ssl", connection.getPropertyValueAsString((byte) 29));
		assertEquals("login.conf", connection.getPropertyValueAsString((byte) 36));
		assertNull(connection.getPropertyValueAsString((byte) 18));

		// A path with no resource gives no provider at all, rather than a provider that throws.
		assertNull(connectionProvider("/Connections/Missing.sharedsharepoint"));
	}
}
