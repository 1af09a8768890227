/*
 * Answers typed property queries for a SharePoint connection shared resource by reading child
 * elements of the resource's XML node. Only string properties are supported. NAME and DESCRIPTION
 * come straight from the root node, while the connection, credential, JMS, JNDI, SSL and Kerberos
 * settings come from its configuration child. Every other typed getter throws
 * IllegalArgumentException, and so does any unknown string id, so callers must ask for each
 * property through the getter that matches its type.
 */
package com.tibco.bw.plugin.config.impl.sharepoint.sharedresource;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.CommonConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.sharepoint.sharedresource.SharePointConnectionResourceConfigProps;
import com.tibco.bw.plugin.sharepoint.util.SharePointExpandedNameConstants;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.List;

public class SharePointConnectionResourceConfigPropsProvider implements
		ConfigPropsProvider,
		SharePointConnectionResourceConfigProps,
		SharePointExpandedNameConstants,
		CommonConstants {
	/**
	 * Configuration child of sharedConfig, looked up once in the constructor. The string getter
	 * reads every id except NAME and DESCRIPTION from this node.
	 */
	private XiNode configNode;
	/**
	 * Root node of the shared resource exactly as it was passed to the constructor, and the source
	 * of NAME and DESCRIPTION.
	 */
	private XiNode sharedConfig;
	
	public SharePointConnectionResourceConfigPropsProvider(XiNode sharedConfig) {
		this.sharedConfig = sharedConfig;
		// Because the child is resolved once here, every string lookup below reuses the same node
		// instead of searching the root again.
		configNode = XiChild.getChild(sharedConfig, CONFIG_EN);
	}

	/**
	 * This resource has no boolean properties, so every id is rejected here, including USE_JNDI.
	 * USE_JNDI is served as a string by getPropertyValueAsString instead.
	 */
	@Override
	public boolean getPropertyValueAsBoolean(byte propId) {
		switch (propId) {
		default:
			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type boolean");
		}
	}

	/**
	 * Like the other non-string getters, this switch has only a default branch, so any id throws.
	 */
	@Override
	public ConfigProps getPropertyValueAsConfigProps(byte propId) {
		switch (propId) {
		default:
			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type ConfigProps");
		}
	}

	@Override
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
		switch (propId) {
		default:
			throw new IllegalArgumentException(
					"The property[" + propId
							+ "] is not defined for type List<ConfigProps>");
		}
	}

	@Override
	public List<Param> getPropertyValueAsParamList(byte propId) {
		switch (propId) {
		default:
			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type List<Param>");
		}
	}

	/**
	 * Each known id selects a source node and an element name, and the text of that element
	 * becomes the result. All cases share the single return at the end.
	 */
	@Override
	public String getPropertyValueAsString(byte propId) {
		String result = null;
		switch (propId) {
		// These two ids are read from the root node rather than from configNode.
		case NAME:
			result = XiChild.getString(sharedConfig, NAME_EN);
			break;
		case DESCRIPTION:
			result = XiChild.getString(sharedConfig, DESCRIPTION_EN);
			break;
		// For example, SHAREPOINT_URL resolves to the SHAREPOINT_URL_EN child of configNode.
		case SHAREPOINT_URL:
			result = XiChild.getString(configNode, SHAREPOINT_URL_EN);
			break;
		case AUTHENTICATION_TYPE:
			result = XiChild.getString(configNode, AUTHENTICATION_TYPE_EN);
			break;
		case USER_NAME:
			result = XiChild.getString(configNode, USER_NAME_EN);
			break;
		case PASSWORD:
			result = XiChild.getString(configNode, PASSWORD_EN);
			break;
		case GET_META_DATA_USER_NAME:
			result = XiChild.getString(configNode, GET_META_DATA_USER_NAME_EN);
			break;
		case GET_META_DATA_USER_PASSWORD:
			result = XiChild.getString(configNode, GET_META_DATA_USER_PASSWORD_EN);
			break;
		case AUTO_GENERATED_CLIENT_ID:
			result = XiChild.getString(configNode, AUTO_GENERATED_CLIENT_ID_EN);
			break;
		case JMS_USER_NAME:
			result = XiChild.getString(configNode, JMS_USER_NAME_EN);
			break;
		case JMS_PASSWOD:
			result = XiChild.getString(configNode, JMS_PASSWOD_EN);
			break;
		case CLIENT_ID:
			result = XiChild.getString(configNode, CLIENT_ID_EN);
			break;
		case USE_JNDI:
			result = XiChild.getString(configNode, USE_JNDI_EN);
			break;
		case PROVIDE_URL:
			result = XiChild.getString(configNode, PROVIDE_URL_EN);
			break;
		case JNDI_CONTEXT_FACTORY:
			result = XiChild.getString(configNode, JNDI_CONTEXT_FACTORY_EN);
			break;
		case JNDI_CONTEXT_URL:
			result = XiChild.getString(configNode, JNDI_CONTEXT_URL_EN);
			break;
		case TOPIC_CONNECTION_FACTORY:
			result = XiChild.getString(configNode, TOPIC_CONNECTION_FACTORY_EN);
			break;
		case QUEUE_CONNECTION_FACTORY:
			result = XiChild.getString(configNode, QUEUE_CONNECTION_FACTORY_EN);
			break;
		case JNDI_USER_NAME:
			result = XiChild.getString(configNode, JNDI_USER_NAME_EN);
			break;
		case JNDI_PASSWORD:
			result = XiChild.getString(configNode, JNDI_PASSWORD_EN);
			break;
		case JNDI_SSL_PASSWORD:
			result = XiChild.getString(configNode, JNDI_SSL_PASSWORD_EN);
			break;
		case USER_JMS_SSL:
			result = XiChild.getString(configNode, USER_JMS_SSL_EN);
			break;
		case JMS_SSL_TRUSTED_CERT_PATH:
			result = XiChild.getString(configNode, JMS_SSL_TRUSTED_CERT_PATH_EN);
			break;
		case JMS_IDENTITY_FILE:
			result = XiChild.getString(configNode, JMS_IDENTITY_FILE_EN);
			break;
		case JMS_SSL_IDENTITY_PASSWORD:
			result = XiChild.getString(configNode, JMS_SSL_IDENTITY_PASSWORD_EN);
			break;
		case JMS_TARGET_HOST_NAME:
			result = XiChild.getString(configNode, JMS_TARGET_HOST_NAME_EN);
			break;
		// The two Kerberos ids map to element constants whose names add CONFIG, unlike the
		// one-to-one naming of the other cases.
		case KERBEROS_KRB5_FILE:
			result = XiChild.getString(configNode, KERBEROS_KRB5_CONFIG_FILE_EN);
			break;
		case KERBEROS_LOGIN_FILE:
			result = XiChild.getString(configNode, KERBEROS_LOGIN_CONFIG_FILE_EN);
			break;
		// Any id without a case above ends here, and the message names both the id and the string
		// type.
		default:
			throw new IllegalArgumentException("The property[" + propId
					+ "] is not defined for type string");
		}
		return result;
	}

}
