/*
 * Stand-in for WAS and its command library, which can't be had here: removes the Windows service
 * named after the profile from the registry stand-in.
 */
package com.ibm.rational.cdi.was.install;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.PlatformOperationsProvider;

import org.eclipse.core.runtime.CoreException;

public class WASDeleteServiceCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		String name = arg("-profileName");
		try {
			new PlatformOperationsProvider().regDelete(WASCreateServiceCmd.typeKey(name));
		} catch (CoreException e) {
			throw new WASInstallException("Cannot delete service '" + name + "'.", e);
		}
		print("deleted service '" + name + "'.");
	}
}
