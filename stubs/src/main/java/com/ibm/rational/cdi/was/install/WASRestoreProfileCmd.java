/*
 * Stand-in for WAS and its command library, which can't be had here: unzips -backupFile to the
 * path kept in its comment and registers the profile there.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class WASRestoreProfileCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		String name = arg("-profileName");
		String backupFile = arg("-backupFile");
		Path profile;
		try (ZipFile zip = new ZipFile(backupFile)) {
			if (zip.getComment() == null) {
				throw new WASInstallException("'" + backupFile + "' is no profile backup.");
			}
			profile = Paths.get(zip.getComment());
			Files.createDirectories(profile);
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				Path file = profile.resolve(entry.getName());
				if (entry.isDirectory()) {
					Files.createDirectories(file);
				} else {
					Files.createDirectories(file.getParent());
					try (InputStream in = zip.getInputStream(entry)) {
						Files.copy(in, file);
					}
				}
			}
		} catch (IOException e) {
			throw new WASInstallException("Cannot restore profile '" + name + "' from '" + backupFile + "'.", e);
		}
		WASUtil.register(new File(arg("-installPath")), name, profile.toString());
		print("restored profile '" + name + "' to '" + profile + "'.");
	}
}
