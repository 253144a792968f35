/*
 * Flag names shared by the config actions, which match them ignoring case.
 */
package com.ibm.imcc.was.config;

public interface IArgumentConstants
{
	public static final String WAS_ACTION_ARG = "-wasAction";
	public static final String IU_ACTION_ARG = "-iuAction";
	public static final String IU_PHASE_ARG = "-phase";
	public static final String BACKUP_DIR_ARG = "-backupDir";
	public static final String WAS_INSTALL_LOCATION_ARG = "-installPath";
	public static final String PROFILE_ACTION_ARG = "-profileAction";
	/**
	 * -debug is the only flag here that takes no value; every other flag consumes the argument
	 * after it.
	 */
	public static final String DEBUG_ARG = "-debug";
	public static final String PROFILE_NAME_ARG = "-profileName";
	public static final String PROFILE_PATH_ARG = "-profilePath";
	public static final String CREATE_SERVICE_ARG = "-createService";
	public static final String DELETE_SERVICE_ARG = "-deleteService";
}
