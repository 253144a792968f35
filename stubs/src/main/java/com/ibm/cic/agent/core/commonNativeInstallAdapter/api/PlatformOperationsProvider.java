/*
 * Stand-in for the installer host, which can't be had here: the Windows registry is kept as a
 * properties file, named by the system property registry.file (default: .registry.properties in
 * the user's home), read and written at each call.
 */
package com.ibm.cic.agent.core.commonNativeInstallAdapter.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PlatformOperationsProvider implements IPlatformOperationsProvider {

	public static IPlatformOperationsProvider getProvider() {
		return new PlatformOperationsProvider();
	}

	public String regRead(String key) throws CoreException {
		return load().getProperty(key);
	}

	/**
	 * The type (reg_dword, reg_sz) is not kept: every value is stored as its text.
	 */
	public boolean regWrite(String key, String value, String type) throws CoreException {
		Properties registry = load();
		registry.setProperty(key, value);
		store(registry);
		return true;
	}

	/**
	 * Removes the key, as deleting a Windows service removes its registry entries.
	 */
	public void regDelete(String key) throws CoreException {
		Properties registry = load();
		registry.remove(key);
		store(registry);
	}

	private static File registryFile() {
		return new File(System.getProperty("registry.file",
				System.getProperty("user.home") + File.separator + ".registry.properties"));
	}

	private static Properties load() throws CoreException {
		Properties registry = new Properties();
		File file = registryFile();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				registry.load(in);
			} catch (IOException e) {
				throw failure(file, e);
			}
		}
		return registry;
	}

	private static void store(Properties registry) throws CoreException {
		File file = registryFile();
		try (OutputStream out = new FileOutputStream(file)) {
			registry.store(out, "registry stand-in");
		} catch (IOException e) {
			throw failure(file, e);
		}
	}

	private static CoreException failure(File file, IOException e) {
		return new CoreException(new Status(IStatus.ERROR, "registry", "Registry file '" + file + "': " + e.getMessage(), e));
	}
}
