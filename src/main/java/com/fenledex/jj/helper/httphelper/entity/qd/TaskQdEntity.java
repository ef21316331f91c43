/*
 * Wraps a qd-package TaskQdResult in the field result, on top of what BaseEntity holds.
 */
package com.fenledex.jj.helper.httphelper.entity.qd;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

public class TaskQdEntity extends BaseEntity {

    private TaskQdResult result;

    public TaskQdResult getResult() {
        return result;
    }

    public void setResult(TaskQdResult result) {
        this.result = result;
    }
}
