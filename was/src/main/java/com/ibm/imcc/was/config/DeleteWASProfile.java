/*
 * Backs up a WAS profile and, when the WAS and IU actions call for it, deletes the profile and
 * optionally its Windows service, then cleans up what remains on disk. Every phase hook goes to
 * ExecuteProfileUtil, and checkArgs requires both a profile name and a backup directory. The
 * backup file's location comes from ProfileUtils.getBackupFile with the same inputs
 * CreateWASProfile uses, which is how a profile saved here can be restored there. A
 * WASInstallException from the backup or delete commands is held until cleanup has run, while
 * other exceptions leave at once.
 */
package com.ibm.imcc.was.config;

import com.ibm.imcc.was.utils.FileUtils;
import com.ibm.rational.cdi.was.install.WASBackupProfileCmd;
import com.ibm.rational.cdi.was.install.WASDeleteProfileCmd;
import com.ibm.rational.cdi.was.install.WASDeleteServiceCmd;
import com.ibm.rational.cdi.was.install.WASInstallException;
import com.ibm.rational.cdi.was.install.WASUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class DeleteWASProfile extends AbstractConfigAction {
	
	private String profileName = null;
	private File backupDir = null;
	/**
	 * This is parsed with Boolean.parseBoolean, so only "true" in any case turns it on.
	 */
	private boolean deleteService = false;
	
	public static void main(String[] args)
	{
		try {
			new DeleteWASProfile().perform( args, null );
		} catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
	
	public void run(String[] args, PrintWriter writer) throws Exception
	{
		this.perform( args, writer );
	}
	
	protected void pre_install_configure( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	}
	
	protected void install( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	}
	
	protected void post_install_configure( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	} 
	
	protected void pre_uninstall_configure( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	}
	
	protected void uninstall( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	} 
	
	protected void post_uninstall_configure( String[] args ) throws Exception {
		this.ExecuteProfileUtil( args );
	} 
	
	/**
	 * Parse out the profile name, backup 
	 * directory and delete service flags.
	 */
	@Override
	protected void parseArgs( String[] args )
	{
		super.parseArgs(args);
		for (int i=0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase(PROFILE_NAME_ARG)) {
				profileName = args[++i];
			} else if (args[i].equalsIgnoreCase(BACKUP_DIR_ARG)) {
				backupDir= new File(args[++i]);
			} else if (args[i].equalsIgnoreCase(DELETE_SERVICE_ARG)) {
				deleteService = Boolean.parseBoolean(args[++i]);
			}
		}
	}
	
	@Override
	protected void checkArgs()
	{
		super.checkArgs();
		if( ( profileName == null ) || ( profileName.trim().length() == 0 ) )
		{
			printMessage("ERROR: Missing -profileName.");
			args_valid = false;
		}
		// Unlike in CreateWASProfile, a backup directory is required here, because
		// ExecuteProfileUtil always tries to back the profile up first.
		if( backupDir == null )
		{
			printMessage("ERROR: Missing -backupDir.");
			args_valid = false;
		}
	}
	
	public boolean should_delete_profile()
	{
		// The profile is kept only when preserving_profiles holds and the IU action is neither
		// uninstall nor rollback. For example, WAS_ACTION "none" with IU_ACTION "update" keeps it,
		// while the same with IU_ACTION "uninstall", or WAS_ACTION "install" with any IU action,
		// deletes it.
		if( ( this.preserving_profiles() && 
			( !this.uninstalling_iu()
	  		) && 
	  		( !this.rolling_back_iu() ) ) )
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	protected void ExecuteProfileUtil( String[] args ) throws Exception
	{
		printMessage("INFO: Backup Directory is '"+backupDir.getAbsolutePath()+"'.");
		File backupFile = ProfileUtils.getBackupFile(this.WAS_VERSION, this.backupDir, this.profileName);
		printMessage("INFO: Backup file is '"+backupFile.getAbsolutePath()+"'.");
		// The path is resolved before anything is deleted and is used afterwards to find the logs
		// and the directory to remove.
		File profilePath = WASUtil.getProfilePath( new File (WAS_INSTALL_LOCATION), this.profileName );
		WASInstallException exception_to_throw = null;
		try
		{
			printMessage("INFO: Creating a backup of profile '"+this.profileName+"'.");
			// An old backup is removed first; if that fails, the old file stays, the exists check
			// below skips taking a new backup, and the step goes on.
			if( backupFile.exists() )
			{
				printMessage("WARNING: Deleting existing backup file.");
				if( !backupFile.delete() )
				{
					printMessage("WARNING: Could not delete existing backup file.  " +
							     "A backup file will not be created for this session.");
				}
			}
			if( !backupFile.exists() )
			{
				WASBackupProfileCmd backup_cmd = new WASBackupProfileCmd();
				ArrayList<String> backup_args = new ArrayList<String>();
				backup_args.add("-profileName");
				backup_args.add(this.profileName);
				backup_args.add("-backupFile");
				backup_args.add(backupFile.getAbsolutePath());
				backup_args.add("-installPath");
				backup_args.add(WAS_INSTALL_LOCATION);
				if( this.isDebug() )
				{
					backup_args.add("-debug");
				}
				backup_cmd.run( backup_args.toArray(new String[backup_args.size()]), this.pwriter );
			}
			 
			// The backup above is attempted in every case, even when the profile is kept.
			if( should_delete_profile() )
			{
				if( System.getProperty( "os.name" ).toUpperCase().startsWith("WINDOWS") && 
				    this.deleteService )
				{
					printMessage("INFO: Deleting service for profile '"+this.profileName+"'");
					WASDeleteServiceCmd delete_service_cmd = new WASDeleteServiceCmd();
					// The service and profile delete commands both receive the whole original
					// argument array.
					delete_service_cmd.run( args, this.pwriter );
					printMessage("INFO: Service for profile '"+this.profileName+"' has been deleted.");
				}
				printMessage("INFO: Deleting profile '"+this.profileName+"'.");
				WASDeleteProfileCmd delete_profile_cmd = new WASDeleteProfileCmd();
				delete_profile_cmd.run( args, this.pwriter );
				printMessage("INFO: Profile '"+this.profileName+"' has been deleted.");
			}
		} catch( WASInstallException ex )
		{
			// continue with the cleanup, the exception is rethrown at the end.
			exception_to_throw = ex;
		}
		// Cleanup runs only if the profile is no longer registered, whether it was just deleted or
		// was already gone; a profile that is kept is left untouched.
		if( !WASUtil.profileExists( new File (WAS_INSTALL_LOCATION), this.profileName  ) )
		{
			File logs_dir = new File( profilePath, "logs" );
			// Logs are moved to WASLogs/<profileName>/logs under the user's home directory,
			// replacing any logs kept there by an earlier run.
			File logs_preservation_dir = 
				       new File( System.getProperty("user.home"), 
				    		     "WASLogs"+File.separator+
				    		      this.profileName+File.separator+"logs" );
			if ( logs_dir.exists() )
			{
				// If the previously kept logs cannot be removed, the current logs are not moved
				// and are deleted along with the profile directory below.
				if( logs_preservation_dir.exists() && !FileUtils.rm_r( logs_preservation_dir, true ) )
				{
					printMessage("ERROR: Could not remove previous profile logs.");
				}
				else
				{
					logs_preservation_dir.getParentFile().mkdirs();
					// renameTo reports failure by returning false instead of throwing, so a failed
					// move is only logged and the step continues.
					if( !logs_dir.renameTo( logs_preservation_dir ) )
					{
						printMessage("ERROR: Could not preserve previous profile logs.");
					}
				}
			}
			// Throwing here leaves before the held WASInstallException is rethrown, so in that
			// case the caller sees this IOException instead.
			if( !FileUtils.rm_r( profilePath, true ) )
			{
				printMessage("ERROR: Could not delete profile directory.");
				throw new IOException("Unable to delete profile directory at '"+profilePath.getAbsolutePath()+
						              "'.");
			}
		}
		if( exception_to_throw != null )
		{
			throw exception_to_throw;
		}
	}

}
