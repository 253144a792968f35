/*
 * Runs the profile actions against a temporary folder laid out like a WAS install, the way the
 * installer would, and checks their logs, the files they leave behind and a properties file
 * standing in for the Windows registry. Each test starts with the os.name, user.home and
 * registry.file properties saved and the last two pointed into the temp folder, and ends with all
 * three put back, so a test that switches os.name can't leak into the next one. The helpers build
 * the flag arrays the actions parse, with the shared flags first.
 */
package com.ibm.imcc.was.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.imcc.was.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The profile actions as the installer runs them, through run(String[], PrintWriter), on a WAS
 * stand-in folder.
 */
class ProfileActionsTest {

	/**
	 * These properties are changed for the whole JVM by the tests, so each is saved in makeWas and
	 * restored in restore.
	 */
	private static final String[] PROPERTIES = { "os.name", "user.home", "registry.file" };

	private static final String SERVICE_TYPE = "HKLM\\SYSTEM\\CurrentControlSet\\Services\\AppSrv01\\Type";

	/**
	 * Parallel to PROPERTIES; a null entry means the property was unset before the test and must
	 * be cleared again, not set.
	 */
	private final String[] saved = new String[PROPERTIES.length];

	@TempDir
	Path tmp;

	private Path was;

	@BeforeEach
	void makeWas() throws IOException {
		for (int i = 0; i < PROPERTIES.length; i++) {
			saved[i] = System.getProperty(PROPERTIES[i]);
		}
		// Keeps the actions' side effects inside the temp folder: the delete test expects logs
		// copied under user.home/WASLogs, and registry() reads the file named by registry.file.
		System.setProperty("user.home", tmp.resolve("home").toString());
		System.setProperty("registry.file", tmp.resolve("registry.properties").toString());
		was = tmp.resolve("was");
		Files.createDirectories(was.resolve("properties/version"));
		Files.writeString(was.resolve("properties/version/WAS.product"), "<product><version>8.5.5.0</version></product>");
	}

	@AfterEach
	void restore() {
		for (int i = 0; i < PROPERTIES.length; i++) {
			// System.setProperty throws NullPointerException on a null value, so an originally
			// unset property has to be cleared instead.
			if (saved[i] == null) {
				System.clearProperty(PROPERTIES[i]);
			} else {
				System.setProperty(PROPERTIES[i], saved[i]);
			}
		}
	}

	/**
	 * Puts the four flags every action checks before the extras; args("install", "install",
	 * "install", "-x", "y") gives the eight shared entries followed by "-x", "y".
	 */
	private String[] args(String wasAction, String iuAction, String phase, String... more) {
		String[] common = { "-wasAction", wasAction, "-iuAction", iuAction, "-phase", phase, "-installPath", was.toString() };
		String[] all = Arrays.copyOf(common, common.length + more.length);
		System.arraycopy(more, 0, all, common.length, more.length);
		return all;
	}

	/**
	 * Adds the profile flags for AppSrv01 and always uses the install phase, whatever the actions.
	 */
	private String[] profile(String wasAction, String iuAction, String... more) {
		String[] profile = { "-profileName", "AppSrv01", "-profilePath", was.resolve("profiles/AppSrv01").toString(),
				"-backupDir", tmp.resolve("backup").toString() };
		String[] all = Arrays.copyOf(profile, profile.length + more.length);
		System.arraycopy(more, 0, all, profile.length, more.length);
		return args(wasAction, iuAction, "install", all);
	}

	/**
	 * Goes through perform with an autoflushing writer, so everything the action printed is in the
	 * returned string even if the action never flushes.
	 */
	private static String run(AbstractConfigAction action, String[] args) throws Exception {
		StringWriter log = new StringWriter();
		action.perform(args, new PrintWriter(log, true));
		return log.toString();
	}

	/**
	 * Re-reads the file on each call so it sees what the last action wrote; getProperty returns
	 * null for a key that has been removed, which the service deletion test relies on.
	 */
	private String registry(String key) throws IOException {
		Properties registry = new Properties();
		try (var in = Files.newInputStream(tmp.resolve("registry.properties"))) {
			registry.load(in);
		}
		return registry.getProperty(key);
	}

	/**
	 * A second create of the same profile only logs that it exists; AppSrv02 is created with no
	 * -backupDir, so that flag is not needed to create a profile.
	 */
	@Test
	void createThenAlreadyExists() throws Exception {
		String log = run(new CreateWASProfile(), profile("install", "install"));
		assertTrue(log.contains("Creating new profile 'AppSrv01'"), log);
		assertTrue(Files.isDirectory(was.resolve("profiles/AppSrv01/logs")));
		log = run(new CreateWASProfile(), profile("install", "install"));
		assertTrue(log.contains("Profile 'AppSrv01' already exists."), log);
		log = run(new CreateWASProfile(), args("install", "install", "install", "-profileName", "AppSrv02",
				"-profilePath", was.resolve("profiles/AppSrv02").toString()));
		assertTrue(log.contains("Creating new profile 'AppSrv02'"), log);
	}

	/**
	 * Deleting should leave the logs under user.home/WASLogs/<profile> and the rest in a zip named
	 * <profile>.backup.<version>.zip; the next create with the same name is expected to restore
	 * from that zip and then remove it.
	 */
	@Test
	void deleteBacksUpThenCreateRestores() throws Exception {
		run(new CreateWASProfile(), profile("install", "install"));
		Files.writeString(was.resolve("profiles/AppSrv01/logs/server.log"), "started");
		Files.writeString(was.resolve("profiles/AppSrv01/config.xml"), "<config/>");
		String log = run(new DeleteWASProfile(), profile("uninstall", "uninstall"));
		assertTrue(log.contains("Profile 'AppSrv01' has been deleted."), log);
		assertFalse(Files.exists(was.resolve("profiles/AppSrv01")));
		assertEquals("started", Files.readString(tmp.resolve("home/WASLogs/AppSrv01/logs/server.log")));
		Path backup = tmp.resolve("backup/AppSrv01.backup.8.5.5.0.zip");
		assertTrue(Files.isRegularFile(backup));

		log = run(new CreateWASProfile(), profile("install", "install"));
		assertTrue(log.contains("Restoring AppSrv01 from backup file"), log);
		assertEquals("<config/>", Files.readString(was.resolve("profiles/AppSrv01/config.xml")));
		assertFalse(Files.exists(backup));
	}

	/**
	 * A missing -profileName is both logged as an ERROR line and thrown, so the caller sees it
	 * either way.
	 */
	@Test
	void missingProfileNameStopsCreate() {
		String[] args = { "-wasAction", "install", "-iuAction", "install", "-phase", "install", "-installPath",
				was.toString(), "-profilePath", "p", "-backupDir", "b" };
		StringWriter log = new StringWriter();
		assertThrows(IllegalArgumentException.class, () -> new CreateWASProfile().run(args, new PrintWriter(log, true)));
		assertTrue(log.toString().contains("ERROR: Missing -profileName argument."), log.toString());
	}

	/**
	 * Both -wasAction and -iuAction are absent here, and the message checked is the one for
	 * -iuAction.
	 */
	@Test
	void checkArgsReportsAMissingFlagWithoutWasAction() {
		String[] args = { "-phase", "install", "-installPath", was.toString(), "-profileName", "AppSrv01",
				"-profilePath", "p", "-backupDir", "b" };
		StringWriter log = new StringWriter();
		assertThrows(IllegalArgumentException.class, () -> new CreateWASProfile().run(args, new PrintWriter(log, true)));
		assertTrue(log.toString().contains("ERROR: Missing -iuAction."), log.toString());
	}

	@Test
	void windowsServiceIsCreatedMadeInteractiveAndDeleted() throws Exception {
		// Pretends to be Windows so the service is created; restore() puts the real os.name back.
		System.setProperty("os.name", "Windows 7");
		run(new CreateWASProfile(), profile("install", "install", "-createService", "true"));
		assertEquals("16", registry(SERVICE_TYPE));
		StringWriter log = new StringWriter();
		// SetServiceInteractive takes positional arguments, the phase and then the profile name,
		// not flags.
		new SetServiceInteractive().run(new String[] { "post_install_configure", "AppSrv01" }, new PrintWriter(log));
		assertEquals("272", registry(SERVICE_TYPE));
		new SetServiceInteractive().run(new String[] { "pre_uninstall_configure", "AppSrv01" }, new PrintWriter(log));
		assertEquals("16", registry(SERVICE_TYPE));
		run(new DeleteWASProfile(), profile("uninstall", "uninstall", "-deleteService", "true"));
		assertNull(registry(SERVICE_TYPE));
	}

	@Test
	void setServiceInteractiveIsWindowsOnly() {
		System.setProperty("os.name", "Linux");
		Exception e = assertThrows(Exception.class,
				() -> new SetServiceInteractive().run(new String[] { "install", "AppSrv01" }, null));
		assertEquals("Method is not supported on Linux.", e.getMessage());
	}

	@Test
	void execRunsTheCommandAndSkipsWhenProfilesArePreserved() throws Exception {
		// A POSIX shell script made executable, so this test needs /bin/sh.
		Path script = tmp.resolve("scripts/setup.sh");
		Files.createDirectories(script.getParent());
		Files.writeString(script, "#!/bin/sh\necho configured $1\n");
		script.toFile().setExecutable(true);
		// The working folder is given with a trailing separator here and without one in the
		// uninstall call below; the logged command line is expected to be the plain script path in
		// both forms.
		String[] exec = args("install", "install", "post_install_configure", "-profileAction", "install",
				"-workingDir", script.getParent() + "/", "-command", "setup.sh", "-arg", "AppSrv01");
		String log = run(new ProfileConfigExec(), exec);
		assertTrue(log.contains("Command is '" + script + " AppSrv01"), log);
		assertTrue(log.contains("configured AppSrv01"), log);
		log = run(new ProfileConfigExec(), args("uninstall", "uninstall", "post_uninstall_configure", "-profileAction",
				"uninstall", "-workingDir", script.getParent().toString(), "-command", "setup.sh", "-arg", "removed"));
		assertTrue(log.contains("configured removed"), log);

		// An update of both WAS and the IU keeps the profiles, so the command must be skipped and
		// never run.
		log = run(new ProfileConfigExec(), args("update", "update", "install", "-profileAction", "update",
				"-command", "setup.sh"));
		assertTrue(log.contains("Skipping."), log);
		assertFalse(log.contains("configured"), log);
	}

	@Test
	void execReportsAFailingCommand() {
		// Runs the POSIX false command, which exits with status 1; the action is expected to turn
		// a nonzero exit into an IOException whose message starts with the status.
		String[] exec = args("install", "install", "install", "-profileAction", "install", "-command", "false");
		Exception e = assertThrows(IOException.class, () -> run(new ProfileConfigExec(), exec));
		assertTrue(e.getMessage().startsWith("Exit status 1"), e.getMessage());
	}

	/**
	 * Target classes for ProfileConfigInvoke: one with an instance run taking a writer, one with
	 * only a static run(String[]), and one with no run at all; each records what it received in a
	 * static field so the test can read it afterwards.
	 */
	public static class WithWriter {
		static String[] received;

		public void run(String[] args, PrintWriter out) {
			received = args;
			out.println("ran with writer");
		}
	}

	public static class ArgsOnly {
		static String[] received;

		public static void run(String[] args) {
			received = args;
		}
	}

	public static class NoRun {
	}

	/**
	 * Each -arg flag adds one argument, and they must reach the run method in the order given,
	 * here "a" then "b".
	 */
	private String invoke(Class<?> cls) throws Exception {
		return run(new ProfileConfigInvoke(), args("install", "install", "install", "-profileAction", "install",
				"-class", cls.getName(), "-classpath", tmp.toString(), "-arg", "a", "-arg", "b"));
	}

	/**
	 * WithWriter is expected to be called with the writer, since it prints to the log; a class
	 * with no run method fails with the exact message checked.
	 */
	@Test
	void invokeRunsTheClassThroughTheLongestRunMethod() throws Exception {
		String log = invoke(WithWriter.class);
		assertTrue(log.contains("ran with writer"), log);
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(WithWriter.received));
		invoke(ArgsOnly.class);
		assertEquals(Arrays.asList("a", "b"), Arrays.asList(ArgsOnly.received));
		Exception e = assertThrows(Exception.class, () -> invoke(NoRun.class));
		assertEquals("No appropriate method found in class.", e.getMessage());
	}

	/**
	 * Sets only the two action fields, enough to test the decisions without running anything.
	 */
	private static ProfileConfigExec actions(String wasAction, String iuAction) {
		ProfileConfigExec action = new ProfileConfigExec();
		action.setWAS_ACTION(wasAction);
		action.setIU_ACTION(iuAction);
		return action;
	}

	/**
	 * Among these cases shouldRun is false only when WAS and the IU are both updated or both
	 * rolled back; preserving_profiles is true for none/none and false once WAS is uninstalled.
	 */
	@Test
	void shouldRunOnlyWhenProfilesChangeOrTheIuComesOrGoes() {
		assertFalse(actions("update", "update").shouldRun());
		assertTrue(actions("update", "install").shouldRun());
		assertTrue(actions("none", "uninstall").shouldRun());
		assertFalse(actions("rollback", "rollback").shouldRun());
		assertTrue(actions("install", "update").shouldRun());
		assertTrue(actions("none", "none").preserving_profiles());
		assertFalse(actions("uninstall", "none").preserving_profiles());
	}

	/**
	 * With WAS untouched an IU update keeps the profile, while an uninstall or rollback deletes
	 * it; once WAS itself is installed an IU update deletes it too.
	 */
	@Test
	void profileIsDeletedUnlessPreservedForAnIuUpdate() {
		DeleteWASProfile delete = new DeleteWASProfile();
		delete.setWAS_ACTION("none");
		delete.setIU_ACTION("update");
		assertFalse(delete.should_delete_profile());
		delete.setIU_ACTION("uninstall");
		assertTrue(delete.should_delete_profile());
		delete.setIU_ACTION("rollback");
		assertTrue(delete.should_delete_profile());
		delete.setWAS_ACTION("install");
		delete.setIU_ACTION("update");
		assertTrue(delete.should_delete_profile());
	}

	/**
	 * rm_r on a folder holding a symbolic link must remove the link but not the file it points to,
	 * return true for a path that doesn't exist, and with false empty a folder while keeping the
	 * folder itself.
	 */
	@Test
	void rmRDeletesALinkNotWhatItPointsTo() throws IOException {
		Path target = Files.createDirectories(tmp.resolve("target"));
		Files.writeString(target.resolve("kept.txt"), "kept");
		Path dir = Files.createDirectories(tmp.resolve("dir"));
		Files.createSymbolicLink(dir.resolve("link"), target);
		assertTrue(FileUtils.rm_r(dir.toFile(), true));
		assertFalse(Files.exists(dir));
		assertTrue(Files.exists(target.resolve("kept.txt")));
		assertTrue(FileUtils.rm_r(new File(tmp.toFile(), "absent"), true));
		Path emptied = Files.createDirectories(tmp.resolve("emptied/child"));
		assertTrue(FileUtils.rm_r(emptied.getParent().toFile(), false));
		assertFalse(Files.exists(emptied));
		assertTrue(Files.exists(emptied.getParent()));
	}
}
