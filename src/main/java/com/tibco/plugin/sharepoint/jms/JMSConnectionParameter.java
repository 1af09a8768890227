/*
 * Holds the settings that JMSConnectionManager reads to open a connection. These are the JMS and
 * JNDI credentials, the choice between a JNDI lookup and a direct provider URL, topic or queue,
 * and the SSL trust and identity files. Each is a plain mutable property, and nothing is checked
 * when it is set.
 */
package com.tibco.plugin.sharepoint.jms;

import java.util.Vector;

/**
 * The settings of the JMS connection that the notification listener subscribes on.
 */
public class JMSConnectionParameter {

	/**
	 * A null or empty user makes the connection use the factory's default identity.
	 */
	private String jmsUserName;
	private String jmsPassword;
	/**
	 * Set on the connection right after it is created; null or empty leaves the client id unset.
	 */
	private String clientId;
	/**
	 * True selects the JNDI lookup, and the SSL settings below are then not read by
	 * JMSConnectionManager.
	 */
	private boolean useJndi;
	private String jndiFactory;
	/**
	 * The JNDI names of the two factories. Only one is looked up, chosen by isUsedTopic.
	 */
	private String topicConnectionFactory;
	private String queueConnectionFactory;
	/**
	 * Serves as the JNDI provider URL when useJndi is set, and as the ActiveMQ broker URL when it
	 * is not.
	 */
	private String providerUrl;
	private String jndiUserName;
	private String jndiPassword;
	private String jndiFactorySSLPwd;
	/**
	 * Read only on the direct ActiveMQ path.
	 */
	private boolean usedJmsSSL;
	private String sslTrustedCertsPath;
	/**
	 * The paths of the certificate files loaded into the trust store; the list starts empty. The
	 * getter hands out this same Vector, so changes made through it change these settings.
	 */
	private Vector<String> ssl_trusted_files = new Vector<String>();
	private String sslIdentityFile;
	private String sslIdentityPassword;
	/**
	 * When set, the server certificate must name this host in an alternative name or in its common
	 * name.
	 */
	private String sslTargetHostName;
	/**
	 * Boxed and defaulting to FALSE. Null is allowed and reads as a queue.
	 */
	private Boolean isUsedTopic = Boolean.FALSE;

	public String getJmsUserName() {
		return jmsUserName;
	}

	public void setJmsUserName(String jmsUserName) {
		this.jmsUserName = jmsUserName;
	}

	public String getJmsPassword() {
		return jmsPassword;
	}

	public void setJmsPassword(String jmsPassword) {
		this.jmsPassword = jmsPassword;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public boolean isUseJndi() {
		return useJndi;
	}

	public void setUseJndi(boolean useJndi) {
		this.useJndi = useJndi;
	}

	public String getJndiFactory() {
		return jndiFactory;
	}

	public void setJndiFactory(String jndiFactory) {
		this.jndiFactory = jndiFactory;
	}

	public String getTopicConnectionFactory() {
		return topicConnectionFactory;
	}

	public void setTopicConnectionFactory(String topicConnectionFactory) {
		this.topicConnectionFactory = topicConnectionFactory;
	}

	public String getQueueConnectionFactory() {
		return queueConnectionFactory;
	}

	public void setQueueConnectionFactory(String queueConnectionFactory) {
		this.queueConnectionFactory = queueConnectionFactory;
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}

	public String getJndiUserName() {
		return jndiUserName;
	}

	public void setJndiUserName(String jndiUserName) {
		this.jndiUserName = jndiUserName;
	}

	public String getJndiPassword() {
		return jndiPassword;
	}

	public void setJndiPassword(String jndiPassword) {
		this.jndiPassword = jndiPassword;
	}

	public void setJndiFactorySSLPwd(String jndiFactorySSLPwd) {
		this.jndiFactorySSLPwd = jndiFactorySSLPwd;
	}

	public boolean isUsedJmsSSL() {
		return usedJmsSSL;
	}

	public void setUsedJmsSSL(boolean usedJmsSSL) {
		this.usedJmsSSL = usedJmsSSL;
	}

	public void setSslTrustedCertsPath(String sslTrustedCertsPath) {
		this.sslTrustedCertsPath = sslTrustedCertsPath;
	}

	public Vector<String> getSsl_trusted_files() {
		return ssl_trusted_files;
	}

	public void setSsl_trusted_files(Vector<String> ssl_trusted_files) {
		this.ssl_trusted_files = ssl_trusted_files;
	}

	public String getSslIdentityFile() {
		return sslIdentityFile;
	}

	public void setSslIdentityFile(String sslIdentityFile) {
		this.sslIdentityFile = sslIdentityFile;
	}

	public String getSslIdentityPassword() {
		return sslIdentityPassword;
	}

	public void setSslIdentityPassword(String sslIdentityPassword) {
		this.sslIdentityPassword = sslIdentityPassword;
	}

	public String getSslTargetHostName() {
		return sslTargetHostName;
	}

	public void setSslTargetHostName(String sslTargetHostName) {
		this.sslTargetHostName = sslTargetHostName;
	}

	public Boolean getIsUsedTopic() {
		return isUsedTopic;
	}

	public void setIsUsedTopic(Boolean isUsedTopic) {
		this.isUsedTopic = isUsedTopic;
	}

	/**
	 * The settings without the passwords.
	 */
	@Override
	public String toString() {
		// ssl_trusted_files is left out as well.
		return "providerUrl=" + providerUrl + ", useJndi=" + useJndi + ", jndiFactory=" + jndiFactory
				+ ", topicConnectionFactory=" + topicConnectionFactory + ", queueConnectionFactory=" + queueConnectionFactory
				+ ", isUsedTopic=" + isUsedTopic + ", jmsUserName=" + jmsUserName + ", jndiUserName=" + jndiUserName
				+ ", clientId=" + clientId + ", usedJmsSSL=" + usedJmsSSL + ", sslTrustedCertsPath=" + sslTrustedCertsPath
				+ ", sslIdentityFile=" + sslIdentityFile + ", sslTargetHostName=" + sslTargetHostName;
	}
}
