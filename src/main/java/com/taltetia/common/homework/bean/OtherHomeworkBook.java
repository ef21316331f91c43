/*
 * Holds data and image strings, an int state and a string id.
 */
package com.taltetia.common.homework.bean;

public class OtherHomeworkBook {
    public String data;
    public String image;
    public int state;
    public String id;//database id
}
