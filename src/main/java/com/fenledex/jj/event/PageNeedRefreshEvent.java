/*
 * Marker with no fields; its empty constructor is its only member.
 */
package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:当passport更新用户信息或者退出登录的时候，需要刷新相关页面
 */

public class PageNeedRefreshEvent {

    public PageNeedRefreshEvent() {
    }
}
