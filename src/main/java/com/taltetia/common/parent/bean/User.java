/*
 * Holds mobile and uid, a bind flag that defaults to 0, and a list of Child entries.
 */
package com.taltetia.common.parent.bean;

import java.util.List;

public class User
{
    public String mobile; /* 手机号码 */
    public int uid; /* 用户ID */
    /*是否绑定了微信*/
    public int has_bind_weixin = 0;

    /*小孩*/
    public List<Child> child;
}
