package com.fenledex.jj.bean;

/**
 * 校园弹窗
 * type=1 nickname  你的微名即将到期？赶紧续期吧
 * type=2 groupqrcode  邀请函送你一份，赶紧来试试吧
 * ...
 */

public class HomePopInfo {

    /**
     * type is a String, so compare it with "1" and not 1.
     */
    public String type;
    public String json;//请求接口的json，用于下一步的注册，登录，跳转等业务逻辑

    public String title;
}
