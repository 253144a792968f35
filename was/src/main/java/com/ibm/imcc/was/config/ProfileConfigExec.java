/*
 * Runs one external command as a profile configuration step, whatever phase it is called for.
 * parseArgs fills the shared CommandInfo from -command, -workingDir and -arg, and checkArgs
 * rejects a blank command. Each of the six phase overrides calls execute. execute logs the command
 * and returns early when shouldRun is false or debug mode is on; otherwise it runs the command
 * array through runCmd and logs the output. cmd must be filled by parseArgs before execute is
 * reached.
 */
package com.ibm.imcc.was.config;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ProfileConfigExec extends AbstractProfileConfigAction
{
    /**
     * Built once per object, and -arg values are appended, so they build up if parseArgs runs more
     * than once on the same instance.
     */
    private CommandInfo cmd;

    public ProfileConfigExec()
    {
        cmd = new CommandInfo();
    }

    /**
     * No PrintWriter is passed, and any exception is printed as a stack trace instead of being
     * propagated.
     */
    public static void main(String args[])
    {
        try
        {
            new ProfileConfigExec().run(args, null);
        }
        catch (Exception ex)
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
     * All six phase hooks run the same command; nothing here varies it by phase.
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
    protected void parseArgs(String args[])
    {
        super.parseArgs(args);
        
        // Flag names match case-insensitively, and ++i consumes the next element as the value, so
        // a value is never re-read as a flag. A repeated -command or -workingDir keeps the last
        // value, while -arg values keep their order. A flag in the last position makes args[++i]
        // throw ArrayIndexOutOfBoundsException.
        for ( int i = 0; i < args.length; i++ )
        {
            if( args[i].equalsIgnoreCase("-command") )
            {
                cmd.setCommand(args[++i]);
            }
            else if( args[i].equalsIgnoreCase("-workingDir") )
            {
                cmd.setWorkingDir(args[++i]);
            }
            else if( args[i].equalsIgnoreCase("-arg") )
            {
                cmd.addArg(args[++i]);
            }
        }
    }
    
    @Override
    protected void checkArgs()
    {
        super.checkArgs();

        // A command that is null, empty or only whitespace clears args_valid.
        if( cmd.getCommand() == null ||
            cmd.getCommand().trim().length() == 0 )
        {
            printMessage("ERROR: Missing -command argument.");
            args_valid = false;
        }
    }

    public void execute(String[] args)
        throws Exception
    {
        if( isDebug() )
        {
            printMessage("*** DEBUG: Executing in DEBUG Mode ***");
        }

        printMessage("INFO: Command is '" + cmd.toString() + "'.");

        // This check comes before the debug check, so a skipped run reports the skip even in debug
        // mode.
        if( !shouldRun() )
        {
            printMessage("INFO: " + this.getClass().getName() + " has determined that profile configurations " +
                         "do not need to run as the profiles have been preserved.  Skipping.");

            return;
        }

        // Debug mode stops here, after logging, without starting the process.
        if( isDebug() )
        {
            printMessage("*** DEBUG: Command will be executed. ***");
            return;
        }

        printMessage("INFO: Processing command .");

        String[] commandArr = cmd.getCommandArray();
        String workingDir = cmd.getWorkingDir();

        if( workingDir != null )
        {
            printMessage("Working Directory: " + workingDir);
        }
        
        try
        {
            String stdout = runCmd(commandArr, workingDir);
            // Output made only of whitespace counts as none.
            if( stdout.trim().length() > 0 )
            {
                printMessage(stdout);
            }
            else
            {
                printMessage("Process did not print any output.");
            }
        }
        catch (Exception ex)
        {
            // Log, then rethrow so the caller still sees the failure.
            printMessage("Command has failed.  Error was '" + ex.getMessage() + "'.");
            throw ex;
        }
    }
    
    
    /**
     * Holds the command, an optional working directory and the ordered argument list that
     * getCommandArray turns into a process command line.
     */
    private static class CommandInfo
    {
        private String command;
        private String workingDir;
        private List<String> args;
        
        public CommandInfo()
        {
            args = new ArrayList<String>();
        }
        
        /**
         * Example where the separator is "/": command "run.sh", workingDir "/opt/tools/" and args
         * ["-v"] give ["/opt/tools/run.sh", "-v"]. With no working directory, the command is used
         * unchanged.
         */
        public String[] getCommandArray()
        {
            List<String> list = new ArrayList<String>();

            // If the command is already an absolute path or no working dir
            // is set, use it as given; otherwise prefix it with the working dir.
            if( new File(command).isAbsolute() ||
                workingDir == null )
            {
                list.add(command);
            }
            else
            {
                String wd = getWorkingDir();
                // Only one trailing slash or backslash is removed, so "/opt/tools//" still yields
                // "/opt/tools//run.sh".
                if( wd.endsWith( "\\" ) ||
                    wd.endsWith( "/" ) )
                {
                    wd = wd.substring(0, wd.length()-1);
                }

                list.add(wd + java.io.File.separator + command);
            }
            
            for( int i = 0; i < args.size(); i++ )
            {
                list.add(args.get(i));
            }

            return list.toArray( new String[list.size()] );
        }

        public String getCommand()
        {
            return command;
        }

        public void setCommand(String command)
        {
            this.command = command;
        }

        public String getWorkingDir()
        {
            return workingDir;
        }

        public void setWorkingDir(String workingDir)
        {
            this.workingDir = workingDir;
        }

        /**
         * Returns the live list, so changes made through it change the command.
         */
        public List<String> getArgs()
        {
            return args;
        }

        public void setArgs(List<String> args)
        {
            this.args = args;
        }
        
        public void addArg(String arg)
        {
            this.args.add(arg);
        }
        
        /**
         * Joins the parts with single spaces and adds the working directory, e.g.
         * "/opt/tools/run.sh -v (Working Directory: /opt/tools/)". Arguments are not quoted, so
         * the result is for logging only.
         */
        @Override
        public String toString()
        {
            String[] command_array = getCommandArray();
            String ret = "";
            for( String arg : command_array )
            {
                ret += arg + " ";
            }
            
            ret = ret.trim();
            
            if( workingDir != null )
            {
                ret += " (Working Directory: " + workingDir + ")";
            }

            return ret;
        } 
    }
}
