/*
 * Pairs an int code and a String msg with a public list of NewFriendBean results.
 */
package com.fenledex.jj.helper.httphelper.entity;

import com.fenledex.jj.bean.NewFriendBean;

import java.util.List;

public class NewFriendEntity {
    public int code;
    public String msg;
    public List<NewFriendBean> result;
}
