/*
 * Declares the names and yes-or-no queries a configuration step uses to learn which action is
 * under way and which phase it is in. The IM_ACTION_* strings name actions and the IU_PHASE_*
 * strings name configure phases, while the boolean methods let an implementation answer those
 * questions without comparing strings.
 */
package com.ibm.imcc.was.config;

public interface IConfigAction
{
    /**
     * IM_ACTION_INSTALL and IM_ACTION_UNINSTALL share their strings with IU_PHASE_INSTALL and
     * IU_PHASE_UNINSTALL, so a bare "install" or "uninstall" does not show which set it came from.
     */
    public static final String IM_ACTION_INSTALL     = "install";
    public static final String IM_ACTION_UNINSTALL   = "uninstall";
    public static final String IM_ACTION_UPDATE      = "update";
    public static final String IM_ACTION_ROLLBACK    = "rollback";
    public static final String IM_ACTION_REINSTALL   = "reinstall";
    public static final String IM_ACTION_NONE        = "none";
    
    public static final String IU_PHASE_PRE_INSTALL     = "pre_install_configure";
    public static final String IU_PHASE_INSTALL         = "install";
    public static final String IU_PHASE_POST_INSTALL    = "post_install_configure";
    public static final String IU_PHASE_PRE_UNINSTALL   = "pre_uninstall_configure";
    public static final String IU_PHASE_UNINSTALL       = "uninstall";
    public static final String IU_PHASE_POST_UNINSTALL  = "post_uninstall_configure";
    
    public boolean preserving_profiles();
    
    public boolean updating_WAS();
    public boolean rolling_back_WAS();
    public boolean uninstalling_WAS();
    public boolean installing_WAS();
    public boolean reinstalling_WAS();
    public boolean not_changing_WAS();
    
    /**
     * These mirror the _WAS queries but ask about the iu, and this group has no not-changing
     * query.
     */
    public boolean updating_iu();
    public boolean rolling_back_iu();
    public boolean uninstalling_iu();
    public boolean installing_iu();
    public boolean reinstalling_iu();
    
    public boolean is_pre_install_configure_phase();
    public boolean is_install_phase();
    public boolean is_post_install_configure_phase();
    
    public boolean is_pre_uninstall_configure_phase();
    public boolean is_uninstall_phase();
    public boolean is_post_uninstall_configure_phase();
}
