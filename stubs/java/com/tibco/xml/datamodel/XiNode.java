/*
 * Stand-in for the process engine's API: an XML element node, backed by the JDK's DOM.
 */
package com.tibco.xml.datamodel;

import com.tibco.xml.data.primitive.ExpandedName;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XiNode {

	private final Element element;

	public XiNode(Element element) {
		this.element = element;
	}

	/** A new element that is the root of a document of its own. */
	public static XiNode createElement(ExpandedName name) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(name.getLocalName());
			document.appendChild(root);
			return new XiNode(root);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public ExpandedName getName() {
		return ExpandedName.makeName(element.getTagName());
	}

	public String getStringValue() {
		return element.getTextContent();
	}

	/** Appends a child element holding the value as its text, or empty for a null value. */
	public XiNode appendElement(ExpandedName name, String value) {
		Element child = element.getOwnerDocument().createElement(name.getLocalName());
		if (value != null) {
			child.setTextContent(value);
		}
		element.appendChild(child);
		return new XiNode(child);
	}

	public List<XiNode> getChildren() {
		List<XiNode> children = new ArrayList<XiNode>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add(new XiNode((Element) node));
			}
		}
		return children;
	}

	/** The element as indented XML. */
	@Override
	public String toString() {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(element), new StreamResult(writer));
			return writer.toString().trim();
		} catch (TransformerException e) {
			throw new IllegalStateException(e);
		}
	}
}
