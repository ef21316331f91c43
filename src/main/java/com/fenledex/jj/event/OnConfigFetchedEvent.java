/*
 * Field-less marker; no configuration values are attached to it.
 */
package com.fenledex.jj.event;

public class OnConfigFetchedEvent {
    /**
     * 如果需要使用远程配置的值，可以监听这个事件，在事件处理中去获取对应key的值去处理
     */
    public OnConfigFetchedEvent() {
    }
}
