/*
 * Runs one configuration step against a WAS installation. perform stores the writer, has parseArgs
 * fill the action, phase and install-location fields from flag/value pairs, and has checkArgs
 * validate them. It then looks up the installed WAS version and calls the one hook method that
 * matches the phase string. Subclasses override parseArgs and checkArgs, calling super first, to
 * add their own flags, and override the empty hooks to do their work. WAS_ACTION, IU_ACTION and
 * IU_PHASE are shared state that the predicate methods compare against fixed words, so those
 * predicates only work after perform has parsed and checked the arguments.
 */
package com.ibm.imcc.was.config;

import com.ibm.cic.common.core.api.utils.PlatformUtils;
import com.ibm.rational.cdi.was.install.WASUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class AbstractConfigAction implements IConfigAction, IArgumentConstants {
	
	/**
	 * The PrintWriter used by this program for displaying messages to the native log.
	 */
	protected PrintWriter pwriter = null;
	/**
	 * The action being performed on WAS.
	 */
	protected String     WAS_ACTION = null;
	/**
	 * IU_ACTION, IU_PHASE and WAS_INSTALL_LOCATION are filled by parseArgs from -iuAction, -phase
	 * and -installPath; WAS_VERSION is set by perform from the install location.
	 */
	protected String     IU_ACTION = null;
	protected String     IU_PHASE = null;
	protected String     WAS_INSTALL_LOCATION = null;
	protected String     WAS_VERSION = null;
	
	/**
	 * Set by the mere presence of -debug, which takes no value; isDebug exposes it so subclasses
	 * can pass -debug on to the commands they run.
	 */
	private boolean     DEBUG = false;
	/**
	 * Set this flag inside any checkArgs methods
	 * when an argument value is missing.  Check 
	 * for the value of this before executing the
	 * config program(s).
	 */
	protected boolean   args_valid = true;
	
	public void perform( String[] args, java.io.PrintWriter writer ) throws Exception
	{
		this.pwriter = writer;
		this.parseArgs( args );
		this.checkArgs();
		// checkArgs only logs failures and clears args_valid, so this throw is what stops the run;
		// once past it, IU_ACTION, IU_PHASE and WAS_INSTALL_LOCATION are all non-null, which the
		// phase predicates below rely on.
		if( !args_valid )
		{
			throw new IllegalArgumentException ("Missing required arguments.  Check native log for details.");
		}
		printMessage("INFO: Determining installed version of WAS.");
		WAS_VERSION = WASUtil.getWASVersion(WAS_INSTALL_LOCATION);
		// A null version is taken to mean there is no WAS at the given location, and no phase hook
		// runs in that case.
		if (WAS_VERSION == null)
		{
			throw new Exception (this.getClass().getName()+": Unable to determine the version of WAS.  Please verify that WAS is installed at '"+WAS_INSTALL_LOCATION+"'.");
		}
		printMessage("INFO: Tool has determined WAS is at version '"+WAS_VERSION+"'.");
		//
		// Forward to the appropriate method based 
		// on the current phase
		// 
		if (this.is_pre_install_configure_phase())
		{
			this.pre_install_configure(args);
		} 
		else if (this.is_install_phase())
		{
			this.install(args);
		}
		else if (this.is_post_install_configure_phase())
		{
			this.post_install_configure(args);
		}
		else if (this.is_pre_uninstall_configure_phase())
		{
			this.pre_uninstall_configure(args);
		}
		else if (this.is_uninstall_phase())
		{
			this.uninstall(args);
		}
		else if (this.is_post_uninstall_configure_phase())
		{
			this.post_uninstall_configure(args);
		}
		else
		{
			// Phase strings must match exactly, case included; for example "Install" lands here
			// even though the flag names themselves are matched ignoring case.
			throw new IllegalStateException ("Invalid value for IU phase was provided.  The state was '"+IU_PHASE+"'.");
		}
	}
	
	protected void parseArgs(String[] args) {
		printMessage("INFO: Parsing Arguments.");
		// Flags are matched ignoring case, and each valued flag consumes the following element by
		// advancing i. Unrecognised elements are skipped one at a time, which lets subclasses scan
		// the same array again for their own flags.
		for (int i=0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase(IU_ACTION_ARG)) {
				IU_ACTION = args[++i];
			} else if (args[i].equalsIgnoreCase(IU_PHASE_ARG)) {
				IU_PHASE = args[++i];
			} else if (args[i].equalsIgnoreCase(WAS_ACTION_ARG)) {
				WAS_ACTION = args[++i];
			} else if (args[i].equalsIgnoreCase(WAS_INSTALL_LOCATION_ARG)) {
				WAS_INSTALL_LOCATION = args[++i];
			} else if (args[i].equalsIgnoreCase(DEBUG_ARG)) {
				DEBUG = true;
			}
		}
		printMessage("INFO: WAS Action is '"+WAS_ACTION+"'.");
		printMessage("INFO: IU Action is '"+IU_ACTION+"'.");
		printMessage("INFO: IU Phase is '"+IU_PHASE+"'.");
		printMessage("INFO: WAS Install Location is '"+WAS_INSTALL_LOCATION+"'.");
	}
	
	protected void checkArgs() {
		printMessage("INFO: Validating Arguments.");
		if( WAS_ACTION == null )
		{
			// we default to none if not provided.
			this.setWAS_ACTION("none");
		}
		// These checks are chained with else-if, so only the first missing value among -iuAction,
		// -phase and -installPath is reported, though any one of them marks the arguments invalid.
		if( IU_ACTION == null )
		{
			printMessage("ERROR: Missing -iuAction.");
			args_valid = false;
		}
		else if( IU_PHASE == null )
		{
			printMessage("ERROR: Missing -phase.");
			args_valid = false;
		}
		else if( WAS_INSTALL_LOCATION == null )
		{
			printMessage("ERROR: Missing -installPath.");
			args_valid = false;
		}
	}
	
	/**
	 * These are the hooks for the six phases, and perform calls exactly one per run; each is empty
	 * here, so a subclass that overrides none of them only parses, checks and logs.
	 */
	protected void pre_install_configure( String[] args ) throws Exception {}
	
	protected void install( String[] args ) throws Exception {} 
	
	protected void post_install_configure( String[] args ) throws Exception {}
	
	protected void pre_uninstall_configure( String[] args ) throws Exception {} 
	
	protected void uninstall( String[] args ) throws Exception {} 
	
	protected void post_uninstall_configure( String[] args ) throws Exception {} 
	
	public void checkAction( String action ) throws IllegalArgumentException
	{
		// Only these five words are accepted, compared case-sensitively; a null action throws
		// NullPointerException from equals.
		if( !action.equals("none") && !action.equals("install") && !action.equals("uninstall") &&
		    !action.equals("update") && !action.equals("rollback") )
		{
			throw new IllegalArgumentException("Invalid value '"+action+"' provided for " +
					                           "action");
		}
	}
	
	/**
	 * This method returns true if profiles 
	 * should be preserved, that is when WAS is
	 * being updated or not changed at all.
	 */
	public boolean preserving_profiles()
	{
		// default to true.
		boolean preserve = true;
		// Because checkArgs defaults WAS_ACTION to "none", profiles are preserved for "none" and
		// "update", while "install", "uninstall" or "rollback" give false.
		if( this.updating_WAS() || this.not_changing_WAS() )
		{
			// do nothing.
		}
		else
		{
			preserve = false;
		}
		return preserve;
	}
	
	public boolean updating_WAS()
	{
		// These predicates call equals on the fields, so they need perform's parsing and checking
		// first: WAS_ACTION is non-null after checkArgs, and IU_ACTION and IU_PHASE are non-null
		// once args_valid has held.
		return this.WAS_ACTION.equals("update");
	}
	
	public boolean rolling_back_WAS()
	{
		return this.WAS_ACTION.equals("rollback");
	}
	
	public boolean uninstalling_WAS()
	{
		return this.WAS_ACTION.equals("uninstall");
	}
	
	public boolean installing_WAS()
	{
		return this.WAS_ACTION.equals("install");
	}
	
	public boolean reinstalling_WAS()
	{
		return this.WAS_ACTION.equals("reinstall");
	}
	
	public boolean not_changing_WAS()
	{
		return this.WAS_ACTION.equals("none");
	}
	
	public boolean updating_iu()
	{
		return this.IU_ACTION.equals("update");
	}
	
	public boolean rolling_back_iu()
	{
		return this.IU_ACTION.equals("rollback");
	}
	
	public boolean uninstalling_iu()
	{
		return this.IU_ACTION.equals("uninstall");
	}
	
	public boolean installing_iu()
	{
		return this.IU_ACTION.equals("install");
	}
	
	public boolean reinstalling_iu()
	{
		return this.IU_ACTION.equals("reinstall");
	}
	
	public boolean is_pre_install_configure_phase()
	{
		return this.IU_PHASE.equals("pre_install_configure");
	}
	
	public boolean is_install_phase()
	{
		return this.IU_PHASE.equals("install");
	}
	
	public boolean is_post_install_configure_phase()
	{
		return this.IU_PHASE.equals("post_install_configure");
	}
	
	public boolean is_pre_uninstall_configure_phase()
	{
		return this.IU_PHASE.equals("pre_uninstall_configure");
	}
	
	public boolean is_uninstall_phase()
	{
		return this.IU_PHASE.equals("uninstall");
	}
	
	public boolean is_post_uninstall_configure_phase()
	{
		return this.IU_PHASE.equals("post_uninstall_configure");
	}
	
	protected String toString (String[] arr)
	{
		// The capacity is only a starting size and the buffer grows as needed. For {"a","b"} the
		// result is "args[0] = a, args[1] = b".
		StringBuffer buff = new StringBuffer(arr.length);
		for (int i=0; i < arr.length; i++)
		{
			buff = buff.append("args["+i+"] = "+arr[i]);
			if (i != (arr.length-1))
			{
				buff.append(", ");
			}
		}
		return buff.toString();
	}
	
	protected void printMessage( String msg )
	{
		// Messages fall back to standard output when no writer was given, as when main passes null
		// to perform.
		if (pwriter == null)
		{
			System.out.println(msg);
		}
		else
		{
			pwriter.println( msg );
		}
	}
	
	public boolean isDebug()
	{
		return DEBUG;
	}

	public String getWAS_ACTION() {
		return WAS_ACTION;
	}

	public void setWAS_ACTION(String was_action) {
		WAS_ACTION = was_action;
	}

	public String getIU_ACTION() {
		return IU_ACTION;
	}

	public void setIU_ACTION(String iu_action) {
		IU_ACTION = iu_action;
	}

	public String getIU_PHASE() {
		return IU_PHASE;
	}

	public void setIU_PHASE(String iu_phase) {
		IU_PHASE = iu_phase;
	}

	protected String runCmd(String[] cmd, String sWorkingDir) throws IOException {
		File workingDir = null;
		// A null working directory skips the check and is passed to PlatformUtils as it is; a path
		// that is not an existing directory fails before any process starts.
		if (sWorkingDir != null) {
			workingDir = new File(sWorkingDir);
			if(!workingDir.isDirectory()) {
				throw new IOException("Working Directory '"+workingDir.getAbsolutePath()+"' does not exist.");
			}
		}
		
		StringWriter out = new StringWriter(512);
		StringWriter err = new StringWriter(16);
		int exitStatus = PlatformUtils.runProcess(cmd, null,  workingDir, out,err);
		// Any non-zero exit becomes an IOException carrying the command line and both captured
		// streams; on success the returned string puts stderr text before stdout text.
		if (0 != exitStatus) {
			String errString = String.format("Exit status %s from command: %s\nstderr: %s\nstdout: %s",  exitStatus, toString(cmd), err, out);

			throw new IOException(errString);
		}
		return err.toString()+out.toString();
	}
}
