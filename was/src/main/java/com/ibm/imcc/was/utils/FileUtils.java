package com.ibm.imcc.was.utils;

import com.ibm.cic.common.core.api.utils.PlatformUtils;

import java.io.File;
import java.util.Collection;

/**
 * Utility methods for files.
 *
 */
public class FileUtils {

    /**
     * Remove a file recursively.
     *
     * @param f
     * @param removeRoot
     * @return
     */
    public static boolean rm_r(File f, boolean removeRoot) {
        return rm_r(f, removeRoot, null, null);
    }

    /**
     * Remove a file recursively.
     *
     * @param f
     * @param removeRoot
     * @param notDeleted output to track failed deletes
     * @param deleted output to track successful deletes
     * @return
     */
    public static boolean rm_r(File f, boolean removeRoot, final Collection<File> notDeleted, final Collection<File> deleted) {
        // exists() follows links, so a dangling link looks absent but must still be deleted. A
        // link to a directory is deleted as a link and never recursed into.
        boolean isSymLink = PlatformUtils.isSymlink(f.getAbsolutePath());
        // A path that is already gone counts as success.
        if (!f.exists() && !isSymLink)
            return true;
        if (f.isDirectory() && !isSymLink) {
            File[] subfiles = f.listFiles();
            boolean deletedChildren = true;
            // listFiles returns null on an I/O error, which is treated here as no children.
            if (subfiles != null)
                for (int ix = 0; ix < subfiles.length; ix++)
                    deletedChildren &= rm_r(subfiles[ix], true, notDeleted, deleted);
            if (removeRoot)
                if (f.delete()) {
                    if (deleted != null) {
                    	deleted.add(f);
                    }
                    return true;
                } else {
                	if (notDeleted != null) {
                		notDeleted.add(f);
                	}
                    return false;
                }
            // With removeRoot false the result tells whether every child was deleted.
            return deletedChildren;
        }
        // Plain files and links are deleted even when removeRoot is false.
        return deleteAndTrack(f, notDeleted, deleted);
    }

    private static boolean deleteAndTrack(File f, Collection<File> notDeleted,
                                          Collection<File> deleted) {
        boolean b = f.delete();
        if (b) {
            if (deleted != null) {
            	deleted.add(f);
            }
        } else {
        	if (notDeleted != null) {
            	notDeleted.add(f);
        	}
        }
        return b;
    }
}
