/*
 * Stand-in for WAS and its command library, which can't be had here: adds the Windows service
 * named after the profile, as its Type value (16, a service in its own process) in the registry
 * stand-in.
 */
package com.ibm.rational.cdi.was.install;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.PlatformOperationsProvider;

import org.eclipse.core.runtime.CoreException;

public class WASCreateServiceCmd extends WASCommand {

	static String typeKey(String service) {
		return "HKLM\\SYSTEM\\CurrentControlSet\\Services\\" + service + "\\Type";
	}

	@Override
	protected void execute() throws WASInstallException {
		String name = arg("-profileName");
		try {
			PlatformOperationsProvider.getProvider().regWrite(typeKey(name), "16", "reg_dword");
		} catch (CoreException e) {
			throw new WASInstallException("Cannot create service '" + name + "'.", e);
		}
		print("created service '" + name + "'.");
	}
}
