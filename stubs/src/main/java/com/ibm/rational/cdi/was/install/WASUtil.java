/*
 * Stand-in for WAS and its command library, which can't be had here: a WAS install is kept as
 * files. <install>/properties/version/WAS.product holds <version>x.y.z.w</version>, and
 * <install>/properties/profileRegistry.xml lists the profiles as <profile name="..." path="..."/>.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WASUtil {

	static File productFile(String installPath) {
		return new File(installPath, "properties" + File.separator + "version" + File.separator + "WAS.product");
	}

	/**
	 * The version in WAS.product, or null when the folder is no WAS install.
	 */
	public static String getWASVersion(String installPath) {
		if (installPath == null || !productFile(installPath).isFile()) {
			return null;
		}
		try {
			Matcher version = Pattern.compile("<version>\\s*([^<]*?)\\s*</version>")
					.matcher(Files.readString(productFile(installPath).toPath()));
			return version.find() ? version.group(1) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean profileExists(File install, String name) throws WASInstallException {
		return profile(readRegistry(install), name) != null;
	}

	/**
	 * The registered path, else the default <install>/profiles/<name>.
	 */
	public static File getProfilePath(File install, String name) throws WASInstallException {
		Element profile = profile(readRegistry(install), name);
		return profile != null ? new File(profile.getAttribute("path")) : new File(install, "profiles" + File.separator + name);
	}

	static void register(File install, String name, String path) throws WASInstallException {
		Document registry = readRegistry(install);
		Element profile = registry.createElement("profile");
		profile.setAttribute("name", name);
		profile.setAttribute("path", new File(path).getAbsolutePath());
		registry.getDocumentElement().appendChild(profile);
		writeRegistry(install, registry);
	}

	static void unregister(File install, String name) throws WASInstallException {
		Document registry = readRegistry(install);
		Element profile = profile(registry, name);
		if (profile == null) {
			throw new WASInstallException("Profile '" + name + "' does not exist.");
		}
		profile.getParentNode().removeChild(profile);
		writeRegistry(install, registry);
	}

	private static File registryFile(File install) {
		return new File(install, "properties" + File.separator + "profileRegistry.xml");
	}

	private static Element profile(Document registry, String name) {
		NodeList profiles = registry.getElementsByTagName("profile");
		for (int i = 0; i < profiles.getLength(); i++) {
			Element profile = (Element) profiles.item(i);
			if (profile.getAttribute("name").equals(name)) {
				return profile;
			}
		}
		return null;
	}

	private static Document readRegistry(File install) throws WASInstallException {
		try {
			File file = registryFile(install);
			if (file.isFile()) {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			}
			Document registry = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			registry.appendChild(registry.createElement("profiles"));
			return registry;
		} catch (Exception e) {
			throw new WASInstallException("Cannot read the profile registry of '" + install + "'.", e);
		}
	}

	private static void writeRegistry(File install, Document registry) throws WASInstallException {
		try {
			registryFile(install).getParentFile().mkdirs();
			TransformerFactory.newInstance().newTransformer()
					.transform(new DOMSource(registry), new StreamResult(registryFile(install)));
		} catch (Exception e) {
			throw new WASInstallException("Cannot write the profile registry of '" + install + "'.", e);
		}
	}
}
