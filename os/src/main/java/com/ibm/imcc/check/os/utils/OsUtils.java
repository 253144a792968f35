/*
 * Answers yes/no questions about the running platform from three sources: the os.name, os.version
 * and os.arch system properties, the ProductOptions registry key read through
 * PlatformOperationsProvider, and release files under etcDir. Combined predicates are conjunctions
 * of narrower ones; for example, IsRHEL40WS_x86 needs a redhat-release naming Enterprise, "release
 * 4" and WS, plus an x86 arch. Release files are consulted only when os.name is exactly "Linux",
 * so on any other system every Red Hat, SuSE and Ubuntu predicate is false. etcDir is a mutable
 * package-visible static, so each call uses whatever folder it holds at that moment.
 */
package com.ibm.imcc.check.os.utils;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.PlatformOperationsProvider;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Platform predicates for the checks. The os.* properties and the Linux release files are read
 * at each call, so nothing is cached.
 */
public class OsUtils {

	/**
	 * Folder holding the Linux release files.
	 */
	static File etcDir = new File("/etc");

	/**
	 * The key ends in a backslash, so readProductOption only appends the value name; "ProductType"
	 * gives ...\ProductOptions\ProductType.
	 */
	private static final String PRODUCT_OPTIONS_KEY = "HKLM\\SYSTEM\\CurrentControlSet\\Control\\ProductOptions\\";

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	public static String getOsVersion() {
		return System.getProperty("os.version");
	}

	public static String getOsArch() {
		return System.getProperty("os.arch");
	}

	// ---------------------------------------------------------------- arch

	public static boolean isArchX86() {
		// matches() must cover the whole string, so "x86_64" needs its own alternative. "i586" and
		// "i686" match through i[3-6]86.
		return getOsArch().toLowerCase().matches("x86|i[3-6]86|amd64|x86_64");
	}

	public static boolean isArchPpc() {
		String arch = getOsArch().toLowerCase();
		// Prefixes cover "ppc", "ppc64" and names beginning with "power".
		return arch.startsWith("ppc") || arch.startsWith("power");
	}

	public static boolean isArchSparc() {
		return getOsArch().toLowerCase().startsWith("sparc");
	}

	public static boolean isArchHPUXIa64() {
		// Upper-casing first lets both "ia64" and "IA64N" match.
		return getOsArch().toUpperCase().startsWith("IA64");
	}

	public static boolean isArch390() {
		return getOsArch().toLowerCase().startsWith("s390");
	}

	public static boolean is64BitOs() {
		String arch = getOsArch().toLowerCase();
		// The "64" test covers amd64, x86_64, ppc64 and IA64W. s390x and sparcv9 are the 64-bit
		// names without "64". "x86", "s390", "sparc" and "PA_RISC2.0" all give false.
		return arch.contains("64") || arch.equals("s390x") || arch.equals("sparcv9");
	}

	// ---------------------------------------------------------------- AIX

	public static boolean isAIX() {
		return "AIX".equals(getOsName());
	}

	public static boolean isAIX_5() {
		// A version of "5.3" satisfies both isAIX_5 and isAIX_53.
		return isAIX() && getOsVersion().startsWith("5.");
	}

	public static boolean isAIX_53() {
		return isAIX() && getOsVersion().startsWith("5.3");
	}

	public static boolean isAIX_6() {
		return isAIX() && getOsVersion().startsWith("6.");
	}

	public static boolean isAIX_61() {
		return isAIX() && getOsVersion().startsWith("6.1");
	}

	// ---------------------------------------------------------------- HP-UX

	public static boolean isHPUX() {
		return "HP-UX".equals(getOsName());
	}

	public static boolean isHPUX_11() {
		// contains() rather than startsWith(), because HP-UX versions look like "B.11.31".
		return isHPUX() && getOsVersion().contains("11.");
	}

	public static boolean isHPUX_11_Ia64() {
		return isHPUX_11() && isArchHPUXIa64();
	}

	public static boolean isHPUX_11_PA() {
		// PA-RISC arch names such as "PA_RISC2.0" start with "PA" once upper-cased.
		return isHPUX_11() && getOsArch().toUpperCase().startsWith("PA");
	}

	// ---------------------------------------------------------------- Solaris

	public static boolean isSolaris() {
		return "SunOS".equals(getOsName()) || "Solaris".equals(getOsName());
	}

	public static boolean isSolaris8() {
		// Exact equality, so "5.10" is only Solaris 10 and never matches a shorter version.
		return isSolaris() && "5.8".equals(getOsVersion());
	}

	public static boolean isSolaris9() {
		return isSolaris() && "5.9".equals(getOsVersion());
	}

	public static boolean isSolaris10() {
		return isSolaris() && "5.10".equals(getOsVersion());
	}

	public static boolean isSolaris9_Sparc() {
		return isSolaris9() && isArchSparc();
	}

	public static boolean isSolaris10_Sparc() {
		return isSolaris10() && isArchSparc();
	}

	public static boolean isSolaris10_x86() {
		return isSolaris10() && isArchX86();
	}

	// ---------------------------------------------------------------- Windows

	public static boolean isWindows2000() {
		return "Windows 2000".equals(getOsName());
	}

	public static boolean isWindows2000Professional() {
		// Windows reports "WinNT" as ProductType for workstation editions. A missing or unreadable
		// value gives null, which is false here.
		return isWindows2000() && "WinNT".equals(readProductOption("ProductType"));
	}

	public static boolean isWindows2000AdvancedServer() {
		// The registry is read only when os.name is "Windows 2000". ProductSuite is searched as
		// text, so "Enterprise Terminal Server" counts.
		String suite = isWindows2000() ? readProductOption("ProductSuite") : null;
		return suite != null && suite.contains("Enterprise");
	}

	public static boolean isWindows2003Server() {
		return "Windows 2003".equals(getOsName()) || "Windows Server 2003".equals(getOsName());
	}

	public static boolean isWindows2008Server() {
		return "Windows Server 2008".equals(getOsName());
	}

	public static boolean isWindows2008ServerR2() {
		// Both 2008 checks use exact equality, so an R2 system is not isWindows2008Server, and the
		// reverse also holds.
		return "Windows Server 2008 R2".equals(getOsName());
	}

	public static boolean isWindows7() {
		return "Windows 7".equals(getOsName());
	}

	public static boolean isWindowsVista() {
		return "Windows Vista".equals(getOsName());
	}

	public static boolean isWindowsXP() {
		return "Windows XP".equals(getOsName());
	}

	/**
	 * Null when the registry has no value or cannot be read.
	 */
	private static String readProductOption(String name) {
		try {
			// Any exception from the provider becomes null, which every caller treats as "not this
			// edition".
			return PlatformOperationsProvider.getProvider().regRead(PRODUCT_OPTIONS_KEY + name);
		} catch (Exception e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- Linux

	public static boolean isLinux() {
		return "Linux".equals(getOsName());
	}

	/**
	 * The text of a release file in etcDir, or null when this is not Linux or there is no such
	 * file.
	 */
	private static String releaseText(String fileName) {
		File file = new File(etcDir, fileName);
		// isLinux() short-circuits, so on other systems the file is never touched, even if etcDir
		// holds release files.
		if (!isLinux() || !file.isFile()) {
			return null;
		}
		try {
			// Decodes with the default charset. A read failure counts the same as a missing file.
			return new String(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			return null;
		}
	}

	private static boolean hasWord(String text, String word) {
		// The \b on both sides stops prefixes of longer words matching. For example, "release 4"
		// does not match "release 40", but "release 5" matches "release 5.4" because '.' ends a
		// word. Null text gives false.
		return text != null && Pattern.compile("\\b" + Pattern.quote(word) + "\\b").matcher(text).find();
	}

	/**
	 * The KEY=value and KEY = value lines of a release file.
	 */
	private static Properties releaseValues(String fileName) {
		// With no file the Properties stay empty, so getProperty gives null or the caller's
		// default.
		Properties values = new Properties();
		String text = releaseText(fileName);
		if (text != null) {
			try {
				// Properties.load trims spaces around '=', so "VERSION = 10" yields "10". Quotes
				// are kept, so DISTRIB_DESCRIPTION keeps its quote marks.
				values.load(new StringReader(text));
			} catch (IOException e) {
				// a string reader does not fail
			}
		}
		return values;
	}

	// ---------------------------------------------------------------- Red Hat

	private static final String REDHAT_RELEASE = "redhat-release";

	public static boolean isRedHat() {
		// The file's presence alone decides; its text is not checked.
		return releaseText(REDHAT_RELEASE) != null;
	}

	public static boolean isRedHatEnterprise() {
		return hasWord(releaseText(REDHAT_RELEASE), "Enterprise");
	}

	public static boolean isRedHatDesktop() {
		return hasWord(releaseText(REDHAT_RELEASE), "Desktop");
	}

	public static boolean isRedHat4() {
		return hasWord(releaseText(REDHAT_RELEASE), "release 4");
	}

	public static boolean isRedHat5() {
		return hasWord(releaseText(REDHAT_RELEASE), "release 5");
	}

	public static boolean isRedHatAS() {
		// AS, WS and ES match case-sensitively and only as whole words.
		return hasWord(releaseText(REDHAT_RELEASE), "AS");
	}

	public static boolean isRedHatWS() {
		return hasWord(releaseText(REDHAT_RELEASE), "WS");
	}

	public static boolean isRedHatES() {
		return hasWord(releaseText(REDHAT_RELEASE), "ES");
	}

	public static boolean IsRHDS40() {
		return isRedHatDesktop() && isRedHat4();
	}

	public static boolean IsRHEL40() {
		return isRedHatEnterprise() && isRedHat4();
	}

	public static boolean IsRHEL40AS_ES_x86() {
		return IsRHEL40() && (isRedHatAS() || isRedHatES()) && isArchX86();
	}

	public static boolean IsRHEL40WS_x86() {
		return IsRHEL40() && isRedHatWS() && isArchX86();
	}

	public static boolean IsRHEL50() {
		return isRedHatEnterprise() && isRedHat5();
	}

	public static boolean IsRHEL50_x86() {
		return IsRHEL50() && isArchX86();
	}

	/**
	 * RHEL 5 calls its AS edition "Server".
	 */
	public static boolean IsRHEL50AS_ES_x86() {
		// "Red Hat Enterprise Linux Server release 5.4" passes: it has Enterprise and "release 5",
		// and "Server" stands in for AS.
		return IsRHEL50() && (isRedHatAS() || isRedHatES() || hasWord(releaseText(REDHAT_RELEASE), "Server"))
				&& isArchX86();
	}

	// ---------------------------------------------------------------- SuSE

	private static final String SUSE_RELEASE = "SuSE-release";

	public static boolean isSuse() {
		return releaseText(SUSE_RELEASE) != null;
	}

	private static boolean isSuseVersion(String version) {
		// A missing VERSION gives null, and equals then returns false.
		return version.equals(releaseValues(SUSE_RELEASE).getProperty("VERSION"));
	}

	public static boolean isSuse9() {
		return isSuseVersion("9");
	}

	public static boolean isSuse10() {
		return isSuseVersion("10");
	}

	public static boolean isSuseDesktop() {
		return hasWord(releaseText(SUSE_RELEASE), "Desktop");
	}

	public static boolean isSuseServer() {
		return hasWord(releaseText(SUSE_RELEASE), "Server");
	}

	public static boolean isSuseEnterprise() {
		return hasWord(releaseText(SUSE_RELEASE), "Enterprise");
	}

	private static boolean isSLES(String version) {
		// All three must hold. "SUSE Linux Enterprise Desktop 10" fails because it lacks "Server".
		return isSuseEnterprise() && isSuseServer() && isSuseVersion(version);
	}

	public static boolean IsSLES90() {
		return isSLES("9");
	}

	public static boolean IsSLES90_x86() {
		return IsSLES90() && isArchX86();
	}

	public static boolean IsSLES100() {
		return isSLES("10");
	}

	public static boolean IsSLES100_x86() {
		return IsSLES100() && isArchX86();
	}

	public static boolean IsSLES110() {
		return isSLES("11");
	}

	public static boolean IsSLES110_x86() {
		return IsSLES110() && isArchX86();
	}

	// ---------------------------------------------------------------- Ubuntu

	private static final String LSB_RELEASE = "lsb-release";

	public static boolean isUbuntu() {
		return "Ubuntu".equals(releaseValues(LSB_RELEASE).getProperty("DISTRIB_ID"));
	}

	public static boolean isUbuntu8x() {
		// The "" default avoids a null when the key is absent. "8.04" starts with "8.".
		return isUbuntu() && releaseValues(LSB_RELEASE).getProperty("DISTRIB_RELEASE", "").startsWith("8.");
	}

	public static boolean isUbuntu8044() {
		// contains(), because the quoted description keeps its quote marks after loading.
		return isUbuntu() && releaseValues(LSB_RELEASE).getProperty("DISTRIB_DESCRIPTION", "").contains("8.04.4");
	}
}
