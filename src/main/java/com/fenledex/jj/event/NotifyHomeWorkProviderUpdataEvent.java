/*
 * Field-less marker with an empty public constructor.
 */
package com.fenledex.jj.event;

// 页面需要更新对应ladout
public class NotifyHomeWorkProviderUpdataEvent {
    public  NotifyHomeWorkProviderUpdataEvent(){

    }
}
