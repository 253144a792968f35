/*
 * Runs a Java class on its own classpath as a profile configuration step, for any phase. parseArgs
 * fills the shared InvokeInfo from -class, -classpath and -arg, and checkArgs requires both a
 * class and a classpath. Each phase override calls execute. execute logs the class and classpath
 * and returns early when shouldRun is false or debug mode is on; otherwise it hands the collected
 * arguments and pwriter to Invoke.perform.
 */
package com.ibm.imcc.was.config;

import com.ibm.imcc.was.config.Invoke.util.Invoke;
import com.ibm.imcc.was.config.Invoke.util.InvokeInfo;

import java.io.PrintWriter;
import java.util.List;

public class ProfileConfigInvoke
    extends AbstractProfileConfigAction
{
    /**
     * Filled by parseArgs and read by checkArgs and execute.
     */
    private InvokeInfo invInfo;

    public ProfileConfigInvoke()
    {
        invInfo = new InvokeInfo();
    }
    
    public static void main( String args[] )
    {
        try
        {
            ProfileConfigInvoke inv = new ProfileConfigInvoke();
            inv.run(args, null);
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public void run(String[] args, PrintWriter pwriter)
        throws Exception
    {
        perform(args, pwriter);
    }
    

    /**
     * All six phase hooks run the same class with the same arguments.
     */
    @Override
    protected void pre_install_configure(String[] args)
        throws Exception
    {
        execute(args);
    }

    @Override
    protected void install(String[] args)
        throws Exception
    {
        execute(args);
    }

    @Override
    protected void post_install_configure(String[] args)
        throws Exception
    {
        execute(args);
    }

    @Override
    protected void pre_uninstall_configure(String[] args)
        throws Exception
    {
        execute(args);
    }

    @Override
    protected void uninstall(String[] args)
        throws Exception
    {
        execute(args);
    }

    @Override
    protected void post_uninstall_configure(String[] args)
        throws Exception
    {
        execute(args);
    }
    
    @Override
    protected void parseArgs( String[] args )
    {
        super.parseArgs(args);
        
        // Same scheme as ProfileConfigExec: flags match case-insensitively, and ++i takes the next
        // element as the value. A flag in the last position with no value throws
        // ArrayIndexOutOfBoundsException.
        for ( int i = 0; i < args.length; i++ )
        {
            if( args[i].equalsIgnoreCase("-class") )
            {
                invInfo.setClassname(args[++i]);
            }
            else if( args[i].equalsIgnoreCase("-classpath") )
            {
                invInfo.setClasspath(args[++i]);
            }
            else if( args[i].equalsIgnoreCase("-arg") )
            {
                invInfo.addArg(args[++i]);
            }
        }
    }
    
    @Override
    protected void checkArgs()
    {
        super.checkArgs();
        
        // Both checks always run, so a call missing both flags logs two errors.
        if( invInfo.getClassname() == null || invInfo.getClassname().trim().length() == 0 )
        {
            printMessage("ERROR: Missing -class argument.");
            args_valid = false;
        }
        
        if( invInfo.getClasspath() == null || invInfo.getClasspath().trim().length() == 0 )
        {
            printMessage("ERROR: Missing -classpath argument.");
            args_valid = false;
        }
    }

    public void execute( String[] args )
        throws Exception
    {
        if( isDebug() )
        {
            printMessage("*** DEBUG: Executing in DEBUG Mode ***");
        }

        printMessage("INFO: class is '" + invInfo.getClassname() + "'.");
        printMessage("INFO: classpath is '" + invInfo.getClasspath() + "'.");

        // Checked before debug mode, so a skip is reported either way.
        if( !shouldRun() )
        {
            printMessage("INFO: " + this.getClass().getName() + " has determined that profile configurations " +
                         "do not need to run as the profiles have been preserved.  Skipping.");

            return;
        }

        if( isDebug() )
        {
            printMessage("*** DEBUG: Command will be executed. ***");
            return;
        }
        
        try
        {
            // Invoke receives invInfo with its classpath files; only the -arg values, not the full
            // args array, reach the invoked class.
            Invoke invoke = new Invoke(invInfo, invInfo.getClasspathFiles());
            List<String> argsList = invInfo.getArgs();
            String[] argsArray = new String[argsList.size()];
            argsArray = argsList.toArray(argsArray);
            invoke.perform(argsArray, pwriter);
        }
        catch( Exception e )
        {
            // Log, then rethrow so the caller sees the failure.
            printMessage("Command has failed.  Error was '" + e.getMessage() + "'.");
            throw e;
        }
    }

}
