/*
 * Fetches a list's definition from a SharePoint web with a SOAP GetList POST to the web's
 * Lists.asmx, and keeps each list it finds in a map keyed by web URL and list name. getList checks
 * the map and calls fetchList only on a miss. fetchList sends the envelope that getListRequest
 * builds, parses the reply into an SPList of SPFields, and turns a SOAP fault into null. Lists
 * that are not found are never stored, so each later request for them goes back to the site.
 */
package com.tibco.plugin.sharepoint.activities;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.plugin.sharepoint.LogUtil;
import com.tibco.plugin.sharepoint.exceptions.SharePointPluginException;
import com.tibco.plugin.sharepoint.ws.client.SPConnection;
import com.tibco.plugin.sharepoint.ws.om.objects.SPField;
import com.tibco.plugin.sharepoint.ws.om.objects.SPFieldCollection;
import com.tibco.plugin.sharepoint.ws.om.objects.SPList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Asks a web for a list's definition with the Lists web service's GetList call and keeps each
 * list once fetched, per web URL and list name. The site is reached with the connection alone;
 * the repository is not needed for it.
 */
public class SharePointMetaDataRepoCache implements SharePointMetaDataRepo {

	/**
	 * The namespace of the GetList element, also used as the prefix of the SOAPAction header.
	 */
	private static final String LISTS_NAMESPACE = "http://schemas.microsoft.com/sharepoint/soap/";

	/**
	 * A concurrent map, since one cache may serve several callers. Two callers that miss the same
	 * key at once both fetch, and the later put replaces the earlier entry.
	 */
	private final Map<String, SPList> lists = new ConcurrentHashMap<String, SPList>();

	public SharePointMetaDataRepoCache(RepoAgent repoAgent) {
	}

	public SPList getList(SPConnection connection, String listName) throws ActivityException {
		String key = connection.getURL() + "|" + listName;
		SPList list = lists.get(key);
		if (list == null) {
			list = fetchList(connection, listName);
			if (list != null) {
				lists.put(key, list);
			}
		}
		return list;
	}

	private SPList fetchList(SPConnection connection, String listName) throws ActivityException {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(connection.getURL() + "/_vti_bin/Lists.asmx").openConnection();
			// A timeout of 0 makes HttpURLConnection wait without limit.
			http.setConnectTimeout((int) connection.getTimeoutInMilliSeconds());
			http.setReadTimeout((int) connection.getTimeoutInMilliSeconds());
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			http.setRequestProperty("SOAPAction", LISTS_NAMESPACE + "GetList");
			// Basic credentials are sent only when a user name is set. A null password becomes
			// empty, so "user:" is what gets encoded.
			if (connection.getUserName() != null) {
				String credentials = connection.getUserName() + ":" + (connection.getPassword() == null ? "" : connection.getPassword());
				http.setRequestProperty("Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
			}
			try (OutputStream out = http.getOutputStream()) {
				out.write(getListRequest(listName).getBytes(StandardCharsets.UTF_8));
			}
			int status = http.getResponseCode();
			// A 500 status is accepted because SOAP 1.1 services send faults with that status, and
			// its body is read from the error stream. Any other status that is not 200 is thrown
			// here and wrapped by the catch below.
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
				throw new IllegalStateException("HTTP " + status + " " + http.getResponseMessage());
			}
			Document response;
			try (InputStream in = status == HttpURLConnection.HTTP_OK ? http.getInputStream() : http.getErrorStream()) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// The parser is namespace-aware so that the lookups by local name in any namespace
				// below work.
				factory.setNamespaceAware(true);
				response = factory.newDocumentBuilder().parse(in);
			}
			NodeList faults = response.getElementsByTagNameNS("*", "faultstring");
			if (faults.getLength() != 0) {
				// The site answers a fault for a list that the web does not have
				LogUtil.errorTrace("GetList " + listName + " on " + connection.getURL() + ": " + faults.item(0).getTextContent());
				return null;
			}
			// Only the first List element is read. A reply without one fails at the next
			// getElementsByTagNameNS call and is reported by the catch below.
			Element list = (Element) response.getElementsByTagNameNS("*", "List").item(0);
			List<SPField> fields = new ArrayList<SPField>();
			NodeList fieldNodes = list.getElementsByTagNameNS("*", "Field");
			for (int i = 0; i < fieldNodes.getLength(); i++) {
				Element field = (Element) fieldNodes.item(i);
				// A missing Hidden attribute reads as "" and so marks the field visible. "true" in
				// any case marks it hidden.
				fields.add(new SPField(field.getAttribute("Name"), "TRUE".equalsIgnoreCase(field.getAttribute("Hidden"))));
			}
			return new SPList(list.getAttribute("ID"), new SPFieldCollection(fields));
		} catch (Exception e) {
			// Every failure, including the status check above and parse errors, becomes a
			// SharePointPluginException under code 140002.
			throw new SharePointPluginException(e, "BW-SharePoint-140002",
					"Can't get the list " + listName + " from " + connection.getURL() + ": " + e);
		}
	}

	private static String getListRequest(String listName) {
		// Ampersands are escaped first, so the "&lt;" added next is not escaped again: "R&D<1>"
		// becomes "R&amp;D&lt;1>". A null name sends an empty listName element.
		String name = listName == null ? "" : listName.replace("&", "&amp;").replace("<", "&lt;");
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<GetList xmlns=\"" + LISTS_NAMESPACE + "\"><listName>" + name + "</listName></GetList>"
				+ "</soap:Body></soap:Envelope>";
	}
}
