/*
 * Stand-in for WAS and its command library, which can't be had here: what its commands share.
 * A command takes its flags from args, prints what it did and throws WASInstallException when it
 * cannot do it.
 */
package com.ibm.rational.cdi.was.install;

import java.io.PrintWriter;

abstract class WASCommand {

	private String[] args;

	private PrintWriter out;

	public void run(String[] args, PrintWriter out) throws WASInstallException {
		this.args = args;
		this.out = out != null ? out : new PrintWriter(System.out, true);
		execute();
		this.out.flush();
	}

	protected abstract void execute() throws WASInstallException;

	protected boolean has(String flag) {
		for (String arg : args) {
			if (arg.equalsIgnoreCase(flag)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The value after the flag; a missing one stops the command.
	 */
	protected String arg(String flag) throws WASInstallException {
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equalsIgnoreCase(flag)) {
				return args[i + 1];
			}
		}
		throw new WASInstallException(getClass().getSimpleName() + ": missing " + flag + ".");
	}

	protected void print(String message) {
		out.println(getClass().getSimpleName() + ": " + message);
	}
}
