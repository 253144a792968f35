package com.ibm.imcc.was.install.tool;

import java.io.IOException;
import java.io.PrintWriter;

public class DebugCipAction {

	/*
	 * Expects the phase and the registry path as the first two arguments.
	 */
	public void run(String[] args, PrintWriter out) throws IOException {
		// Fewer than two arguments throws ArrayIndexOutOfBoundsException. This only prints;
		// nothing is changed.
		String phase = args[0];
		String registryPath = args[1];
		out.println("Phase: " + phase);
		out.println("Action: " + CipUtil.getCipAction(phase, registryPath));
	}

}
