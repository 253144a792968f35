/*
 * Stand-in for WAS and its command library, which can't be had here: a command's failure.
 */
package com.ibm.rational.cdi.was.install;

public class WASInstallException extends Exception {

	private static final long serialVersionUID = 1L;

	public WASInstallException(String message) {
		super(message);
	}

	public WASInstallException(String message, Throwable cause) {
		super(message, cause);
	}
}
