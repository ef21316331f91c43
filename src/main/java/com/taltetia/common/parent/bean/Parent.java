/*
 * Plain holder of a uid2, a name and a headimg string.
 */
package com.taltetia.common.parent.bean;

public class Parent {
    public int uid2;
    public String name;
    public String headimg;
}
