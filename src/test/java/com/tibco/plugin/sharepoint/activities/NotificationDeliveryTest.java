package com.tibco.plugin.sharepoint.activities;

import static com.tibco.plugin.sharepoint.TestProject.CONNECTION;
import static com.tibco.plugin.sharepoint.TestProject.project;
import static com.tibco.plugin.sharepoint.TestProject.site;
import static com.tibco.plugin.sharepoint.TestProject.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.xml.datamodel.XiNode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.SslContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sharepointsite.NotificationSender;
import sharepointsite.SharePointSite;

public class NotificationDeliveryTest {

	/**
	 * The same id SharePointSiteTest reads for the Tasks list from the example lists file, so
	 * notifications carrying it match the configured list.
	 */
	private static final String TASKS_ID = "{6F1A3C2B-8D4E-4B7A-9C21-3E5F7A9B0D12}";
	private static File keys;
	private static HttpServer site;
	private static BrokerService broker;
	private static String tcpUrl;
	private static int sslPort;

	/**
	 * Filled by the listener's job callback; tests wait up to ten seconds on it for each expected
	 * job.
	 */
	private final BlockingQueue<XiNode> jobs = new LinkedBlockingQueue<XiNode>();
	private SharePointNotificationListener listener;

	@BeforeClass
	public static void startSiteAndBroker() throws Exception {
		// Port 0 lets the system pick a free port, which later code reads back through
		// getAddress().getPort().
		site = SharePointSite.start(0, new File("stubs/example/lists.xml"));
		keys = Files.createTempDirectory("keys").toFile();
		// Makes the broker's key pair, exports its certificate as PEM for the listener to trust,
		// and makes a client key pair for the listener's SSL identity; all stores use the password
		// changeit.
		keytool("-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-dname", "CN=localhost", "-keystore", "broker.p12");
		keytool("-exportcert", "-rfc", "-alias", "broker", "-keystore", "broker.p12", "-file", "broker.PEM");
		keytool("-genkeypair", "-alias", "client", "-keyalg", "RSA", "-dname", "CN=client", "-keystore", "client.p12");
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream(new File(keys, "broker.p12")), "changeit".toCharArray());
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, "changeit".toCharArray());

		// Without persistence or JMX the broker keeps nothing between runs, and its SSL connector
		// presents the key loaded from broker.p12.
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setSslContext(new SslContext(keyManagers.getKeyManagers(), null, null));
		broker.addConnector("tcp://localhost:0");
		broker.addConnector("ssl://localhost:0");
		broker.start();
		// Connectors keep the order they were added in: index 0 is the TCP one, index 1 the SSL
		// one. The SSL test builds its own URL, so only that port is kept.
		tcpUrl = broker.getTransportConnectors().get(0).getConnectUri().toString();
		sslPort = broker.getTransportConnectors().get(1).getConnectUri().getPort();
	}

	private static void keytool(String... arguments) throws Exception {
		// Runs the keytool of the running JDK with the store password put first; the working
		// folder is the keys folder, so relative store names land there, and a non-zero exit fails
		// the setup.
		List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/keytool", "-storepass", "changeit"));
		command.addAll(List.of(arguments));
		assertEquals(0, new ProcessBuilder(command).directory(keys).inheritIO().start().waitFor());
	}

	@AfterClass
	public static void stopSiteAndBroker() throws Exception {
		broker.stop();
		site.stop(0);
	}

	@After
	public void destroyListener() {
		// Null when a test never started a listener, or after the SSL test has destroyed its first
		// one itself.
		if (listener != null) {
			listener.destroy();
		}
	}

	private void startListener(String jmsSettings, String config) throws Exception {
		// Every project gets the site on its ephemeral port with the password secret, an automatic
		// client id and the test's own JMS settings; the broker certificate is then copied into
		// the project's certs folder for the SSL test.
		RepoAgent repoAgent = project(site(site.getAddress().getPort(), "secret") + "<autoGenClientID>true</autoGenClientID>" + jmsSettings);
		File certs = new File(repoAgent.getRepoURI("/certs"));
		certs.mkdir();
		Files.copy(new File(keys, "broker.PEM").toPath(), new File(certs, "broker.PEM").toPath());
		listener = new SharePointNotificationListener();
		listener.setConfigParms(xml("<config><SharePointConnectionConfig>" + CONNECTION + "</SharePointConnectionConfig>"
				+ "<Pub_Web_Name_Property>team</Pub_Web_Name_Property><Pub_List_Name_Property>Tasks</Pub_List_Name_Property>"
				+ config + "</config>"), repoAgent, null);
		listener.init(jobs::add);
		listener.activate();
	}

	/**
	 * Flattens a job into name=value strings in document order, so a whole job compares as one
	 * list.
	 */
	private static List<String> children(XiNode node) {
		List<String> children = new ArrayList<String>();
		for (XiNode child : node.getChildren()) {
			children.add(child.getName() + "=" + child.getStringValue());
		}
		return children;
	}

	@Test
	public void notificationOfTheListsEventBecomesOneProcessJob() throws Exception {
		startListener("<providerUrl>" + tcpUrl + "</providerUrl>", "<Config.PublishOn>ItemAdded</Config.PublishOn>"
				+ "<NotificationType>EventHandler</NotificationType><jmsTopicNameUI>notes</jmsTopicNameUI><jmsConnectionFactoryType>Topic</jmsConnectionFactoryType>");
		// The first notification names another list and the second another event type, so only the
		// third matches the configured list and ItemAdded.
		NotificationSender.main(new String[] { tcpUrl, "topic", "notes", "{00000000-0000-0000-0000-000000000000}", "ItemAdded", "Title=Other" });
		NotificationSender.main(new String[] { tcpUrl, "topic", "notes", TASKS_ID, "ItemDeleted", "Title=Deleted" });
		NotificationSender.main(new String[] { tcpUrl, "topic", "notes", TASKS_ID, "ItemAdded", "Title=Report", "Hidden=x" });

		XiNode job = jobs.poll(10, TimeUnit.SECONDS);
		assertEquals("ItemAdded", job.getName().getLocalName());
		// ListId follows EventType, and the Hidden value sent is absent, as it is not among the
		// list's fields that SharePointSiteTest expects.
		assertEquals(List.of("EventType=ItemAdded", "ListId=" + TASKS_ID, "Title=Report"), children(job));
		// No other notification became a job by the time the third one was taken.
		assertTrue(jobs.isEmpty());
	}

	@Test
	public void topicInLowerCaseIsSubscribedAsATopic() throws Exception {
		startListener("<providerUrl>" + tcpUrl + "</providerUrl>", "<NotificationType>EventHandler</NotificationType>"
				+ "<jmsTopicNameUI>lower</jmsTopicNameUI><jmsConnectionFactoryType>topic</jmsConnectionFactoryType>");
		NotificationSender.main(new String[] { tcpUrl, "topic", "lower", TASKS_ID, "ItemAdded", "Title=Report" });
		assertEquals(List.of("EventType=ItemAdded", "ListId=" + TASKS_ID, "Title=Report"), children(jobs.poll(10, TimeUnit.SECONDS)));
	}

	@Test
	public void refreshNotificationOnAQueueFromJndiBecomesRefreshedListInfo() throws Exception {
		// ActiveMQ's JNDI context offers connection factories under these two names, so the
		// listener looks them up instead of using a provider URL.
		startListener("<useJNDI>true</useJNDI><jndiContextURL>" + tcpUrl + "</jndiContextURL>"
				+ "<jndiContextFactory>org.apache.activemq.jndi.ActiveMQInitialContextFactory</jndiContextFactory>"
				+ "<topicConnFactory>TopicConnectionFactory</topicConnFactory><queueConnFactory>QueueConnectionFactory</queueConnFactory>",
				"<NotificationType>RefreshData</NotificationType><jmsTopicNameUI>refresh</jmsTopicNameUI><jmsConnectionFactoryType>Queue</jmsConnectionFactoryType>");
		NotificationSender.main(new String[] { tcpUrl, "queue", "refresh", TASKS_ID, "Refresh", "SiteUrl=http://sp/sites/demo", "WebUrl=team",
				"ListName=Tasks" });

		// A refresh job carries the sender's site, web and list values with the list id last, and
		// has no EventType child.
		assertEquals(List.of("SiteUrl=http://sp/sites/demo", "WebUrl=team", "ListName=Tasks", "ListId=" + TASKS_ID),
				children(jobs.poll(10, TimeUnit.SECONDS)));
	}

	@Test
	public void sslConnectionTrustsTheCertificatesFolderAndChecksTheTargetHost() throws Exception {
		String project = "<providerUrl>ssl://127.0.0.1:" + sslPort + "</providerUrl><useJMSSSL>true</useJMSSSL>"
				+ "<jmsSSLTrustedCertsPath>/certs/.folder</jmsSSLTrustedCertsPath><jmsSSLIdentityFile>" + keys.getPath()
				+ "/client.p12</jmsSSLIdentityFile><jmsSSLIdentityPassword>changeit</jmsSSLIdentityPassword><jmsTargetHostName>";
		String config = "<NotificationType>EventHandler</NotificationType><jmsTopicNameUI>secure</jmsTopicNameUI>"
				+ "<jmsConnectionFactoryType>Topic</jmsConnectionFactoryType>";
		startListener(project + "localhost</jmsTargetHostName>", config);
		// The sender uses the plain connector; both connectors belong to one broker, so the topic
		// is the same.
		NotificationSender.main(new String[] { tcpUrl, "topic", "secure", TASKS_ID, "ItemUpdated", "Status=Done" });
		assertEquals(List.of("EventType=ItemUpdated", "ListId=" + TASKS_ID, "Status=Done"), children(jobs.poll(10, TimeUnit.SECONDS)));
		listener.destroy();

		// Clearing the field stops the After method from destroying the first listener again; if
		// the second start fails after the field is set, that listener is the one destroyed.
		listener = null;
		try {
			startListener(project + "elsewhere</jmsTargetHostName>", config);
			// The certificate names only localhost, so the target host elsewhere must make the
			// start throw an ActivityException.
			fail("the broker's certificate does not name elsewhere");
		} catch (ActivityException expected) {
		}
	}
}
