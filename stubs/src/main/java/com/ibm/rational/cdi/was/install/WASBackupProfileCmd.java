/*
 * Stand-in for WAS and its command library, which can't be had here: zips the profile folder
 * into -backupFile. The zip's comment keeps the folder's path for WASRestoreProfileCmd.
 */
package com.ibm.rational.cdi.was.install;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WASBackupProfileCmd extends WASCommand {

	@Override
	protected void execute() throws WASInstallException {
		String name = arg("-profileName");
		File backupFile = new File(arg("-backupFile"));
		Path profile = WASUtil.getProfilePath(new File(arg("-installPath")), name).toPath();
		if (!Files.isDirectory(profile)) {
			throw new WASInstallException("Profile folder '" + profile + "' does not exist.");
		}
		backupFile.getAbsoluteFile().getParentFile().mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backupFile));
				Stream<Path> files = Files.walk(profile)) {
			zip.setComment(profile.toAbsolutePath().toString());
			for (Path file : (Iterable<Path>) files::iterator) {
				if (file.equals(profile)) {
					continue;
				}
				String entry = profile.relativize(file).toString().replace(File.separatorChar, '/');
				zip.putNextEntry(new ZipEntry(Files.isDirectory(file) ? entry + "/" : entry));
				if (Files.isRegularFile(file)) {
					Files.copy(file, zip);
				}
				zip.closeEntry();
			}
		} catch (IOException e) {
			throw new WASInstallException("Cannot back up profile '" + name + "'.", e);
		}
		print("backed up profile '" + name + "' to '" + backupFile.getAbsolutePath() + "'.");
	}
}
