/*
 * Receives a task entity with its trace id on success, or an error text.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.entity.qd.TaskQdEntity;

public interface TaskListActView {
    void success(TaskQdEntity subject, String traceId);
    void error(String errorText);

}
