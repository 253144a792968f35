package com.ibm.imcc.was.install.tool.registry;

import com.ibm.imcc.was.install.tool.CipUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents an action on the CIP registry.
 * 
 */
public abstract class CipAbstractAction {
	private Document cipRegistry = null;

	/**
	 * Subclasses set this after changing the document. Only a dirty registry is written back.
	 */
	private boolean dirty = false;

	private String[] arguments = null;

	/**
	 * Do the work for installation.
	 * 
	 * @throws Exception
	 */
	public abstract void install() throws Exception;

	/**
	 * Do the work for uninstallation.
	 * 
	 * @throws Exception
	 */
	public abstract void uninstall() throws Exception;

	/**
	 * The command line interface for the action.
	 * 
	 * @param args
	 *            args[0] - the phase, install or uninstall. args[1] - the CIP
	 *            registry path, always as the second argument. args[2+] - the
	 *            action arguments, as args for the action.
	 * @param out
	 * @throws IOException
	 */
	public void run(String[] args, PrintWriter out) throws IOException {
		// args needs at least two elements. Everything from index 2 on becomes the action
		// arguments.
		String phase = args[0];
		String registryPath = args[1];
		String[] newArgs = CipUtil.subarray(args, 2);
		setArguments(newArgs);
		// Read the registry
		File registryFile = new File(registryPath, CIPRegistryHelper.CIP_REGISTRY_FILE);
		try {
			if (!registryFile.exists()) {
				// The directory is created in advance so a later write of the new registry can
				// succeed.
				registryFile.getParentFile().mkdirs();
				setCipRegistry(CIPRegistryHelper.newXMLFile());
				Element root = getCipRegistry().createElement(CIPRegistryHelper.CIP_REGISTRY);
				getCipRegistry().appendChild(root);
			} else {
				setCipRegistry(CIPRegistryHelper.readCIPRegistry(registryFile));
			}
			// Any other phase runs no action, but the removal check below still applies.
			if ("install".equals(phase)) {
				install();
			} else if ("uninstall".equals(phase)) {
				uninstall();
			}
			// If install or uninstall throws, this is never reached and the file keeps its old
			// content.
			if (isDirty()) {
				CIPRegistryHelper.writeDocument(getCipRegistry(), registryFile);
			}
			// Without a current version the registry is removed.
			if (CIPRegistryHelper.getCurrentVersion(getCipRegistry()) == null) {
				registryFile.delete();
				CipUtil.terminateEmptyDirectories(registryFile.getParentFile());
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// Every failure, runtime errors included, reaches the caller as an IOException
			// carrying only the message. The stack trace is printed first so it is not lost.
			throw new IOException(t.getMessage());
		}
	}

	public Document getCipRegistry() {
		return cipRegistry;
	}

	public void setCipRegistry(Document cipRegistry) {
		this.cipRegistry = cipRegistry;
	}

	/**
	 * Set the dirty flag for CIP registry.
	 * 
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public String[] getArguments() {
		return arguments;
	}
}
