/*
 * Stand-in for the process engine's API: reads a shared resource file into its root node.
 */
package com.tibco.pe.load;

import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.xml.datamodel.XiNode;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

public class SharedResourceObjectFactory {

	public XiNode createObject(File file) throws ObjectRepoException {
		try {
			return new XiNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		} catch (Exception e) {
			throw new ObjectRepoException("Can't read " + file, e);
		}
	}
}
