/*
 * Wraps a single integer id as a plain public-field holder.
 */
package com.fenledex.jj.remedial.bean;

public class MsgId {

    public int id;
}
