/*
 * Sets or clears bit 256 in a Windows service's Type registry value, choosing by the phase
 * argument. run checks the platform and the arguments. set or unset then reads the current value
 * through the platform operations provider, changes only that bit and writes the result back as a
 * DWORD.
 */
package com.ibm.imcc.was.config;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.IPlatformOperationsProvider;
import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.PlatformOperationsProvider;

import java.io.PrintWriter;

import org.eclipse.core.runtime.CoreException;

/**
 * Class to set interactive mode (i.e. allow 
 * communication between apps and windows desktop)
 * for windows services.
 *
 */
public class SetServiceInteractive
{
    /**
     * %s is filled with the service name, so the same path serves both the read and the write.
     */
    private final String REG_SERVICE_TYPE_KEY_PATH = "HKLM\\SYSTEM\\CurrentControlSet\\Services\\%s\\Type";

    public static void main( String args[] )
    {
        try
        {
            SetServiceInteractive inv = new SetServiceInteractive();
            inv.run(args, new PrintWriter(System.out));
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public void run(String[] args, PrintWriter pwriter)
        throws Exception
    {
        // The platform check comes first, so on other systems even a bad argument list reports the
        // platform error.
        if( !System.getProperty("os.name").toUpperCase().startsWith("WINDOWS") )
        {
            throw new Exception("Method is not supported on " + System.getProperty("os.name") + '.');
        }

        // Arguments after the first two are ignored.
        if( args.length < 2 )
        {
            throw new Exception("usage: <phase> <serviceName>");
        }

        String phase = args[0];
        String serviceName = args[1];

        // The match is case-insensitive. Any phase containing "uninstall" clears the bit, and
        // every other phase sets it.
        if( phase.toLowerCase().contains("uninstall") )
        {
            unset(serviceName);
        }
        else
        {
            set(serviceName);
        }
    }

    /**
     * Returns the provider's raw string; set and unset treat null as missing.
     */
    public String getServiceTypeValue(String serviceName)
        throws CoreException
    {
        String reg_path_to_read = String.format( REG_SERVICE_TYPE_KEY_PATH, serviceName );

        IPlatformOperationsProvider provider = PlatformOperationsProvider.getProvider();

        String ret = provider.regRead( reg_path_to_read );

        return ret;
    }

    public boolean setServiceTypeValue(String serviceName, String value)
        throws CoreException
    {
        String reg_key_to_write = String.format( REG_SERVICE_TYPE_KEY_PATH, serviceName );

        IPlatformOperationsProvider provider = PlatformOperationsProvider.getProvider();

        // set and unset turn a false result into an exception.
        return provider.regWrite(reg_key_to_write, value, "reg_dword");
    }

    public void set(String serviceName)
        throws CoreException, Exception
    {
        String current_type_value = getServiceTypeValue(serviceName);

        if( current_type_value == null )
        {
            throw new Exception("Unable to determine service type value for '" + serviceName + "'.");
        }

        // The value must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException.
        int current_type_value_as_int = Integer.parseInt( current_type_value );

        // Example: 16 | 256 = 272, and 272 | 256 stays 272, so setting twice writes the same value
        // again.
        int new_value_to_set = current_type_value_as_int | 256;

        if( !setServiceTypeValue( serviceName, String.valueOf(new_value_to_set) ) )
        {
            throw new Exception("Unable to set service type value for '" + serviceName + "'.");
        }
    }

    public void unset(String serviceName)
         throws CoreException, Exception
    {
        String current_type_value = getServiceTypeValue(serviceName);

        if( current_type_value == null )
        {
            throw new Exception("Unable to determine service type value for '" + serviceName + "'.");
        }

        int current_type_value_as_int = Integer.parseInt( current_type_value );

        // Example: 272 & ~256 = 16, and 16 & ~256 stays 16, so clearing an unset bit writes the
        // same value back.
        int new_value_to_set = current_type_value_as_int & ~256;

        if( !setServiceTypeValue( serviceName, String.valueOf(new_value_to_set) ) )
        {
            throw new Exception("Unable to set service type value for '" + serviceName + "'.");
        }
    }
}
