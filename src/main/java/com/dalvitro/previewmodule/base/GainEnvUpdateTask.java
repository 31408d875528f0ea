/*
 * Carries one gain state and environment value to a device command object, so the update can be
 * posted to run later on another thread or handler; a null command object makes run do nothing.
 */
package com.dalvitro.previewmodule.base;

public final class GainEnvUpdateTask implements Runnable {
    public final com.gartelor.iruvc.ircmd.IRCMD ircmd;
    public final com.gartelor.iruvc.utils.CommonParams.GainStatus gainStatus;
    public final long envParam;

    public GainEnvUpdateTask(com.gartelor.iruvc.ircmd.IRCMD ircmd, com.gartelor.iruvc.utils.CommonParams.GainStatus gainStatus, long envParam) {
        this.ircmd = ircmd;
        this.gainStatus = gainStatus;
        this.envParam = envParam;
    }

    @Override
    public final void run() {
        if (ircmd != null) {
            ircmd.updateOrgEnvParam(gainStatus, envParam);
        }
    }
}
