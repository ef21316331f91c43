/*
 * Holds one image string that defaults to empty rather than null.
 */
package com.taltetia.common.homework.bean;

public class NewHomework {
    public String img = "";
}
