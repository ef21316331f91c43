package com.taltetia.update.config;

/**
 * Options of one update: a forced upgrade can't be dismissed.
 */
public class UpdateConfiguration {
    private boolean forcedUpgrade;

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }
}
