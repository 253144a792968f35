/*
 * Names the backup archive for a profile; osname is read once when the class loads.
 */
package com.ibm.imcc.was.config;

import java.io.File;

public class ProfileUtils
{
    protected static String osname = System.getProperty("os.name");

    /**
     * Example: version "v1" and profile "prof" give backupDir/prof.backup.v1.zip. The file is only
     * named, not created.
     */
    public static File getBackupFile( String WASVersion, File backupDir, String profileName )
    {
        return new File( backupDir,
                         profileName +
                         ".backup." +
                         WASVersion +
                         ".zip" );

    }
}
