/*
 * Data holder pairing a name with a float ratio.
 */
package com.taltetia.common.task.bean;

public class TaskComment {
    public String name;
    public float ratio;
}
