/*
 * Drives one install-tool phase for a CIP. run reads the phase and actions from the arguments,
 * finds the source and installed versions and passes the remaining arguments to install or
 * uninstall. Those methods run WASInstallCmd in-process several times, each time on an array copy
 * whose flag is rewritten for a pre or post step, and remove the install directory where needed. A
 * rollback where both versions match does nothing.
 */
package com.ibm.imcc.was.install.tool;

import com.ibm.imcc.was.config.AbstractConfigAction;
import com.ibm.imcc.was.utils.CommonUtils;
import com.ibm.imcc.was.utils.FileUtils;
import com.ibm.rational.cdi.was.install.WASInstallCmd;
import com.ibm.rational.cdi.was.install.WASInstallException;
import com.ibm.rational.cdi.was.install.WASUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;

public class CIPInstallAction extends AbstractConfigAction {

	public void run(String[] args, PrintWriter out) throws Exception {
		// Stored in inherited fields before any of the phase or action checks below are made.
		WAS_ACTION = CipUtil.getArgument(args, "-wasAction");
		IU_ACTION = CipUtil.getArgument(args, "-iuAction");
		IU_PHASE = CipUtil.getArgument(args, "-phase");
		// Read from custom/CustomInstallInfo.xml under -sourcePath; null when that file is
		// missing, unreadable or not a WAS offering.
		String cipSourceVersion = CipUtil.getWASVersion(CipUtil.getArgument(args, "-sourcePath"));
		String cipInstalledVersion = WASUtil.getWASVersion(CipUtil.getArgument(args, "-installPath"));
		out.println("IU phase: " + IU_PHASE);
		out.println("IU action: " + IU_ACTION);
		out.println("WAS action: " + WAS_ACTION);
		out.println("CIP source version: " + cipSourceVersion);
		out.println("CIP installed version: " + cipInstalledVersion);
		// Everything after the first six entries is passed on to the WAS tool.
		String[] newArgs = CipUtil.subarray(args, 6);

		boolean specialRollbackCase =
			rolling_back_WAS() && cipSourceVersion != null && cipInstalledVersion != null &&
			cipInstalledVersion.equals(cipSourceVersion);
		if (specialRollbackCase) {
			out.println("CIP special rollback case has been encountered");
		} else if (is_install_phase()) {
			if (cipSourceVersion != null) {
				// Shift 1 writes into the slot after -version, so [-version, old] becomes
				// [-version, source version] in place; nothing changes when -version is absent or
				// last.
				CipUtil.replaceArgument(newArgs, "-version", cipSourceVersion, 1);
			}
			install(newArgs, out);
		} else if (is_uninstall_phase()) {
			if (cipInstalledVersion != null) {
				CipUtil.replaceArgument(newArgs, "-version", cipInstalledVersion, 1);
			}
			uninstall(newArgs, out);
		} else {
			throw new IllegalArgumentException("Unsupported IU phase: " + IU_PHASE);
		}
	}

	public void install(String[] args, PrintWriter out) throws Exception {
		if (installing_WAS() || reinstalling_WAS() || rolling_back_WAS()) {
			try {
				/*
				 * Installation, reinstallation or rollback: clear the install directory
				 * before running the WAS tool.
				 */
				preInstall(args, out);
				// Runs after preInstall and before the main tool call; postInstall sits in
				// finally, so it still runs when removal or the tool throws.
				removeWasInstallDir(args, out);
				runWasTool(args, out);
			} finally {
				postInstall(args, out);
			}
		} else if (updating_WAS()) {
			try {
				// Runs the installed version's pre-uninstall step, then the pre-install step;
				// postUpdate does the same with post steps, reading the installed version again
				// after the tool ran.
				preUpdate(args, out);
				runWasTool(args, out);
			} finally {
				postUpdate(args, out);
			}
		}
	}

	public void uninstall(String[] args, PrintWriter out) throws Exception {
		if (uninstalling_WAS() || rolling_back_WAS()) {
			// The tool runs before the directory is removed, the reverse of the install order.
			runWasTool(args, out);
			removeWasInstallDir(args, out);
		}
	}

	private void moveWASServiceMsgDll(File was_install_dir, PrintWriter out) throws IOException {
		File WASServiceMsgDll = new File (was_install_dir, "bin/WASServiceMsg.dll");
		if (WASServiceMsgDll.exists()) {
			File tmpdir = new File(System.getProperty("java.io.tmpdir"));
			// Older backups are deleted first, so at most one moved copy is left in the temp
			// directory; listFiles gives null if the directory cannot be listed.
			File[] wasservicemsg_backups = tmpdir.listFiles( /* get them all or null */
				new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return name.matches("WASServiceMsg\\d+[.]dll");
					}
				});
			if (wasservicemsg_backups != null) {
				for (File f : wasservicemsg_backups) {
					f.delete();
				}
			}
			String timestamp = CommonUtils.getTimeStamp("yyyyMMddHHmmss");
			File rename_to = new File(tmpdir, "WASServiceMsg" + timestamp + ".dll");
			if (!WASServiceMsgDll.renameTo(rename_to)) {
				out.println("Warning: Could not move WASServiceMsg.dll to '" + rename_to.getAbsolutePath() + "'.");
			}
		}
	}

	private void removeWasInstallDir(String[] args, PrintWriter out) throws Exception {
		String installPath = CipUtil.getArgument(args, "-installPath");
		if (installPath != null) {
			File directoryToDelete = new File(installPath);
			moveWASServiceMsgDll(directoryToDelete, out);
			// Each test of this condition calls rm_r once, so removal is retried every 5 seconds
			// until it succeeds, the directory is gone or 5 minutes pass.
			final long timeout_time_in_milli_seconds = System.currentTimeMillis() + 300000; // 5 minutes
			while (directoryToDelete.exists() && System.currentTimeMillis() < timeout_time_in_milli_seconds
					&& !FileUtils.rm_r(directoryToDelete, true)) {
				Thread.sleep(5000);
			}

			// One last attempt after the deadline; failure is printed, not thrown.
			if( directoryToDelete.exists() && !FileUtils.rm_r(directoryToDelete, true) ) {
				out.println("Could not delete Websphere Installaion Directory.");
			}
		}
	}

	public void preInstall(String[] args, PrintWriter out) throws Exception {
		// Works on a clone so the caller's array keeps -install for the main tool call; shift 0
		// replaces the flag itself.
		String newArgs[] = args.clone();
		CipUtil.replaceArgument(newArgs, "-install", "-preInstall");
		runWasTool(newArgs, out);
	}

	public void postInstall(String[] args, PrintWriter out) throws Exception {
		String newArgs[] = args.clone();
		CipUtil.replaceArgument(newArgs, "-install", "-postInstall");
		runWasTool(newArgs, out);
	}

	public void preUpdate(String[] args, PrintWriter out) throws Exception {
		String newArgs[] = args.clone();
		String cipInstalledVersion = WASUtil.getWASVersion(CipUtil.getArgument(args, "-installPath"));
		// A null version aborts before any tool call; since install calls this inside try,
		// postUpdate still runs and fails the same way.
		if (cipInstalledVersion == null) {
			throw new Exception("Failure to determine the installed CIP version. ");
		}
		CipUtil.replaceArgument(newArgs, "-version", cipInstalledVersion, 1);
		CipUtil.replaceArgument(newArgs, "-install", "-preUninstall");
		runWasTool(newArgs, out);
		preInstall(args, out);
	}

	public void postUpdate(String[] args, PrintWriter out) throws Exception {
		String newArgs[] = args.clone();
		String cipInstalledVersion = WASUtil.getWASVersion(CipUtil.getArgument(args, "-installPath"));
		if (cipInstalledVersion == null) {
			throw new Exception("Failure to determine the installed CIP version. ");
		}
		CipUtil.replaceArgument(newArgs, "-version", cipInstalledVersion, 1);
		CipUtil.replaceArgument(newArgs, "-install", "-postUninstall");
		runWasTool(newArgs, out);
		postInstall(args, out);
	}

	public void preUninstall(String[] args, PrintWriter out) throws Exception {
		String newArgs[] = args.clone();
		CipUtil.replaceArgument(newArgs, "-uninstall", "-preUninstall");
		runWasTool(newArgs, out);
	}

	public void postUninstall(String[] args, PrintWriter out) throws Exception {
		String newArgs[] = args.clone();
		CipUtil.replaceArgument(newArgs, "-uninstall", "-postUninstall");
		runWasTool(newArgs, out);
	}

	/* Runs the WAS install command within the current JVM. */
	private void runWasTool(String[] args, PrintWriter out) throws WASInstallException {
		WASInstallCmd cmd = new WASInstallCmd();
		cmd.run(args, out);
	}
}
