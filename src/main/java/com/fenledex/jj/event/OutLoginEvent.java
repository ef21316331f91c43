package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:掌上未登录 查看   我的收藏    退出登录    时需要通知封面页退出登录了
 */
public class OutLoginEvent {
    public OutLoginEvent() {

    }
}
