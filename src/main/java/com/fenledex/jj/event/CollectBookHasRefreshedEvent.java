/*
 * Holds no data, so nothing but its type can be read from it.
 */
package com.fenledex.jj.event;

/**
 * @className: com.fenledex.jj.event
 * @desc:     在订单中，当退款完成的时候，会通知我的收藏页面对应的fragment刷新页面
 */
public class CollectBookHasRefreshedEvent {
    public CollectBookHasRefreshedEvent(){

    }
}
