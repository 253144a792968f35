/*
 * Helpers for the install-tool actions: lookup, in-place replacement and slicing of argument
 * arrays, recursive removal of files and empty directories, and reads of two XML files through
 * CIPRegistryHelper. getCipAction turns the registry's current version and last installed CIP into
 * an action name for a phase; getWASVersion builds a dotted version from CustomInstallInfo.xml.
 * Read failures are printed and become null.
 */
package com.ibm.imcc.was.install.tool;

import com.ibm.imcc.was.install.tool.registry.CIPRegistryHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CipUtil {

	/**
	 * Returns the entry after the first occurrence of aname; null when aname is absent or only
	 * appears as the last entry.
	 */
	public static String getArgument(String[] args, String aname) {
		String rc = null;
		for (int i = 0; i < args.length; i++) {
			if (aname.equals(args[i]) && i+1 < args.length) {
				rc = args[i+1];
				break;
			}
		}
		return rc;
	}

	public static void replaceArgument(String[] args, String aname, String avalue) {
		replaceArgument(args, aname, avalue, 0);
	}

	/**
	 * Changes only the first match whose target slot is in range; with shift 0 the flag itself is
	 * replaced.
	 */
	public static void replaceArgument(String[] args, String aname, String avalue, int shift) {
		for (int i = 0; i < args.length; i++) {
			if (aname.equals(args[i]) && i+shift < args.length) {
				args[i+shift] = avalue;
				break;
			}
		}
	}

	public static String[] subarray(final String[] array, final int begin) {
	    return subarray(array, begin, array.length);
	}

	/**
	 * Copies the range [begin, end); begin greater than end yields an empty array, e.g. subarray
	 * of a 4-entry array from 6 returns empty instead of throwing.
	 */
	public static String[] subarray(final String[] array, final int begin, final int end) {
		if (begin < 0 || end > array.length) {
			throw new ArrayIndexOutOfBoundsException(""+array.length+":"+begin+":"+end);
		}
	    final List<String> rc = new ArrayList<String>();
	    for (int i = begin; i < end; i++) {
	        rc.add(array[i]);
	    }
	    final String[] newArr = new String[rc.size()];
	    rc.toArray(newArr);
	    return newArr;
	}

	/**
	 * Children are deleted before their directory, since a non-empty directory cannot be deleted;
	 * delete results are ignored.
	 */
	public static void terminateFile(File file) {
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] contents = file.listFiles();
			for (int i = 0; i < contents.length; i++) {
				terminateFile(contents[i]);
			}
		}
		file.delete();
	}

	/**
	 * Climbs upward while each directory is empty: with a/b/c where only c and b are empty, c
	 * goes, then b, and a stays because it still has entries.
	 */
	public static void terminateEmptyDirectories(File file) {
		if (file == null || !file.isDirectory()) {
			return;
		}
		String[] dirContents = file.list();
		if (dirContents.length > 0) {
			return;
		}
		file.delete();
		terminateEmptyDirectories(file.getParentFile());
	}

	public static org.w3c.dom.Document getCipRegistry(String registryPath){
		Document cipRegistry = null;
		File registryFile = new File(registryPath, "cipRegistry.xml");
		try {
			if (registryFile.exists()){
				cipRegistry = CIPRegistryHelper.readCIPRegistry(registryFile);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return cipRegistry;
	}

	/**
	 * Returns "none" when the registry file is missing or unreadable; the last entry of the
	 * installed CIP list is the one compared.
	 */
	public static String getCipAction(String phase, String registryPath) {
		String action = "none";
		org.w3c.dom.Document cipRegistry = getCipRegistry(registryPath);
		if (cipRegistry != null) {
			String version = CIPRegistryHelper.getCurrentVersion(cipRegistry);
			String[] cipVersions = CIPRegistryHelper.getInstalledCips(cipRegistry);
			String cip_version = (cipVersions.length > 0 ? cipVersions[cipVersions.length-1] : null);
			// Any other combination, such as a current version below the last CIP or none at all
			// beside installed CIPs, keeps "none".
			if ("install".equals(phase)) {
				if (cip_version == null) {
					action = "install";
				} else if (version != null && version.compareTo(cip_version) > 0) {
					action = "update";
				} else if (version != null && version.compareTo(cip_version) == 0) {
					action = "reinstall";
				}
			} else if ("uninstall".equals(phase)) {
				if (cip_version == null) {
					action = "uninstall";
				} else if (version != null && version.compareTo(cip_version) > 0) {
					action = "rollback";
				} else if (version != null && version.compareTo(cip_version) == 0) {
					action = "update";
				}
			}
		}
		return action;
	}

	public static String getCipVersion(String registryPath) {
		String rc = null;
		org.w3c.dom.Document cipRegistry = getCipRegistry(registryPath);
		if (cipRegistry != null) {
			rc = CIPRegistryHelper.getCurrentVersion(cipRegistry);
		}
        return rc;
	}

	public static String getWASVersion(String sourcePath) {
        String rc = null;
        File versionFile = new File(sourcePath, "custom" + File.separator + "CustomInstallInfo.xml");
        if (versionFile.exists() && versionFile.isFile()) {
            try {
 	            org.w3c.dom.Document doc = CIPRegistryHelper.readCIPRegistry(versionFile);
 	            if (doc == null) { return null; }
 	            org.w3c.dom.Element packageId = CIPRegistryHelper.findElement(doc.getDocumentElement(), "qualifiedVersionedPackageId");
 	            if (packageId == null) { return null; }
 	            org.w3c.dom.Element offeringId = CIPRegistryHelper.findElement(packageId, "offeringId");
 	            if (offeringId == null) { return null; }
 	            if (!"WAS".equals(offeringId.getTextContent())) { return null; }
 	            org.w3c.dom.Element version = CIPRegistryHelper.findElement(packageId, "version");
 	            if (version == null) { return null; }
 	            rc = "" +
 	            	CIPRegistryHelper.findElement(version, "version").getTextContent() +
 	            	"." +
 	            	CIPRegistryHelper.findElement(version, "release").getTextContent() +
 	            	"." +
 	            	CIPRegistryHelper.findElement(version, "refreshPack").getTextContent() +
 	            	"." +
 	            	CIPRegistryHelper.findElement(version, "fixPack").getTextContent();
            } catch (Exception e) {
            	e.printStackTrace();
            }
            return rc;
        }
        return null;
	}

}
