/*
 * Adds a required -profileAction value to the base argument handling, along with predicates over
 * it and shouldRun, which combines the WAS and IU actions to decide whether a profile step should
 * act. parseArgs and checkArgs each run the base version first, so the base flags and errors come
 * before the profile ones.
 */
package com.ibm.imcc.was.config;

public class AbstractProfileConfigAction extends AbstractConfigAction implements IProfileConfigAction {

	protected String PROFILE_ACTION = null;
	
	@Override
	protected void parseArgs(String[] args) {
		super.parseArgs(args);
		// The whole array is scanned again after the base scan, and only -profileAction and its
		// value are picked out here.
		for (int i=0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase(PROFILE_ACTION_ARG)) {
				PROFILE_ACTION = args[++i];
			} 
		}
		printMessage("INFO: Profile Action is '"+PROFILE_ACTION+"'.");
	}
	
	@Override
	protected void checkArgs() {
		super.checkArgs();
		if( PROFILE_ACTION == null )
		{
			printMessage("ERROR: Missing -profileAction.");
			args_valid = false;
		}
	}

	public String getPROFILE_ACTION() {
		return PROFILE_ACTION;
	}

	public void setPROFILE_ACTION(String profile_action) {
		PROFILE_ACTION = profile_action;
	}
	
	public boolean reinstalling_profile()
	{
		return this.PROFILE_ACTION.equals("reinstall");
	}
	
	public boolean installing_profile()
	{
		return this.PROFILE_ACTION.equals("install");
	}
	
	public boolean uninstalling_profile()
	{
		return this.PROFILE_ACTION.equals("uninstall");
	}
	
	public boolean updating_profile()
	{
		return this.PROFILE_ACTION.equals("update");
	}
	
	public boolean rolling_back_profile()
	{
		return this.PROFILE_ACTION.equals("rollback");
	}
	
	public boolean not_changing_profile()
	{
		return this.PROFILE_ACTION.equals("none");
	}

	/**
	 * Returns true if the profile action needs to run:
	 * when profiles are not preserved and WAS is not
	 * being rolled back, or when the IU is being
	 * installed or uninstalled.
	 */
	public boolean shouldRun()
	{
		// For example, WAS_ACTION "update" with IU_ACTION "update" gives false, and with IU_ACTION
		// "install" gives true; WAS_ACTION "install" gives true whatever the IU action.
		if( preserving_profiles() ||
			rolling_back_WAS() )
		{	
			if( installing_iu() ||
			    uninstalling_iu() )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return true;
	}

}
