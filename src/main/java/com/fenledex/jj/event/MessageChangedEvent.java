package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:MessageChangedEvent 有消息的时候更新
 */
public class MessageChangedEvent {
    public MessageChangedEvent() {

    }
}
