package com.fenledex.jj.event;

/**
 * 通知页面，批改状态已经发生了变化
 */
public class PigaiStateChangedEvent {

}
