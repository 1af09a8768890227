/*
 * Listens on a JMS topic or queue for SharePoint list notifications and hands each message to an
 * SPNotificationListener. setConfigParms builds the output schema from the NotificationType form
 * field. For EventHandler the schema is generated from the list's visible fields and the chosen
 * publish option; for RefreshData it is a fixed element of required string children. init opens
 * the JMS connection into conn and, for EventHandler, fixes the operation names. activate needs
 * that connection: it creates the session and consumer, then starts delivery, and destroy closes
 * the connection.
 */
package com.tibco.plugin.sharepoint.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.EventSourceContext;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.plugin.sharepoint.LogUtil;
import com.tibco.plugin.sharepoint.activities.notification.SPNotificationListener;
import com.tibco.plugin.sharepoint.activities.notification.SharePointNotificationListenerSchemaGenerator;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginExceptionLoader;
import com.tibco.plugin.sharepoint.jms.JMSConnectionManager;
import com.tibco.plugin.sharepoint.jms.JMSConnectionParameter;
import com.tibco.plugin.sharepoint.ws.om.objects.SPField;
import com.tibco.plugin.sharepoint.ws.om.objects.SPList;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

public class SharePointNotificationListener extends AbstractSPEventSourceActivity {

	private static final long serialVersionUID = 8227961587423097735L;
	/**
	 * Schema element describing the activity's output, set in setConfigParms. It stays null when
	 * NotificationType matches neither branch or when the SharePoint connection fails.
	 */
	protected transient SmElement outputClass;
	protected transient SmElement[] errorClasses;

	/**
	 * JMS connection opened in init and closed in destroy; activate refuses to run while it is
	 * null.
	 */
	Connection conn = null;
	
	/**
	 * Cached list GUID without surrounding braces and in lower case, filled lazily by getListId.
	 */
	String listId = null;
	
	/**
	 * Event types passed to each listener; set in init only for EventHandler notifications,
	 * otherwise it stays null.
	 */
	String []operationNames = null;

	public void setConfigParms(XiNode configNode, RepoAgent repoAgent, ProcessDefinitionContext pdc)
			throws ActivityException {
		super.setConfigParms(configNode, repoAgent);
				
		// Any failure obtaining the SharePoint connection ends configuration here, leaving
		// outputClass without a schema.
		try {
			getSPConnection();
		} catch (Throwable e) {
			return;
		}
		
		String notificationType = super.getFormFieldValueAsString("NotificationType");
		// The match is case-insensitive, so "eventhandler" selects the same branch as
		// "EventHandler".
		if ("EventHandler".equalsIgnoreCase(notificationType)) {
			
			
			List<SPField> fields = this.getSPFieldList();
			SharePointNotificationListenerSchemaGenerator schemaGenerator = new SharePointNotificationListenerSchemaGenerator(
					super.getFormFieldValueAsString("Config.PublishOn"), fields);
			
			outputClass = schemaGenerator.generateSmElement();
			
		} else if ("RefreshData".equalsIgnoreCase(notificationType)) {
		
			
			// Builds a RefreshedListInfo element whose type holds one required string child per
			// name in SP_RPCC_OUTPUT_SCHEMA_CHILD_NODE_NAMES, in that array's order.
			MutableSchema schema = SmFactory.newInstance().createMutableSchema();
        	MutableType refreshedListInfo = MutableSupport.createType(schema, "RefreshedListInfo");
        	MutableElement element = MutableSupport.createElement(schema, "RefreshedListInfo", refreshedListInfo);
        	
        	int length = SP_RPCC_OUTPUT_SCHEMA_CHILD_NODE_NAMES.length;
        	for (int i = 0; i < length; i++)
        	{
        		MutableSupport.addRequiredLocalElement(refreshedListInfo, SP_RPCC_OUTPUT_SCHEMA_CHILD_NODE_NAMES[i], XSDL.STRING);
        	}
        	
        	outputClass = element;
        	return;
		}
	}

	public SmParticleTerm[] getErrorTerms() {
		SmElement[] errorClasses = new SmElement[1];
		errorClasses[0] = SharePointPluginExceptionLoader.getInstance().getSharePointPluginException();
		return errorClasses;
	}

	/**
	 * Fetches the list named by Pub_List_Name_Property through the metadata repository and returns
	 * its visible fields. An unknown list, or one without fields, yields an empty list rather than
	 * null.
	 */
	private List<SPField> getSPFieldList() throws ActivityException {
		SharePointMetaDataRepo metaDataRepo = getMetaDataRepo(repoAgent);

		String listId = super.getFormFieldValueAsString("Pub_List_Name_Property");

		List<SPField> fields = new ArrayList<SPField>();
		SPList spList = metaDataRepo.getList(super.getSPConnection(), listId);
		if (spList != null && spList.getFields() != null) {
			fields = spList.getFields().getVisibleFields();
		}
		return fields;
	}

	@Override
	public void init(EventSourceContext eventsourcecontext) throws ActivityException {
		super.init(eventsourcecontext);

		// TIBCO JMS
		try {
			JMSConnectionParameter par = getJMSConnectionParameter();
			
			
			String connectionFactoryType = super.getFormFieldValueAsString("jmsConnectionFactoryType");
			if(isNullOrEmptyString(connectionFactoryType)){
				 throw new ActivityException("The Connection Factory Type can't be empty,please select one of them.");
			}
			// Only the value Topic, in any case, switches the parameters to a topic; any other
			// non-empty value leaves setIsUsedTopic uncalled.
			if("Topic".equalsIgnoreCase(connectionFactoryType)){				
				par.setIsUsedTopic(Boolean.TRUE);
			}				
			LogUtil.infoTrace("The current JMS Connection Factory Type is "+connectionFactoryType);
			
			LogUtil.trace("BW-SharePoint-131010",new String[]{par.toString()});
			JMSConnectionManager cm = new JMSConnectionManager(par);
			
			conn = cm.getConnection();
			LogUtil.infoTrace(cm.getConnectionMetaDataStr(conn)+" "+conn.getClientID());
		} catch (Throwable e) {
			throw new ActivityException(e.getMessage());
		}		

		String notificationType = super.getFormFieldValueAsString("NotificationType");
		if ("EventHandler".equalsIgnoreCase(notificationType)) {
			// Reads Config.PublishOn straight from the config node. A missing value or
			// AllEventType expands to the four item events, while a single choice such as
			// ItemAdded becomes the one-entry array {ItemAdded}.
			String selectedOperationName = XiChild.getString(this.configParms, ExpandedName.makeName("Config.PublishOn"));
			if (selectedOperationName == null || "AllEventType".equalsIgnoreCase(selectedOperationName)) {
				operationNames = new String[] {"ItemAdded", "ItemUpdated", "ItemDeleting", "ItemDeleted" };
			} else {
				operationNames = new String[] {selectedOperationName};
			}

			if (operationNames == null || operationNames.length == 0) {
				throw new ActivityException("NotificationType value is null");
			}
		}
	}
	
	/**
	 * Attaches one listener on a new non-transacted, auto-acknowledging session, and only then
	 * starts the connection, so no message is delivered before the listener is in place. Requires
	 * init to have set conn.
	 */
	public void activate() throws ActivityException {
			LogUtil.trace("BW-SharePoint-131011",new String[]{});
			if(conn==null){
				throw new ActivityException("Haven't connected to JMS");
			}	
			try{

				Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
				LogUtil.trace("BW-SharePoint-131012",new String[]{""});
				MessageConsumer msgConsumer;
				
				// The factory type is read again here rather than kept from init, so the same
				// empty-value check also guards this path.
				String connectionFactoryType = super.getFormFieldValueAsString("jmsConnectionFactoryType");
				if(isNullOrEmptyString(connectionFactoryType)){
					 throw new ActivityException("The Connection Factory Type can't be empty,please select one of them.");
				}
				if("Topic".equalsIgnoreCase(connectionFactoryType)){
					String isUsedDurable =  super.getFormFieldValueAsString("isUsedDurableTopic");
					String topicName = super.getFormFieldValueAsString("jmsTopicNameUI");
					String druableTopicSubscriptionName =  super.getFormFieldValueAsString("druableTopicSubscriptionName");
					// A durable subscription needs a name, which is checked before any topic is
					// created; the subscriber is registered under that name on the topic named by
					// jmsTopicNameUI.
					if("true".equalsIgnoreCase(isUsedDurable)){
						if(isNullOrEmptyString(druableTopicSubscriptionName)){
							 throw new ActivityException("Please provide one durable name");
						}											
						Topic destination = session.createTopic(topicName);
						TopicSubscriber topicSubscriber  = session.createDurableSubscriber(destination, druableTopicSubscriptionName);
						// getSPFieldList queries the repository again for each listener, while
						// getListId reuses the cached id after its first successful lookup.
						topicSubscriber.setMessageListener(new SPNotificationListener(context, getSPFieldList(), configParms, getListId(), operationNames));
					}
					else{						
						Topic destination = session.createTopic(topicName);
						msgConsumer = session.createConsumer(destination);
						msgConsumer.setMessageListener(new SPNotificationListener(context, getSPFieldList(), 
								configParms, getListId(), operationNames));
					}		
					LogUtil.debugTrace("Subscribing to destination of topic: " + topicName+"; isUsedDurable:"+isUsedDurable+
							"; druableTopicSubscriptionName:"+druableTopicSubscriptionName);
				}else{					
					// Queue mode reuses the jmsTopicNameUI field as the queue name.
					String queueName = super.getFormFieldValueAsString("jmsTopicNameUI");

					Queue queue = session.createQueue(queueName);
					LogUtil.debugTrace("Subscribing to destination of queue: " + queueName);
					msgConsumer = session.createConsumer(queue);
					msgConsumer.setMessageListener(new SPNotificationListener(context, getSPFieldList(), 
							configParms, getListId(), operationNames));
				}				
				
				conn.start();
			}catch (JMSException e) {
				
				// JMS failures are logged with the exception before being rethrown with only their
				// message.
				LogUtil.trace("BW-SharePoint-140000",e,new String[]{});
				
				throw new ActivityException(e.getMessage());
			}
	}
	
	/**
	 * Closing the connection also closes its sessions and consumers under the JMS API. A close
	 * failure is only logged, so destroy always reaches its final trace.
	 */
	public void destroy(){
		
		
		if(conn!=null){
			try {
				conn.close();
			} catch (JMSException e) {
				LogUtil.errorTrace(e.toString());
				
			}
		}	
		LogUtil.trace("BW-SharePoint-131013",new String[]{""});
	}

	public void deactivate() {
		
		
		LogUtil.debugTrace("Process has been deactivate");
	}

	public SmElement getOutputClass() {
		return outputClass;
	}

	public boolean isActive() {
		return false;
	}

	/**
	 * Returns the cached id, or resolves it from the list named by Pub_List_Name_Property; for
	 * example {ABC-12} becomes abc-12. If the lookup fails or the list has no id, the error is
	 * logged and the null or empty field is returned, so the next call tries again.
	 */
	private String getListId() {
		if (listId == null || listId.length() == 0) {
			SharePointMetaDataRepo metaDataRepo = this.getMetaDataRepo(repoAgent);
			try {
				SPList spList = metaDataRepo.getList(getSPConnection(), super
						.getFormFieldValueAsString("Pub_List_Name_Property"));
				if (spList != null && spList.getId() != null && spList.getId().length() != 0) {
					listId = spList.getId() ;
					// strip surrounding braces from the GUID and normalize to lower case
					if (listId.startsWith("{") && listId.endsWith("}")) {
						listId = listId.substring(1, listId.length() - 1);
					}
					listId = listId.toLowerCase() ;
				} else {
					LogUtil.errorTrace("Can't get the List when do the message filter.");
				}
			} catch (ActivityException e1) {
				LogUtil.infoTrace("Can't get the List when do the message filter: " + e1);
			}
		}
		return listId ;
	}
}
