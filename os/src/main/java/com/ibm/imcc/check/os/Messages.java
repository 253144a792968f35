/*
 * Holds the localized texts that the OS checks put in their failure statuses. Each public static
 * String field is filled when the class is first loaded. The static initializer calls
 * NLS.initializeMessages, which looks up the bundle named by BUNDLE_NAME and assigns each key's
 * value to the field of the same name. The checks reference fields such as IsWindowsXP_Error
 * directly, so a field must keep its exact name to stay linked to its bundle key.
 */
package com.ibm.imcc.check.os;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The check classes repeat this literal as their Status plugin id rather than referencing the
	 * constant, so renaming one leaves them out of step.
	 */
	static final String BUNDLE_NAME = "com.ibm.rational.check.os.messages"; //$NON-NLS-1$

	/**
	 * Fields are grouped by platform family; a field's name is its key in the bundle.
	 */
	public static String IsAIX_5_Error;
	public static String IsAIX_6_Error;

	public static String IsHPUX11i_V2_Error;
	public static String IsHPUX11i_V3_Error;

	public static String IsHPUX11_Error;
	public static String IsHPUX_11_Ia64_Error;
	public static String IsHPUX_11_PA_Error;

	public static String IsSolaris8_noCMServer_Warning;
	public static String IsSolaris10_x86_64_Error;
	public static String IsSolaris9_Sparc_Error;
	public static String IsSolaris10_Sparc_Error;

	public static String IsWindows2000_Error;
	public static String IsWindows2000Pro_Error;
	public static String IsWindows2000AdvancedServer_Error;
	public static String IsWindows2000_x86_32_Error;
	public static String IsWindows2003Server_Error;
	public static String IsWindows2003Server_32_Error;
	public static String IsWindows2003Server_64_Error;
	public static String IsWindows2008Server_Error;
	public static String IsWindows2008Server_64_Error;
	public static String IsWindows2008Server_32_Error;
	public static String IsWindows2008ServerR2_Error;
	public static String IsWindows2008ServerR2_64_Error;
	public static String IsWindows2008ServerR2_32_Error;
	public static String IsWindows7_32_Error;
	public static String IsWindows7_64_Error;
	public static String IsWindows7_Error;
	public static String IsWindowsVista_Error;
	public static String IsWindowsVista_32_Error;
	public static String IsWindowsVista_64_Error;
	public static String IsWindowsXP_Error;
	public static String IsWindowsXP_32_Error;
	public static String IsWindowsXP_64_Error;

	public static String IsSolarisx86_32Bit_noCMServer_Warning;

	public static String IsRHEL40_Error;
	public static String IsRHEL40AS_IBM_Power_Error;
	public static String IsRHEL50AS_IBM_Power_Error;
	public static String IsRHEL40AS_zSeries_Error;
	public static String IsRHEL50AS_zSeries_Error;
	public static String IsRHEL40AS_ES_x86_32_Error;
	public static String IsNovellLinuxDS90_x86_32_Error;
	public static String IsRHDS40_Error;
	public static String IsSLES90_Error;
	public static String IsSLES100_Error;
	public static String IsSLES110_Error;
	public static String IsSLES90ES_x86_32_Error;
	public static String IsSLES100ES_x86_32_Error;
	public static String IsSLES110ES_x86_32_Error;
	public static String IsSLES90ES_Power_Error;
	public static String IsSLES100ES_Power_Error;
	public static String IsSLES110ES_Power_Error;
	public static String IsRHEL50_x86_32_Error;
	public static String IsRHEL50_Error;
	public static String IsRHEL50AS_ES_x86_64_Error;
	public static String IsRHEL40WS_x86_32_Error;
	public static String IsUbuntu_Error;
	public static String IsUbuntu8x_Error;
	public static String IsUbuntu8044_Error;

	public static String Is64BitOs_Error;

	public static String IsNotSupportedPlatform_Warning;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor: the class serves only as a holder of static strings.
	 */
	private Messages() {
	}
}
