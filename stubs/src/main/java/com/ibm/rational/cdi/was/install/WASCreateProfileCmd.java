/*
 * Stand-in for WAS and its command library, which can't be had here: makes the profile folder,
 * with a logs folder in it, and registers the profile.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;

public class WASCreateProfileCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		File install = new File(arg("-installPath"));
		String name = arg("-profileName");
		File path = new File(arg("-profilePath"));
		if (WASUtil.profileExists(install, name)) {
			throw new WASInstallException("Profile '" + name + "' already exists.");
		}
		if (!new File(path, "logs").mkdirs()) {
			throw new WASInstallException("Cannot make the profile folder '" + path + "'.");
		}
		WASUtil.register(install, name, path.getPath());
		print("created profile '" + name + "' at '" + path.getAbsolutePath() + "'.");
	}
}
