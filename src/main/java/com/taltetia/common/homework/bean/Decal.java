/*
 * Plain holder of an int id and an image string, without behaviour.
 */
package com.taltetia.common.homework.bean;

public class Decal {
    public int id;
    public String img;
}
