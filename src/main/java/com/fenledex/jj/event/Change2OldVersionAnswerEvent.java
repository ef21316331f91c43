package com.fenledex.jj.event;

/**
 * 当前是新版课本答案，切换到老版课本看答案
 */
public class Change2OldVersionAnswerEvent {
}
