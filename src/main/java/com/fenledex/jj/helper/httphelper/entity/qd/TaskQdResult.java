/*
 * Carries a single int qingdou amount, which is 0 until set.
 */
package com.fenledex.jj.helper.httphelper.entity.qd;

public class TaskQdResult {

    private int qingdou;

    public int getQingdou() {
        return qingdou;
    }

    public void setQingdou(int qingdou) {
        this.qingdou = qingdou;
    }
}
