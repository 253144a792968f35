/*
 * Stand-in for WAS and its command library, which can't be had here: unregisters the profile.
 * Its folder stays.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;

public class WASDeleteProfileCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		String name = arg("-profileName");
		WASUtil.unregister(new File(arg("-installPath")), name);
		print("deleted profile '" + name + "'.");
	}
}
