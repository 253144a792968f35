/*
 * Runs the NIF registry check in the install phase when WAS is being installed, reinstalled or
 * rolled back; in every case it first logs the three values read from the arguments.
 */
package com.ibm.imcc.was.install.tool;

import com.ibm.imcc.nifregistry.check.NIFRegistryCheck;
import com.ibm.imcc.was.config.AbstractConfigAction;

import java.io.PrintWriter;

public class NIFRegistryCheckAction extends AbstractConfigAction {

	public void run(String[] args, PrintWriter out) throws Exception {
		WAS_ACTION = CipUtil.getArgument(args, "-wasAction");
		IU_ACTION = CipUtil.getArgument(args, "-iuAction");
		IU_PHASE = CipUtil.getArgument(args, "-phase");
		out.println("IU phase: " + IU_PHASE);
		out.println("IU action: " + IU_ACTION);
		out.println("WAS action: " + WAS_ACTION);
		if (is_install_phase()) {
			// The first six entries are dropped before the rest goes to the check.
			String[] newArgs = CipUtil.subarray(args, 6);
			execute(newArgs, out);
		}
	}

	public void execute(String[] args, PrintWriter out) throws Exception {
		if (installing_WAS() || reinstalling_WAS() || rolling_back_WAS()) {
			out.println("NIF Registry check execution");
			NIFRegistryCheck.run(args);
		}
	}
}
