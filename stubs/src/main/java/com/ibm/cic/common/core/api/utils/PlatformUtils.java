/*
 * Stand-in for the installer host, which can't be had here: its process and file helpers.
 */
package com.ibm.cic.common.core.api.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PlatformUtils {

	/**
	 * Runs the command in workingDir (null: the current folder) with env (null: this process's
	 * environment), writes its standard output and error to out and err, and returns its exit code.
	 */
	public static int runProcess(String[] cmd, String[] env, File workingDir, Writer out, Writer err) throws IOException {
		Process process = Runtime.getRuntime().exec(cmd, env, workingDir);
		Thread errCopy = new Thread(() -> copy(process.getErrorStream(), err));
		errCopy.start();
		copy(process.getInputStream(), out);
		try {
			errCopy.join();
			return process.waitFor();
		} catch (InterruptedException e) {
			process.destroy();
			throw new IOException("Interrupted while running " + cmd[0], e);
		}
	}

	private static void copy(InputStream in, Writer to) {
		try (Reader from = new InputStreamReader(in)) {
			from.transferTo(to);
		} catch (IOException e) {
			// the process has closed its end; what was read is kept
		}
	}

	public static boolean isSymlink(String path) {
		return Files.isSymbolicLink(Paths.get(path));
	}
}
