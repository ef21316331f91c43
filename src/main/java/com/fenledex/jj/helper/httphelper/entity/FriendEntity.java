/*
 * Holds a message, lists of FriendInfoBean and FriendCountBean, and a status that starts at -1
 * rather than 0.
 */
package com.fenledex.jj.helper.httphelper.entity;

import com.fenledex.jj.bean.FriendCountBean;
import com.fenledex.jj.bean.FriendInfoBean;

import java.util.List;

public class FriendEntity {
    public String message;
    public List<FriendInfoBean> detail;
    public int status = -1;
    public List<FriendCountBean> num;
}
