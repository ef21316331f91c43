package com.fenledex.jj.helper.httphelper.entity.qd;

import com.fenledex.jj.helper.httphelper.entity.BaseEntity;

/**
 * The answer of the older API with the state of a device's qingdou tasks: its code and message (nothing reads more of it).
 */
public class TaskListQdEntity extends BaseEntity {
}
