/*
 * Holds a single image string, img, with no other fields or logic.
 */
package com.taltetia.common.homework.bean;

public class HomeworkAnalysis {
    public String img;
}
