/*
 * Builds a JMS Connection from a JMSConnectionParameter. getConnection picks the factory, either
 * through a JNDI lookup when useJndi is set or as an ActiveMQ factory for the provider URL, and
 * then applies the user and the client id. With SSL on the ActiveMQ path, trust comes from the
 * trusted certificate files, optionally checked against a fixed target host by
 * TargetHostTrustManager. The client identity comes from a PKCS12 file.
 */
package com.tibco.plugin.sharepoint.jms;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ConnectionMetaData;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQSslConnectionFactory;

/**
 * Opens the JMS connection that a JMSConnectionParameter describes: through a connection factory
 * looked up in JNDI, or else one of the ActiveMQ client for the provider URL.
 */
public class JMSConnectionManager {

	private final JMSConnectionParameter parameter;

	public JMSConnectionManager(JMSConnectionParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * A connection, not yet started, with the JMS user and the client id where they are set.
	 */
	public Connection getConnection() throws Exception {
		ConnectionFactory factory = parameter.isUseJndi() ? lookupConnectionFactory() : createConnectionFactory();
		// A null or empty JMS user makes the factory use its default identity. Otherwise the
		// password is passed as set, even when null.
		Connection connection = isNullOrEmptyString(parameter.getJmsUserName()) ? factory.createConnection()
				: factory.createConnection(parameter.getJmsUserName(), parameter.getJmsPassword());
		// JMS allows setClientID only right after the connection is created and before any other
		// use, so this call must stay here.
		if (!isNullOrEmptyString(parameter.getClientId())) {
			connection.setClientID(parameter.getClientId());
		}
		// The connection is returned unstarted; no messages are delivered until start() is called
		// on it.
		return connection;
	}

	public String getConnectionMetaDataStr(Connection connection) throws JMSException {
		ConnectionMetaData metaData = connection.getMetaData();
		return metaData.getJMSProviderName() + " " + metaData.getProviderVersion();
	}

	private ConnectionFactory lookupConnectionFactory() throws Exception {
		Hashtable<String, String> environment = new Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, parameter.getJndiFactory());
		environment.put(Context.PROVIDER_URL, parameter.getProviderUrl());
		if (!isNullOrEmptyString(parameter.getJndiUserName())) {
			environment.put(Context.SECURITY_PRINCIPAL, parameter.getJndiUserName());
			// Hashtable refuses null values, so a null JNDI password is sent as "". For the same
			// reason, the factory class and the provider URL must be non-null.
			environment.put(Context.SECURITY_CREDENTIALS, parameter.getJndiPassword() == null ? "" : parameter.getJndiPassword());
		}
		InitialContext context = new InitialContext(environment);
		try {
			// A null isUsedTopic counts as false, so the queue factory name is the one looked up.
			return (ConnectionFactory) context.lookup(Boolean.TRUE.equals(parameter.getIsUsedTopic())
					? parameter.getTopicConnectionFactory() : parameter.getQueueConnectionFactory());
		} finally {
			// The context is closed whether or not the lookup succeeds.
			context.close();
		}
	}

	private ConnectionFactory createConnectionFactory() throws Exception {
		// The plain ActiveMQ factory takes the provider URL as its broker URL.
		if (!parameter.isUsedJmsSSL()) {
			return new ActiveMQConnectionFactory(parameter.getProviderUrl());
		}
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) initializes an empty store. setCertificateEntry fails on a store that
		// was never loaded.
		trustStore.load(null, null);
		CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
		for (String path : parameter.getSsl_trusted_files()) {
			try (InputStream in = new FileInputStream(path)) {
				for (Certificate certificate : certificateFactory.generateCertificates(in)) {
					// A file may hold several certificates. Aliases follow the store size, so two
					// files holding one and two certificates give trusted0, trusted1 and trusted2.
					trustStore.setCertificateEntry("trusted" + trustStore.size(), certificate);
				}
			}
		}
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagerFactory.init(trustStore);
		TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		if (!isNullOrEmptyString(parameter.getSslTargetHostName())) {
			// Only the first trust manager from the factory is wrapped, and the others are
			// dropped.
			trustManagers = new TrustManager[] { new TargetHostTrustManager((X509TrustManager) trustManagers[0],
					parameter.getSslTargetHostName()) };
		}

		// One password both opens the PKCS12 identity file and unlocks its keys. With SSL on, the
		// identity file and its password must be set.
		char[] identityPassword = parameter.getSslIdentityPassword().toCharArray();
		KeyStore identity = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(parameter.getSslIdentityFile())) {
			identity.load(in, identityPassword);
		}
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(identity, identityPassword);

		ActiveMQSslConnectionFactory factory = new ActiveMQSslConnectionFactory(parameter.getProviderUrl());
		factory.setKeyAndTrustManagers(keyManagerFactory.getKeyManagers(), trustManagers, new SecureRandom());
		return factory;
	}

	private static boolean isNullOrEmptyString(String string) {
		return string == null || string.length() == 0;
	}

	/**
	 * Trusts a server whose certificate chain the trusted certificates sign and whose certificate
	 * names the target host, whatever host the provider URL names.
	 */
	private static class TargetHostTrustManager extends X509ExtendedTrustManager {

		private final X509TrustManager trusted;
		private final String targetHostName;

		TargetHostTrustManager(X509TrustManager trusted, String targetHostName) {
			this.trusted = trusted;
			this.targetHostName = targetHostName;
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// The chain is validated first. Only then is the leaf certificate, chain[0], matched
			// against the target host.
			trusted.checkServerTrusted(chain, authType);
			if (!namesTargetHost(chain[0])) {
				throw new CertificateException("The server certificate does not name " + targetHostName);
			}
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
			// The socket and engine variants delegate here, so no host check from the socket or
			// engine runs; only targetHostName decides the name.
			checkServerTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
			checkServerTrusted(chain, authType);
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// Client checks pass straight to the wrapped manager, with no name check.
			trusted.checkClientTrusted(chain, authType);
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
			checkClientTrusted(chain, authType);
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
			checkClientTrusted(chain, authType);
		}

		public X509Certificate[] getAcceptedIssuers() {
			return trusted.getAcceptedIssuers();
		}

		private boolean namesTargetHost(X509Certificate certificate) throws CertificateException {
			Collection<List<?>> alternativeNames = certificate.getSubjectAlternativeNames();
			if (alternativeNames != null) {
				for (List<?> name : alternativeNames) {
					// Each entry is a list of a type number and a value, and DNS names and IP
					// addresses come as strings. Matching ignores case but is exact, so
					// "*.example.com" does not match "mq.example.com".
					if (targetHostName.equalsIgnoreCase(String.valueOf(name.get(1)))) {
						return true;
					}
				}
			}
			try {
				// The subject's common name is checked as a fallback, even when alternative names
				// are present and none of them matched.
				for (Rdn rdn : new LdapName(certificate.getSubjectX500Principal().getName()).getRdns()) {
					if ("CN".equalsIgnoreCase(rdn.getType()) && targetHostName.equalsIgnoreCase(String.valueOf(rdn.getValue()))) {
						return true;
					}
				}
			} catch (javax.naming.InvalidNameException e) {
				// A subject name that can't be parsed fails the certificate check instead of
				// counting as unmatched.
				throw new CertificateException(e);
			}
			return false;
		}
	}
}
