/*
 * Declares nothing but an empty constructor; an instance carries no data.
 */
package com.fenledex.jj.event;

public class SettingToMineEvent {
    public SettingToMineEvent() {
    }
}
