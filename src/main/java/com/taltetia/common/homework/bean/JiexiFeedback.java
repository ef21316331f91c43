/*
 * Holds an int id and an append string, without behaviour.
 */
package com.taltetia.common.homework.bean;

public class JiexiFeedback {
    public int id;
    public String append;
}
