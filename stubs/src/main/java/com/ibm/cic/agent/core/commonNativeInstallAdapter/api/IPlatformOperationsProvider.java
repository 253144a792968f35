/*
 * Stand-in for the installer host, which can't be had here: its access to the Windows registry.
 */
package com.ibm.cic.agent.core.commonNativeInstallAdapter.api;

import org.eclipse.core.runtime.CoreException;

public interface IPlatformOperationsProvider {

	/**
	 * Returns the value under the key, or null when there is none.
	 */
	public String regRead(String key) throws CoreException;

	public boolean regWrite(String key, String value, String type) throws CoreException;
}
