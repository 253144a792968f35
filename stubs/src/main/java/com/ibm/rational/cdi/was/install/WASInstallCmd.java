/*
 * Stand-in for WAS and its command library, which can't be had here: the WAS install tool.
 * -install writes WAS.product with -version in -installPath, -uninstall removes it, and the
 * -preInstall, -postInstall, -preUninstall and -postUninstall steps print themselves.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class WASInstallCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		File product = WASUtil.productFile(arg("-installPath"));
		try {
			if (has("-install")) {
				String version = arg("-version");
				product.getParentFile().mkdirs();
				Files.writeString(product.toPath(), "<product>\n  <version>" + version + "</version>\n</product>\n");
				print("installed version " + version + " in '" + arg("-installPath") + "'.");
			} else if (has("-uninstall")) {
				Files.deleteIfExists(product.toPath());
				print("uninstalled '" + arg("-installPath") + "'.");
			} else {
				for (String step : new String[] { "-preInstall", "-postInstall", "-preUninstall", "-postUninstall" }) {
					if (has(step)) {
						print(step.substring(1) + " step for '" + arg("-installPath") + "'.");
						return;
					}
				}
				throw new WASInstallException("WASInstallCmd: no step given.");
			}
		} catch (IOException e) {
			throw new WASInstallException("Cannot write '" + product + "'.", e);
		}
	}
}
