/*
 * Holds a list of QdLogEntity in the field result, on top of what BaseEntity holds; the list is
 * null until set.
 */
package com.fenledex.jj.helper.httphelper.entity.qd;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

import java.util.List;

public class QdLogResult extends BaseEntity {
    private List<QdLogEntity> result;

    public List<QdLogEntity> getResult() {
        return result;
    }

    public void setResult(List<QdLogEntity> result) {
        this.result = result;
    }
}
