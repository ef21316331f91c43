/*
 * Data holder carrying only the name of an award type.
 */
package com.taltetia.common.task.bean;

public class AwardType {
    public String name;
}
