package com.ibm.imcc.nifregistry.check;

import com.ibm.imcc.was.install.tool.CipUtil;
import com.ibm.imcc.was.install.tool.registry.CIPRegistryHelper;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stops an install into a folder that holds a product installed without the installer. Such
 * products are listed in the NIF registry file:
 * 
 * <pre>
 * &lt;Registry&gt;
 *   &lt;Product name="..." productInstallLocation="..."/&gt;
 *   ...
 * &lt;/Registry&gt;
 * </pre>
 */
public class NIFRegistryCheck {

	/**
	 * Takes -installPath and -nifRegistry. No registry file, or no product in the install folder,
	 * passes; a product there throws an Exception naming it.
	 */
	public static void run(String[] args) throws Exception {
		File installPath = new File(required(args, "-installPath")).getCanonicalFile();
		File nifRegistry = new File(required(args, "-nifRegistry"));
		if (!nifRegistry.isFile()) {
			return;
		}
		NodeList products = CIPRegistryHelper.readCIPRegistry(nifRegistry).getElementsByTagName("Product");
		for (int i = 0; i < products.getLength(); i++) {
			Element product = (Element) products.item(i);
			String location = product.getAttribute("productInstallLocation");
			if (location.length() > 0 && new File(location).getCanonicalFile().equals(installPath)) {
				throw new Exception("Product '" + product.getAttribute("name") + "' is already installed in '"
						+ installPath + "'. Choose another installation folder.");
			}
		}
	}

	private static String required(String[] args, String flag) {
		String value = CipUtil.getArgument(args, flag);
		if (value == null) {
			throw new IllegalArgumentException("Missing " + flag + ".");
		}
		return value;
	}
}
