package com.ibm.imcc.was.install.tool.registry;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This helper class works on CIP registry XML file. The format is:
 * 
 * <pre>
 * &lt;CipRegistry&gt;
 *   &lt;CurrentVersion&gt;cip_version&lt;/CurrentVersion&gt;
 * &lt;InstalledCipVersion&gt;cip_version&lt;/InstalledCipVersion&gt;
 * &lt;InstalledCipVersion&gt;cip_version&lt;/InstalledCipVersion&gt;
 * &lt;InstalledCipVersion&gt;cip_version&lt;/InstalledCipVersion&gt;
 *   ...
 * &lt;InstalledCipVersion&gt;cip_version&lt;/InstalledCipVersion&gt;
 * &lt;/CipRegistry&gt;
 * </pre>
 * 
 */
public final class CIPRegistryHelper {

	/**
	 * File name looked up inside the directory passed to CipAbstractAction.run as args[1].
	 */
	public static final String CIP_REGISTRY_FILE = "cipRegistry.xml";

	// Element names
	public static final String CIP_REGISTRY = "CipRegistry";

	public static final String CURRENT_VERSION = "CurrentVersion";

	public static final String INSTALLED_CIP_VERSION = "InstalledCipVersion";

	// Helper methods.

	/**
	 * Find the direct child with particular tag name.
	 * 
	 * @param cipRegistry
	 * @param tag
	 * @return null if not found
	 */
	public static Element findElement(Element cipRegistry, String tag) {
		// Only direct children are searched, and the first match wins. Text and whitespace nodes
		// never match because their node name is "#text".
		Element rc = null;
		NodeList list = cipRegistry.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node ni = list.item(i);
			if (tag.equals(ni.getNodeName())) {
				rc = (Element) ni;
				break;
			}
		}
		return rc;
	}

	/**
	 * Read the CIP XML registry into an internal document.
	 * 
	 * @param inputFile
	 * @throws Exception
	 */
	public static Document readCIPRegistry(File inputFile) throws Exception {
		Document rc = null;
		FileInputStream fis = new FileInputStream(inputFile);
		try {
			DocumentBuilderFactory factory =
					DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Entity references stay as reference nodes instead of being replaced by their text.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			rc = builder.parse(fis);
		} finally {
			// The stream is closed even when parsing throws.
			fis.close();
		}
		return rc;
	}

	/**
	 * Create an XML document. This document is not attached to a file.
	 * 
	 * @return
	 */
	public static Document newXMLFile() {
		Document outputDoc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			outputDoc = builder.newDocument();
		} catch (ParserConfigurationException e) {
			// The default factory configuration is used, so this is rethrown unchecked instead of
			// adding a checked exception to every caller.
			throw new RuntimeException(e);
		}
		return outputDoc;
	}

	/**
	 * Write the content of the document to the output file specified.
	 * 
	 * @param outputDoc
	 * @param outputFile
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 */
	public static void writeDocument(Document outputDoc, File outputFile)
			throws Exception {
		try {
			Source source = new DOMSource(outputDoc);
			Result result = new StreamResult(outputFile);
			// Default transformer with no indentation. The whole file is overwritten with the
			// serialized document.
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			xformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			throw e;
		} catch (TransformerException e) {
			throw e;
		}
	}

	/**
	 * Replace string in s.
	 * 
	 * @param s
	 * @param what
	 * @param to
	 * @return
	 */
	public static String strReplace(String s, String what, String to) {
		StringBuffer rc = new StringBuffer();
		String src = s;
		// Matches are replaced left to right without overlap, e.g. ("aaa", "aa", "b") gives "ba"
		// and ("a.b", ".", "/") gives "a/b".
		for (int pos = src.indexOf(what); pos >= 0; pos = src.indexOf(what)) {
			rc.append(src.substring(0, pos));
			rc.append(to);
			src = src.substring(pos + what.length());
		}
		rc.append(src);
		return rc.toString();
	}

	/**
	 * Set the current version.
	 * 
	 * @param cipRegistry
	 * @param version If null, delete the current version.
	 */
	public static void setCurrentVersion(Document cipRegistry, String version) {
		Element root = cipRegistry.getDocumentElement();
		Element cversion = findElement(root, CURRENT_VERSION);
		// A new CurrentVersion goes in as the first child so it comes before the
		// InstalledCipVersion entries, as the class comment shows.
		if (cversion == null) {
			cversion = cipRegistry.createElement(CURRENT_VERSION);
			Node first = root.getFirstChild();
			if (first != null) {
				root.insertBefore(cversion, first);
			} else {
				root.appendChild(cversion);
			}
		}
		// When there was no element, null creates one and removes it again, so the document ends
		// unchanged.
		if (version == null) {
			root.removeChild(cversion);
		} else {
			// This replaces all existing content of the element.
			cversion.setTextContent(version);
		}
	}

	/**
	 * Get the current version of CIP registry.
	 * 
	 * @param cipRegistry
	 * @return null if there is no current version.
	 */
	public static String getCurrentVersion(Document cipRegistry) {
		String rc = null;
		Element root = cipRegistry.getDocumentElement();
		Element cversion = findElement(root, CURRENT_VERSION);
		if (cversion != null) {
			// An empty element yields "", not null.
			rc = cversion.getTextContent();
		}
		return rc;
	}

	/**
	 * Find the installed CIP.
	 * 
	 * @param cipRegistry
	 * @param cip_version
	 * @return null if the version is not installed
	 */
	public static Element getInstalledCip(Document cipRegistry,
			String cip_version) {
		Element rc = null;
		Element root = cipRegistry.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node ni = list.item(i);
			if (INSTALLED_CIP_VERSION.equals(ni.getNodeName())) {
				// The whole text content must match exactly, and surrounding whitespace counts.
				if (cip_version.equals(ni.getTextContent())) {
					rc = (Element) ni;
					break;
				}
			}
		}
		return rc;
	}

	/**
	 * Add an installed CIP.
	 * 
	 * @param cipRegistry
	 * @param cip_version
	 */
	public static void addInstalledCip(Document cipRegistry, String cip_version) {
		Element root = cipRegistry.getDocumentElement();
		Element installedCip =
				cipRegistry.createElement(INSTALLED_CIP_VERSION);
		// No duplicate check is made here. InstallCIPAction checks with getInstalledCip first.
		root.appendChild(installedCip);
		installedCip.appendChild(cipRegistry.createTextNode(cip_version));
	}

	/**
	 * Get installed CIP list. return empty array when there is no installed CIP.
	 * 
	 * @param cipRegistry
	 * @return
	 */
	public static String[] getInstalledCips(Document cipRegistry) {
		List rc = new ArrayList();
		Element root = cipRegistry.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node ni = list.item(i);
			if (INSTALLED_CIP_VERSION.equals(ni.getNodeName())) {
				rc.add(ni.getTextContent());
			}
		}
		String[] arr = new String[rc.size()];
		rc.toArray(arr);
		// The sort is lexicographic, so "10" comes before "9". Duplicate entries are kept.
		Arrays.sort(arr);
		return arr;
	}
}
