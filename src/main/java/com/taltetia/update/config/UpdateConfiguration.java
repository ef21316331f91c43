package com.taltetia.update.config;

/**
 * Options of one update, as AppUpdater sets them (whether the upgrade is forced).
 */
public class UpdateConfiguration {
    private boolean forcedUpgrade;

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }
}
