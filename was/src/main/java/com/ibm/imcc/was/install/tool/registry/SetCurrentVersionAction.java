/*
 * Sets the registry's current CIP version on install and clears it on uninstall; clearing leaves
 * no current version, so run then deletes the registry file.
 */
package com.ibm.imcc.was.install.tool.registry;

/**
 * Action to set/reset the current CIP version.
 * 
 */
public class SetCurrentVersionAction extends CipAbstractAction {

	/**
	 * Uses arguments[0] as the installed CIP version.
	 */
	@Override
	public void install() throws Exception {
		String[] args = getArguments();
		String version = args[0];
		CIPRegistryHelper.setCurrentVersion(getCipRegistry(), version);
		setDirty(true);
	}

	@Override
	public void uninstall() throws Exception {
		String[] args = getArguments();
		String version = args[0];
		String versionInRegistry = CIPRegistryHelper.getCurrentVersion(getCipRegistry());
		// A registry without a current version gives null here, so uninstall then throws.
		if (!version.equals(versionInRegistry)) {
			throw new Exception("Inconsistent current version in registry.");
		}
		CIPRegistryHelper.setCurrentVersion(getCipRegistry(), null);
		setDirty(true);
	}
}
