/*
 * Runs the CIP actions through run(String[], PrintWriter) on a temp folder: the install action
 * that lays down and removes a CIP, the pair of actions that keep the current and installed
 * versions in cipRegistry.xml, the CipUtil helpers that derive an action from that file and parse
 * flag arrays, and the NIF registry check. Every action writes to one shared autoflushing log, so
 * a later assertion can find lines printed by an earlier run. The registry tests register before
 * they unregister and undo the two registrations in reverse order.
 */
package com.ibm.imcc.was.install.tool;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.imcc.was.install.tool.registry.InstallCIPAction;
import com.ibm.imcc.was.install.tool.registry.SetCurrentVersionAction;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The CIP actions as the installer runs them, through run(String[], PrintWriter).
 */
class CipActionsTest {

	@TempDir
	Path tmp;

	private final StringWriter log = new StringWriter();

	private final PrintWriter out = new PrintWriter(log, true);

	/**
	 * The source's CustomInstallInfo.xml holds version 8, release 5, refresh pack 5 and the given
	 * fix pack; after an install, WAS.product is expected to read 8.5.5.<fixPack>.
	 */
	private Path cipSource(String fixPack) throws IOException {
		Path source = tmp.resolve("cip" + fixPack);
		Files.createDirectories(source.resolve("custom"));
		Files.writeString(source.resolve("custom/CustomInstallInfo.xml"),
				"<CustomInstallInfo><qualifiedVersionedPackageId><offeringId>WAS</offeringId><version>"
						+ "<version>8</version><release>5</release><refreshPack>5</refreshPack><fixPack>" + fixPack
						+ "</fixPack></version></qualifiedVersionedPackageId></CustomInstallInfo>");
		return source;
	}

	/**
	 * The IU action is always the WAS action, and the step flag such as "-install" stands alone
	 * after the phase value; a null source becomes the string "null" through String.valueOf, which
	 * the uninstall call passes.
	 */
	private String[] cip(String wasAction, String phase, String step, Path source) {
		return new String[] { "-wasAction", wasAction, "-iuAction", wasAction, "-phase", phase, step,
				"-installPath", tmp.resolve("was").toString(), "-sourcePath", String.valueOf(source), "-version", "0" };
	}

	/**
	 * Reads WAS.product under the install folder, which the install action is expected to write;
	 * it throws if the file is absent.
	 */
	private String installedVersion() throws IOException {
		return Files.readString(tmp.resolve("was/properties/version/WAS.product"));
	}

	/**
	 * The install is expected to clear anything already in the install folder; the update logs a
	 * preUninstall step, the rollback its special case, and the uninstall removes the folder,
	 * while an install step in a post_install_configure phase is rejected.
	 */
	@Test
	void cipInstallUpdateAndUninstall() throws Exception {
		Files.createDirectories(tmp.resolve("was/leftover"));
		new CIPInstallAction().run(cip("install", "install", "-install", cipSource("2")), out);
		assertTrue(installedVersion().contains("<version>8.5.5.2</version>"));
		assertFalse(Files.exists(tmp.resolve("was/leftover")));

		new CIPInstallAction().run(cip("update", "install", "-install", cipSource("9")), out);
		assertTrue(installedVersion().contains("<version>8.5.5.9</version>"));
		assertTrue(log.toString().contains("preUninstall step"), log.toString());

		new CIPInstallAction().run(cip("rollback", "install", "-install", cipSource("9")), out);
		assertTrue(log.toString().contains("CIP special rollback case has been encountered"), log.toString());

		new CIPInstallAction().run(cip("uninstall", "uninstall", "-uninstall", null), out);
		assertFalse(Files.exists(tmp.resolve("was")));
		assertThrows(IllegalArgumentException.class,
				() -> new CIPInstallAction().run(cip("install", "post_install_configure", "-install", null), out));
	}

	/**
	 * Sets the current version first and then records the installed version, both with positional
	 * arguments: phase, folder, version.
	 */
	private void register(String phase, String version) throws IOException {
		new SetCurrentVersionAction().run(new String[] { phase, tmp.toString(), version }, out);
		new InstallCIPAction().run(new String[] { phase, tmp.toString(), version }, out);
	}

	private String debug(String phase) throws IOException {
		StringWriter printed = new StringWriter();
		new DebugCipAction().run(new String[] { phase, tmp.toString() }, new PrintWriter(printed, true));
		return printed.toString();
	}

	/**
	 * Registering the same version twice fails, and undoing both registrations in reverse order
	 * removes cipRegistry.xml entirely, so no current version is left.
	 */
	@Test
	void registerAndUnregisterACip() throws Exception {
		register("install", "8.5.5.2");
		assertEquals("8.5.5.2", CipUtil.getCipVersion(tmp.toString()));
		assertTrue(debug("install").contains("Action: reinstall"));
		assertThrows(IOException.class,
				() -> new InstallCIPAction().run(new String[] { "install", tmp.toString(), "8.5.5.2" }, out));

		new InstallCIPAction().run(new String[] { "uninstall", tmp.toString(), "8.5.5.2" }, out);
		new SetCurrentVersionAction().run(new String[] { "uninstall", tmp.toString(), "8.5.5.2" }, out);
		assertFalse(Files.exists(tmp.resolve("cipRegistry.xml")));
		assertNull(CipUtil.getCipVersion(tmp.toString()));
	}

	@Test
	void unregisteringAnotherCurrentVersionFails() throws Exception {
		register("install", "8.5.5.2");
		assertThrows(IOException.class,
				() -> new SetCurrentVersionAction().run(new String[] { "uninstall", tmp.toString(), "8.5.5.9" }, out));
		assertEquals("8.5.5.2", CipUtil.getCipVersion(tmp.toString()));
	}

	/**
	 * Writes the file directly; registry("3", "1", "2") gives current version 3 with installed
	 * versions 1 and 2.
	 */
	private void registry(String current, String... installed) throws IOException {
		StringBuilder xml = new StringBuilder("<CipRegistry><CurrentVersion>" + current + "</CurrentVersion>");
		for (String version : installed) {
			xml.append("<InstalledCipVersion>").append(version).append("</InstalledCipVersion>");
		}
		Files.writeString(tmp.resolve("cipRegistry.xml"), xml.append("</CipRegistry>").toString());
	}

	/**
	 * No file gives none; current 2 with none installed gives install or uninstall; current 3 over
	 * installed 1 and 2 gives update on install and rollback on uninstall; current 2 over
	 * installed 2 gives reinstall and update; current 1 over installed 2 gives none, as does a
	 * file with no current version.
	 */
	@Test
	void cipActionForEachPhase() throws Exception {
		assertEquals("none", CipUtil.getCipAction("install", tmp.toString()));
		registry("2");
		assertEquals("install", CipUtil.getCipAction("install", tmp.toString()));
		assertEquals("uninstall", CipUtil.getCipAction("uninstall", tmp.toString()));
		registry("3", "1", "2");
		assertEquals("update", CipUtil.getCipAction("install", tmp.toString()));
		assertEquals("rollback", CipUtil.getCipAction("uninstall", tmp.toString()));
		registry("2", "2");
		assertEquals("reinstall", CipUtil.getCipAction("install", tmp.toString()));
		assertEquals("update", CipUtil.getCipAction("uninstall", tmp.toString()));
		registry("1", "2");
		assertEquals("none", CipUtil.getCipAction("install", tmp.toString()));
		assertTrue(debug("uninstall").contains("Action: none"));
		Files.writeString(tmp.resolve("cipRegistry.xml"), "<CipRegistry><InstalledCipVersion>2</InstalledCipVersion></CipRegistry>");
		assertEquals("none", CipUtil.getCipAction("install", tmp.toString()));
		assertEquals("none", CipUtil.getCipAction("uninstall", tmp.toString()));
	}

	/**
	 * getArgument returns null when the flag is the last element; replaceArgument with offset 1
	 * changes the value after a flag and does nothing when there is none, while the short form
	 * replaces the flag itself; subarray from 6 of a three-element array is empty, but an end of 4
	 * throws.
	 */
	@Test
	void argumentHelpersAtTheirEdges() {
		String[] args = { "-a", "1", "-b" };
		assertEquals("1", CipUtil.getArgument(args, "-a"));
		assertNull(CipUtil.getArgument(args, "-b"));
		CipUtil.replaceArgument(args, "-b", "2", 1);
		assertArrayEquals(new String[] { "-a", "1", "-b" }, args);
		CipUtil.replaceArgument(args, "-a", "3", 1);
		CipUtil.replaceArgument(args, "-b", "-c");
		assertArrayEquals(new String[] { "-a", "3", "-c" }, args);
		assertArrayEquals(new String[] { "-c" }, CipUtil.subarray(args, 2));
		assertEquals(0, CipUtil.subarray(args, 6).length);
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> CipUtil.subarray(args, 0, 4));
	}

	private String[] nif(String installPath, String... more) {
		String[] args = { "-wasAction", "install", "-iuAction", "install", "-phase", "install", "-installPath", installPath };
		String[] all = java.util.Arrays.copyOf(args, args.length + more.length);
		System.arraycopy(more, 0, all, args.length, more.length);
		return all;
	}

	/**
	 * The registry lists a product at was/ with a trailing separator; an install into another
	 * folder passes, a registry file that doesn't exist passes, and x/../was is expected to
	 * resolve to the same canonical folder and stop the install with the product named; a missing
	 * -nifRegistry fails with the exact message.
	 */
	@Test
	void nifRegistryCheckPassesOrStopsTheInstall() throws Exception {
		Path registry = tmp.resolve("nif.xml");
		Files.writeString(registry, "<Registry><Product name=\"Other Server\" productInstallLocation=\""
				+ tmp.resolve("was") + "/\"/></Registry>");
		new NIFRegistryCheckAction().run(nif(tmp.resolve("new").toString(), "-nifRegistry", registry.toString()), out);
		new NIFRegistryCheckAction().run(nif(tmp.toString(), "-nifRegistry", tmp.resolve("absent.xml").toString()), out);
		Exception e = assertThrows(Exception.class, () -> new NIFRegistryCheckAction()
				.run(nif(tmp.resolve("x/../was").toString(), "-nifRegistry", registry.toString()), out));
		assertTrue(e.getMessage().contains("Other Server"), e.getMessage());
		e = assertThrows(IllegalArgumentException.class, () -> new NIFRegistryCheckAction().run(nif(tmp.toString()), out));
		assertEquals("Missing -nifRegistry.", e.getMessage());
	}
}
