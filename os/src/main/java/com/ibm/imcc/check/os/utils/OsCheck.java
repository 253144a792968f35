/*
 * Prints a diagnostic report of what OsUtils detects on the running machine to standard output.
 * main ignores its arguments and first shows the raw name, version and architecture values. It
 * then shows the result of each OsUtils predicate, grouped under banner lines by architecture,
 * AIX, HP-UX, Solaris, Linux, Red Hat, SuSE and Ubuntu. Each predicate is called once, in the
 * printed order, and its boolean is appended as true or false. Nothing is returned or stored, so
 * the output is only for inspection.
 */
package com.ibm.imcc.check.os.utils;

public class OsCheck {
	/**
	 * Main method just for display / debugging.
	 */
	public static void main(String[] args) {
		// Labels are padded with spaces so the colons line up, making the values easy to scan in a
		// fixed-width console.
		System.out.println("os.name           :" + OsUtils.getOsName()); //$NON-NLS-1$
		System.out.println("os.version        :" + OsUtils.getOsVersion()); //$NON-NLS-1$
		System.out.println("os.arch           :" + OsUtils.getOsArch()); //$NON-NLS-1$
		System.out.println("================== Arch checks    ==================");
		System.out.println("isArchPpc         :" + OsUtils.isArchPpc()); //$NON-NLS-1$
		System.out.println("isArchX86         :" + OsUtils.isArchX86()); //$NON-NLS-1$
		System.out.println("isArchSparc       :" + OsUtils.isArchSparc()); //$NON-NLS-1$
		System.out.println("isArchHPUXIa64    :" + OsUtils.isArchHPUXIa64()); //$NON-NLS-1$
		System.out.println("================== AIX checks     ==================");
		System.out.println("IsAIX              :" + OsUtils.isAIX()); //$NON-NLS-1$
		// The label text, such as IsAIX_5.3, differs from the method name isAIX_5, so search by
		// method name when tracing a printed line.
		System.out.println("IsAIX_5.3          :" + OsUtils.isAIX_5());
		System.out.println("IsAIX_6.1          :" + OsUtils.isAIX_6());
		System.out.println("================== HP-UX checks     ==================");
		System.out.println("IsHPUX              :" + OsUtils.isHPUX()); //$NON-NLS-1$
		// Likewise IsHPUX_11i prints isHPUX_11, and the two labels below print isHPUX_11_Ia64 and
		// isHPUX_11_PA, the same predicates the HP-UX selection expressions use.
		System.out.println("IsHPUX_11i          :" + OsUtils.isHPUX_11()); //$NON-NLS-1$
		System.out.println("IsHPUX_11i_Ia64     :" + OsUtils.isHPUX_11_Ia64()); //$NON-NLS-1$
		System.out.println("IsHPUX_11i_PA       :" + OsUtils.isHPUX_11_PA()); //$NON-NLS-1$
		System.out.println("================== Solaris checks ==================");
		System.out.println("IsSolaris         :" + OsUtils.isSolaris()); //$NON-NLS-1$
		// Solaris versions are listed in descending number order, with the Sparc and x86 variants
		// of isSolaris10 grouped right after it.
		System.out.println("IsSolaris10       :" + OsUtils.isSolaris10());
		System.out.println("isSolaris10_Sparc :" + OsUtils.isSolaris10_Sparc());
		System.out.println("isSolaris10_x86   :" + OsUtils.isSolaris10_x86());
		System.out.println("IsSolaris9        :" + OsUtils.isSolaris9());
		System.out.println("IsSolaris8        :" + OsUtils.isSolaris8()); //$NON-NLS-1$
		System.out.println("================== Linux checks   ==================");
		System.out.println("IsLinux           :" + OsUtils.isLinux()); //$NON-NLS-1$
		System.out.println("================== RedHat checks  ==================");
		System.out.println("isRedHat          :" + OsUtils.isRedHat()); //$NON-NLS-1$
		System.out.println("isRedHatEnterprise:" + OsUtils.isRedHatEnterprise()); //$NON-NLS-1$
		System.out.println("isRedHatDesktop   :" + OsUtils.isRedHatDesktop()); //$NON-NLS-1$
		System.out.println("isRedHat4         :" + OsUtils.isRedHat4()); //$NON-NLS-1$
		System.out.println("isRedHat5         :" + OsUtils.isRedHat5()); //$NON-NLS-1$
		System.out.println("isRedHatAS        :" + OsUtils.isRedHatAS()); //$NON-NLS-1$
		System.out.println("isRedHatWS        :" + OsUtils.isRedHatWS()); //$NON-NLS-1$
		System.out.println("isRedHatES        :" + OsUtils.isRedHatES()); //$NON-NLS-1$
		// The RHEL and RHDS methods start with a capital I, unlike the isRedHat predicates above;
		// the labels copy those names.
		System.out.println("IsRHDS40          :" + OsUtils.IsRHDS40());
		System.out.println("IsRHEL40          :" + OsUtils.IsRHEL40());
		System.out.println("IsRHEL40AS_ES_x86 :" + OsUtils.IsRHEL40AS_ES_x86());
		System.out.println("IsRHEL40WS_x86    :" + OsUtils.IsRHEL40WS_x86());
		System.out.println("IsRHEL50          :" + OsUtils.IsRHEL50());
		System.out.println("IsRHEL50_x86      :" + OsUtils.IsRHEL50_x86());
		System.out.println("IsRHEL50AS_ES_x86 :" + OsUtils.IsRHEL50AS_ES_x86());
		System.out.println("================== SuSe checks    ==================");
		System.out.println("isSuse            :" + OsUtils.isSuse()); //$NON-NLS-1$
		System.out.println("isSuse9           :" + OsUtils.isSuse9()); //$NON-NLS-1$
		System.out.println("isSuse10          :" + OsUtils.isSuse10()); //$NON-NLS-1$
		System.out.println("isSuseDesktop     :" + OsUtils.isSuseDesktop()); //$NON-NLS-1$
		System.out.println("isSuseServer      :" + OsUtils.isSuseServer()); //$NON-NLS-1$
		System.out.println("isSuseEnterprise  :" + OsUtils.isSuseEnterprise()); //$NON-NLS-1$
		// Each SLES version is followed by its _x86 variant.
		System.out.println("IsSLES90          :" + OsUtils.IsSLES90());
		System.out.println("IsSLES90_x86      :" + OsUtils.IsSLES90_x86());
		System.out.println("IsSLES100         :" + OsUtils.IsSLES100());
		System.out.println("IsSLES100_x86     :" + OsUtils.IsSLES100_x86());
		System.out.println("IsSLES110         :" + OsUtils.IsSLES110());
		System.out.println("IsSLES110_x86     :" + OsUtils.IsSLES110_x86());
		System.out.println("================== Ubuntu checks  ==================");
		// These two labels use tab characters instead of spaces, so their colons align only if the
		// console's tab stops match the padding.
		System.out.println("isUbuntu\t\t  :" + OsUtils.isUbuntu());
		System.out.println("isUbuntu8x\t\t  :" + OsUtils.isUbuntu8x());
		System.out.println("isUbuntu8044      :" + OsUtils.isUbuntu8044());
		// The closing rule marks the end of the report; no summary or exit code follows.
		System.out.println("====================================================");
	}
}
