/*
 * Holds one qingdou log entry: its time, type and amount, all as strings.
 */
package com.fenledex.jj.bean;

public class QingdouLogBean2 {

    public String created_at;
    public String type;
    public String qingdou;
}
