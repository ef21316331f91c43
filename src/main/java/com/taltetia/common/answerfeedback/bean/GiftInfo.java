/*
 * Holds a single integer total and nothing else.
 */
package com.taltetia.common.answerfeedback.bean;

public class GiftInfo {

    public int total;
}
