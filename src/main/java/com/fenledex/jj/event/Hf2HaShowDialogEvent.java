/*
 * Carries a single int id; the class does nothing beyond holding it.
 */
package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:从我的作业跳转回的朋友圈需要通知朋友圈弹出弹窗
 */
public class Hf2HaShowDialogEvent {
    public Hf2HaShowDialogEvent(int id) {
        this.id  = id;
    }

    public int id;
}
