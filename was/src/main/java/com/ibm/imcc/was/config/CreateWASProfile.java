/*
 * Creates a WAS profile, or restores it from a backup file, in whatever phase the step is run,
 * since each of the six phase hooks calls ExecuteProfileUtil. After the base checks it requires a
 * non-blank profile name and path; a backup directory and a create-service flag are optional.
 * ExecuteProfileUtil does nothing when the profile is already registered. Otherwise it clears any
 * leftover profile directory and restores from the backup file when one exists under the backup
 * directory, or else runs the create-profile command with the full argument array. On Windows it
 * can then also register a service.
 */
package com.ibm.imcc.was.config;

import com.ibm.imcc.was.utils.FileUtils;
import com.ibm.rational.cdi.was.install.WASCreateProfileCmd;
import com.ibm.rational.cdi.was.install.WASCreateServiceCmd;
import com.ibm.rational.cdi.was.install.WASRestoreProfileCmd;
import com.ibm.rational.cdi.was.install.WASUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class CreateWASProfile extends AbstractConfigAction {
	
	private String profileName = null;
	private String profilePath = null;
	private boolean createService = false;
	/**
	 * This stays null when -backupDir is absent, which makes ExecuteProfileUtil create the profile
	 * rather than restore it.
	 */
	private File backupDir = null;
	
	
	/**
	 * Command-line entry point: with no writer, messages go to standard output, and any exception
	 * is printed rather than rethrown.
	 */
	public static void main(String[] args)
	{
		try {
			new CreateWASProfile().perform( args, null );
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
	
	/**
	 * Creates or restores the profile, unless 
	 * the profile already exists.
	 */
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
	 * Parse out the profile name, profile path, 
	 * backup directory and create service flags.
	 */
	@Override
	protected void parseArgs( String[] args )
	{
		super.parseArgs(args);
		for (int i=0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase(PROFILE_NAME_ARG)) {
				profileName = args[++i];
			} else if (args[i].equalsIgnoreCase(PROFILE_PATH_ARG)) {
				profilePath = args[++i];
			} else if (args[i].equalsIgnoreCase(BACKUP_DIR_ARG)) {
				backupDir= new File(args[++i]);
			} else if (args[i].equalsIgnoreCase(CREATE_SERVICE_ARG)) {
				// Boolean.parseBoolean gives true only for "true" in any case; any other value,
				// such as "yes", leaves service creation off.
				createService = Boolean.parseBoolean(args[++i]);
			}
		}
	}
	
	@Override
	protected void checkArgs()
	{
		super.checkArgs();
		// Both checks run, so a missing name and a missing path are each reported; a
		// whitespace-only value counts as missing.
		if( ( profileName == null ) || ( profileName.trim().length() == 0 ) )
		{
			printMessage("ERROR: Missing -profileName argument.");
			args_valid = false;
		}
		if( ( profilePath == null ) || ( profilePath.trim().length() == 0 ) )
		{
			printMessage("ERROR: Missing -profilePath argument.");
			args_valid = false;
		}
	}
	
	
	protected void ExecuteProfileUtil( String[] args ) throws Exception
	{
		printMessage("INFO: Entering "+this.getClass().getName()+".");
		if( WASUtil.profileExists(
				                   new File( this.WAS_INSTALL_LOCATION ),
				                   this.profileName ) )
		{
			this.printMessage("INFO: Profile '"+this.profileName+"' already exists.  Nothing to do.");
			return;
		}
		// -backupDir is optional here; without it there is no backup to restore, so a new profile
		// is created.
		if( backupDir != null )
		{
			printMessage("INFO: Backup Directory is '"+backupDir.getAbsolutePath()+"'.");
		}
		File profileDir = new File( this.profilePath );
		if( profileDir.exists() )
		{
			printMessage("INFO: Deleting profile directory at '"+profileDir.getAbsolutePath()+"'.");
			// Remove the leftover profile directory before 
			// the profile is restored or created.
			FileUtils.rm_r( profileDir, true );
		}
		// The file is located from the WAS version, the backup directory and the profile name, the
		// same three values DeleteWASProfile passes when it writes the backup.
		File backupFile = ProfileUtils.getBackupFile(this.WAS_VERSION, this.backupDir, this.profileName);
		if( backupDir != null )
		{
			printMessage("INFO: Backup file is '"+backupFile.getAbsolutePath()+"'.");
		}
		if( ( backupDir != null ) && backupFile.exists() )
		{
			// An existing path that is not a regular file, such as a directory, stops the run
			// rather than falling back to creating a new profile.
			if( !backupFile.isFile() )
			{
				throw new IOException("Backup file '"+backupFile.getAbsolutePath()+
						              "' is not a valid file.");
			}
			printMessage("INFO: Restoring "+this.profileName+" from backup file located at '"+
			             backupFile.getAbsolutePath()+"'.");
			WASRestoreProfileCmd cmd = new WASRestoreProfileCmd();
			// The restore command gets its own argument list rather than the caller's array: the
			// profile name, the backup file's absolute path and the install location, plus -debug
			// when set.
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
			cmd.run( backup_args.toArray(new String[backup_args.size()]), this.pwriter );
			printMessage("INFO: Deleting backup file for profile "+this.profileName+".");
			// The backup is consumed once it has been restored; a failed delete is only logged and
			// does not fail the step.
			if( !backupFile.delete() )
			{
				printMessage("Warning: Backup file could not be deleted.");
			}
		}
		else
		{
			printMessage("INFO: Creating new profile '"+this.profileName+"'.");
			WASCreateProfileCmd cmd = new WASCreateProfileCmd();
			// The create command receives the whole original argument array, including the flags
			// parsed by this class and by the base class.
			cmd.run( args, this.pwriter );
		}
		
		// os.name is matched by prefix after upper-casing, so any Windows name qualifies; on other
		// systems -createService has no effect.
		if( System.getProperty("os.name").toUpperCase().startsWith("WINDOWS") &&
		    this.createService )
		{
			printMessage("INFO: Creating service for profile '"+this.profileName+"'");
			WASCreateServiceCmd cmd = new WASCreateServiceCmd();
			cmd.run( args, this.pwriter );
		}
		printMessage("INFO: Exitting.");
		
	}

}
