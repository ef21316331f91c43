/*
 * Holds an id and a name, with no equality override.
 */
package com.taltetia.common.parent.bean;

public class School {
    public int id;
    public String name;
}
