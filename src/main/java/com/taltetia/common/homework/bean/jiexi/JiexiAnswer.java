/*
 * Pairs one image string with the integer page it belongs to.
 */
package com.taltetia.common.homework.bean.jiexi;

public class JiexiAnswer {
    public String img;
    public int page;
}
