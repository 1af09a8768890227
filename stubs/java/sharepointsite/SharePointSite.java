/*
 * Stand-in for a SharePoint site, which can't be had here: an HTTP server on localhost that
 * answers the Lists web service's GetList call (a SOAP 1.1 POST to any web's
 * /_vti_bin/Lists.asmx) from a lists file. The file's root holds the UserName and Password that a
 * request must bring as basic credentials (else 401); each List child, with its ID, Title and
 * Fields, is answered as it is written to a GetList of its title or id; other names get a fault.
 *
 * Usage: SharePointSite <port> <lists file>
 */
package sharepointsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class SharePointSite {

	private static final String LISTS_NAMESPACE = "http://schemas.microsoft.com/sharepoint/soap/";

	private SharePointSite() {
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("SharePoint site stand-in on http://localhost:" + server.getAddress().getPort());
	}

	/** Starts the site on that port of localhost, or on a free one for port 0. */
	public static HttpServer start(int port, File listsFile) throws Exception {
		Element lists = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(listsFile).getDocumentElement();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, lists));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Element lists) throws IOException {
		try {
			String credentials = lists.getAttribute("UserName") + ":" + lists.getAttribute("Password");
			String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
			if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"SharePoint\"");
				send(exchange, 401, "");
				return;
			}
			if (!exchange.getRequestURI().getPath().endsWith("/_vti_bin/Lists.asmx")) {
				send(exchange, 404, "");
				return;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node listName = factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(LISTS_NAMESPACE, "listName").item(0);
			for (Node list = lists.getFirstChild(); list != null && listName != null; list = list.getNextSibling()) {
				if (list instanceof Element && (listName.getTextContent().equalsIgnoreCase(((Element) list).getAttribute("Title"))
						|| listName.getTextContent().equalsIgnoreCase(((Element) list).getAttribute("ID")))) {
					send(exchange, 200, envelope("<GetListResponse xmlns=\"" + LISTS_NAMESPACE + "\"><GetListResult>"
							+ toXml(list) + "</GetListResult></GetListResponse>"));
					return;
				}
			}
			send(exchange, 500, fault("List does not exist."));
		} catch (Exception e) {
			send(exchange, 500, fault(e.toString()));
		}
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static String fault(String message) {
		return envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
				+ message.replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soap:Fault>");
	}

	private static String toXml(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		return writer.toString();
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
