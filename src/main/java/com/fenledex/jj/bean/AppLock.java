package com.fenledex.jj.bean;

/**
 * Lock settings delivered through Config.app_lock.
 */
public class AppLock{
    public String passwd;  //密码
    public long expire_time;  //过期时间
    public int type; //密码类型，0 数字 1 手势
}
