/*
 * Empty class that shares its simple name with the qd package's TaskQdResult.
 */
package com.fenledex.jj.helper.httphelper.entity.task;

public class TaskQdResult {
}
