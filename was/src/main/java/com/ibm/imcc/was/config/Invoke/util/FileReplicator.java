/*
 * Keeps copies of single files in one directory and returns the copy for a source file, making a
 * new one only when the cached copy is gone or its timestamp no longer matches the source.
 * getReplica fills a map from canonical source path to copy, and cleanAllReplicas empties that map
 * and deletes the directory's files. A separate static set holds arbitrary objects until it is
 * cleared.
 */
package com.ibm.imcc.was.config.Invoke.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileReplicator {

    private final File replicaDir;
    /**
     * Maps each canonical source path to its latest copy in replicaDir.
     */
    private final Map replicas;

    public FileReplicator(File destDir) {
        replicaDir = destDir;
        replicas = new HashMap();
    }

    public File getReplica(File file) throws IOException {
        if (file.isDirectory()) {
            return null;
        }
        String filePath = file.getCanonicalPath();
        File replicaFile = (File) replicas.get(filePath);

        // Reuse the existing replica if it is still up to date
        if (replicaFile != null && replicaFile.exists()) {
            // A time of 0 means the time could not be read, so it never counts as a match; a match
            // is possible only because each new copy is stamped with the source's time further
            // down.
            long originalLastModified = file.lastModified();
            if ((originalLastModified != 0L) && (originalLastModified == replicaFile.lastModified())) {
                return replicaFile;
            }

        }
        if (!replicaDir.exists()) {
            replicaDir.mkdirs();
        }
        // createTempFile adds a generated part to the name, so copies of same-named files from
        // different folders do not collide.
        replicaFile = createTempFile(file.getName(), ".tmp", replicaDir);
        // A failed copy is not kept, so no partial replica is cached or returned.
        if (!copyFile(file, replicaFile)) {
            replicaFile.delete();
            throw new IOException("Could not copy '" + filePath + "' to '" + replicaFile + "'.");
        }
        replicaFile.setLastModified(file.lastModified());
        replicas.put(filePath, replicaFile);
        return replicaFile;
    }

    public void cleanAllReplicas() {
        if (replicaDir.exists()) {
            // Deletes every entry directly in the directory, including files this instance did not
            // create; a non-empty subdirectory stays.
            File[] files = replicaDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        this.replicas.clear();
    }

    private static Set objRefs = null;

    public static void addReference(Object object) {
        if (objRefs == null) {
            // Created lazily and dropped as a whole by clearReferences; objects added stay
            // reachable until then.
            objRefs = new HashSet();
        }
        objRefs.add(object);
    }

    public static void clearReferences() {
        objRefs = null;
    }

    private File createTempFile(String prefix, String suffix, File directory) throws IOException {
        return File.createTempFile(prefix, suffix, directory);
    }

    private boolean copyFile(File from, File to) {
        try (FileInputStream inputStream = new FileInputStream(from);
             FileOutputStream outputStream = new FileOutputStream(to)) {
            byte[] buffer = new byte[4096];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
        } catch (Exception e) {
        }
        // Both catches swallow the error and return false, which getReplica treats as a copy
        // failure.
        return false;
    }
}
