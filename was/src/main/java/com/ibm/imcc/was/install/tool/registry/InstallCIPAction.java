package com.ibm.imcc.was.install.tool.registry;

import org.w3c.dom.Element;

/**
 * The action to register or unregister a CIP.
 * 
 */
public class InstallCIPAction extends CipAbstractAction {

	/**
	 * Uses arguments[0] as the CIP version.
	 */
	@Override
	public void install() throws Exception {
		String[] args = getArguments();
		String cip_version = args[0];
		Element installedCip = CIPRegistryHelper.getInstalledCip(getCipRegistry(), cip_version);
		if (installedCip == null) {
			CIPRegistryHelper.addInstalledCip(getCipRegistry(), cip_version);
			setDirty(true);
		} else {
			// A duplicate is rejected before anything changes, so the registry is not rewritten.
			throw new Exception("CIP " + cip_version + " is registered.");
		}
	}

	/**
	 * Uses arguments[0] as the CIP version.
	 * 
	 * @throws Exception
	 */
	@Override
	public void uninstall() throws Exception {
		String[] args = getArguments();
		String cip_version = args[0];
		Element installedCip = CIPRegistryHelper.getInstalledCip(getCipRegistry(), cip_version);
		if (installedCip == null) {
			throw new Exception("CIP " + cip_version + " is not registered.");
		} else {
			// Only the first matching entry is removed.
			installedCip.getParentNode().removeChild(installedCip);
			setDirty(true);
		}
	}
}
