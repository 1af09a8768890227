/*
 * Stand-in for the SharePoint site's event receiver: publishes one notification of a list event,
 * as the site does, to a topic or a queue on the JMS broker: a MapMessage with the list's id
 * (ListId), the event type (EventType) and each field's value under its internal name.
 *
 * Usage: NotificationSender <broker URL> topic|queue <destination> <list id> <event type> [Field=value ...]
 */
package sharepointsite;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.MapMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

public final class NotificationSender {

	private NotificationSender() {
	}

	public static void main(String[] args) throws Exception {
		Connection connection = new ActiveMQConnectionFactory(args[0]).createConnection();
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			Destination destination = "queue".equalsIgnoreCase(args[1]) ? session.createQueue(args[2]) : session.createTopic(args[2]);
			MapMessage notification = session.createMapMessage();
			notification.setString("ListId", args[3]);
			notification.setString("EventType", args[4]);
			for (int i = 5; i < args.length; i++) {
				int equals = args[i].indexOf('=');
				notification.setString(args[i].substring(0, equals), args[i].substring(equals + 1));
			}
			session.createProducer(destination).send(notification);
		} finally {
			connection.close();
		}
	}
}
