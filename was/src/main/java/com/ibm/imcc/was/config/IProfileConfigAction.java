/*
 * Declares yes-or-no queries about what is being done to a profile, and whether a profile step
 * should run.
 */
package com.ibm.imcc.was.config;

public interface IProfileConfigAction
{
    public boolean reinstalling_profile();
    public boolean installing_profile();
    public boolean uninstalling_profile();
    public boolean updating_profile();
    public boolean rolling_back_profile();
    public boolean shouldRun();
}
