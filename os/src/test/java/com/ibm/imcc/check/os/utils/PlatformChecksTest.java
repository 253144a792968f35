/*
 * Each test sets the platform with os(), writes release files or registry values, then loads check
 * classes from com.ibm.imcc.check.os by name. It compares the severity and message of the returned
 * IStatus with Messages constants. save() and restore() bracket every test: they snapshot four
 * system properties, and point OsUtils.etcDir and registry.file into the fresh temporary folder.
 * They then put everything back, so no test sees another's files or registry values. Checks ending
 * in NoMessage are expected to fail with an empty message.
 */
package com.ibm.imcc.check.os.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cic.agent.core.commonNativeInstallAdapter.api.PlatformOperationsProvider;
import com.ibm.cic.common.core.model.ISelectionExpression;
import com.ibm.imcc.check.os.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The checks as the installer loads them: by class name, as ISelectionExpression. The os.*
 * properties are set for each case, and the Linux release files live in a temporary folder.
 */
class PlatformChecksTest {

	/**
	 * registry.file is listed so that the path set in save() is undone as well.
	 */
	private static final String[] PROPERTIES = { "os.name", "os.version", "os.arch", "registry.file" };

	/**
	 * A null entry means the property was unset. restore() clears such a property, since
	 * setProperty rejects null.
	 */
	private final String[] saved = new String[PROPERTIES.length];

	/**
	 * JUnit gives each test a new empty folder, so release files and registry.properties never
	 * carry over between tests.
	 */
	@TempDir
	Path etc;

	@BeforeEach
	void save() {
		for (int i = 0; i < PROPERTIES.length; i++) {
			saved[i] = System.getProperty(PROPERTIES[i]);
		}
		// Must be set before any check runs, because OsUtils reads etcDir on every call.
		OsUtils.etcDir = etc.toFile();
		// The file does not exist yet. The provider treats a missing file as an empty registry
		// until regWrite creates it.
		System.setProperty("registry.file", etc.resolve("registry.properties").toString());
	}

	@AfterEach
	void restore() {
		for (int i = 0; i < PROPERTIES.length; i++) {
			if (saved[i] == null) {
				System.clearProperty(PROPERTIES[i]);
			} else {
				System.setProperty(PROPERTIES[i], saved[i]);
			}
		}
		OsUtils.etcDir = new File("/etc");
	}

	private static void os(String name, String version, String arch) {
		System.setProperty("os.name", name);
		System.setProperty("os.version", version);
		System.setProperty("os.arch", arch);
	}

	private void release(String file, String text) throws IOException {
		// Overwrites any existing file, which lets a test switch releases partway through.
		Files.writeString(etc.resolve(file), text);
	}

	private static IStatus evaluate(String check) throws Exception {
		// The check name is a simple class name in com.ibm.imcc.check.os, which needs a public
		// no-arg constructor. A misspelled name throws ClassNotFoundException instead of failing
		// an assertion.
		Object loaded = Class.forName("com.ibm.imcc.check.os." + check).getConstructor().newInstance();
		return ((ISelectionExpression) loaded).evaluate(new ISelectionExpression.EvaluationContext());
	}

	private static void assertOk(String check) throws Exception {
		// Passing the check name as the assertion message shows which check failed.
		assertEquals(IStatus.OK, evaluate(check).getSeverity(), check);
	}

	private static void assertError(String check, String message) throws Exception {
		IStatus status = evaluate(check);
		assertEquals(IStatus.ERROR, status.getSeverity(), check);
		assertEquals(message, status.getMessage(), check);
	}

	@Test
	void osCheckPrintsTheValuesAndPredicates() {
		os("AIX", "5.3", "ppc64");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			OsCheck.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text.contains("os.name           :AIX"), text);
		assertTrue(text.contains("isArchPpc         :true"), text);
		assertTrue(text.contains("IsAIX_5.3          :true"), text);
		assertTrue(text.contains("IsAIX_6.1          :false"), text);
		assertTrue(text.contains("IsLinux           :false"), text);
	}

	@Test
	void windowsChecks() throws Exception {
		os("Windows 7", "6.1", "amd64");
		assertOk("IsWindows7");
		assertOk("IsWindows7_64");
		assertError("IsWindows7_32", Messages.IsWindows7_32_Error);
		assertError("IsWindowsXP", Messages.IsWindowsXP_Error);
		assertError("IsWindowsVistaNoMessage", "");
	}

	@Test
	void redHatChecks() throws Exception {
		os("Linux", "2.6.9", "ppc64");
		// No redhat-release exists yet, so every Red Hat predicate is false.
		assertError("IsRHEL50AS_IBM_Power", Messages.IsRHEL50AS_IBM_Power_Error);
		// With ppc64, this text satisfies RHEL 5 "Server". It lacks "release 4" and "Desktop", so
		// the RHEL 4 and RHDS checks fail.
		release("redhat-release", "Red Hat Enterprise Linux Server release 5.4 (Tikanga)");
		assertOk("IsRHEL50AS_IBM_Power");
		assertOk("IsRedHatEnterpriseNoMessage");
		assertError("IsRHEL40AS_IBM_Power", Messages.IsRHEL40AS_IBM_Power_Error);
		assertError("IsRHDS40", Messages.IsRHDS40_Error);
	}

	@Test
	void suseAndUbuntuChecks() throws Exception {
		os("Linux", "2.6.16", "i586");
		assertError("IsUbuntu", Messages.IsUbuntu_Error);
		// "VERSION = 10" is read through Properties, and i586 counts as x86.
		release("SuSE-release", "SUSE Linux Enterprise Server 10 (i586)\nVERSION = 10\nPATCHLEVEL = 2\n");
		assertOk("IsSLES100ES_x86_32");
		assertOk("IsSuseServerNoMessage");
		release("lsb-release", "DISTRIB_ID=Ubuntu\nDISTRIB_RELEASE=8.04\nDISTRIB_DESCRIPTION=\"Ubuntu 8.04.4 LTS\"\n");
		assertOk("IsUbuntu");
		assertOk("IsUbuntu8x");
		assertOk("IsUbuntu8044");
		// With os.name SunOS, the lsb-release written above is no longer consulted.
		os("SunOS", "5.10", "sparc");
		assertError("IsUbuntuNoMessage", "");
	}

	@Test
	void unixChecks() throws Exception {
		os("AIX", "6.1", "ppc64");
		assertOk("IsAIX_61");
		assertError("IsAIX_5", Messages.IsAIX_5_Error);
		// "B.11.31" is why isHPUX_11 uses contains(). "IA64N" matches the upper-cased IA64 prefix.
		os("HP-UX", "B.11.31", "IA64N");
		assertOk("isHPUX_11_Ia64");
		assertError("isHPUX_11_PA", Messages.IsHPUX_11_PA_Error);
		os("HP-UX", "B.11.11", "PA_RISC2.0");
		assertOk("IsHPUX_11_PANoMessage");
		// sparcv9 is a sparc arch, so the x86_64 check fails on arch, and the Solaris 9 check
		// fails on version.
		os("SunOS", "5.10", "sparcv9");
		assertOk("IsSolaris10_Sparc");
		assertError("IsSolaris9_Sparc", Messages.IsSolaris9_Sparc_Error);
		assertError("IsSolaris10_x86_64", Messages.IsSolaris10_x86_64_Error);
	}

	@Test
	void sixtyFourBitChecks() throws Exception {
		os("Linux", "5.10", "amd64");
		assertOk("Is64BitOs");
		assertOk("Is64BitOsCancelInstall");
		os("Linux", "5.10", "i686");
		assertError("Is64BitOsNoMessage", "");
		// With i686, this check reports CANCEL and carries the warning text in the plugin field,
		// not the message.
		IStatus cancel = evaluate("Is64BitOsCancelInstall");
		assertEquals(IStatus.CANCEL, cancel.getSeverity());
		assertEquals(Messages.IsSolarisx86_32Bit_noCMServer_Warning, cancel.getPlugin());
	}

	@Test
	void sixtyFourBitArchNames() {
		for (String arch : new String[] { "amd64", "x86_64", "ppc64", "IA64W", "s390x", "sparcv9" }) {
			os("Linux", "1", arch);
			assertTrue(OsUtils.is64BitOs(), arch);
		}
		for (String arch : new String[] { "x86", "i386", "ppc", "s390", "sparc", "PA_RISC2.0" }) {
			os("Linux", "1", arch);
			assertFalse(OsUtils.is64BitOs(), arch);
		}
	}

	@Test
	void windows2008IsNotR2() throws Exception {
		os("Windows Server 2008 R2", "6.1", "amd64");
		assertOk("IsWindows2008ServerR2_64");
		assertError("IsWindows2008Server", Messages.IsWindows2008Server_Error);
		os("Windows Server 2008", "6.0", "x86");
		assertOk("IsWindows2008Server_32");
		assertError("IsWindows2008ServerR2NoMessage", "");
	}

	@Test
	void rhel4AsIsNotWs() throws Exception {
		os("Linux", "2.6.9", "i686");
		// The text has AS, Enterprise and "release 4", so the AS/ES check passes. It has no WS and
		// no "release 5", so the other two fail.
		release("redhat-release", "Red Hat Enterprise Linux AS release 4 (Nahant Update 8)");
		assertOk("IsRHEL40AS_ES_x86_32");
		assertError("IsRHEL40WS_x86_32", Messages.IsRHEL40WS_x86_32_Error);
		assertError("IsRHEL50", Messages.IsRHEL50_Error);
		release("redhat-release", "Red Hat Enterprise Linux WS release 4 (Nahant)");
		assertOk("IsRHEL40WS_x86_32");
		assertError("IsRHEL40AS_ES_x86_32", Messages.IsRHEL40AS_ES_x86_32_Error);
	}

	@Test
	void sles10IsNot11() throws Exception {
		os("Linux", "2.6.27", "ppc64");
		// SLES 11 fails IsSLES100 on VERSION. The Desktop text written next fails it again, this
		// time for lacking "Server".
		release("SuSE-release", "SUSE Linux Enterprise Server 11 (ppc64)\nVERSION = 11\n");
		assertOk("IsSLES110ES_Power");
		assertError("IsSLES100", Messages.IsSLES100_Error);
		release("SuSE-release", "SUSE Linux Enterprise Desktop 10 (ppc64)\nVERSION = 10\n");
		assertError("IsSLES100", Messages.IsSLES100_Error);
	}

	@Test
	void windows2000ProAgainstAdvancedServer() throws Exception {
		os("Windows 2000", "5.0", "x86");
		// Must equal OsUtils's PRODUCT_OPTIONS_KEY, because the registry file stores the full key
		// string.
		String key = "HKLM\\SYSTEM\\CurrentControlSet\\Control\\ProductOptions\\";
		assertError("IsWindows2000Pro", Messages.IsWindows2000Pro_Error);
		PlatformOperationsProvider.getProvider()
				.regWrite(key + "ProductType", "WinNT", "reg_sz");
		assertOk("IsWindows2000Pro");
		// ProductType alone is not enough; Advanced Server also needs a ProductSuite containing
		// "Enterprise".
		assertError("IsWindows2000AdvancedServer", Messages.IsWindows2000AdvancedServer_Error);
		PlatformOperationsProvider.getProvider()
				.regWrite(key + "ProductSuite", "Enterprise Terminal Server", "reg_multi_sz");
		assertOk("IsWindows2000AdvancedServer");
		assertOk("IsWindows2000_x86_32");
	}
}
