/*
 * Event optionally carrying the string timuid; the no-argument constructor leaves it null.
 */
package com.taltetia.common.homework.ev;

public class VideoNeedStatusChangedEvent {
    public VideoNeedStatusChangedEvent() {
    }

    public VideoNeedStatusChangedEvent(String timuId) {
        this.timuid = timuId;
    }

    public String timuid;
}
