/*
 * Field-less marker; constructing it does nothing beyond creating the object.
 */
package com.fenledex.jj.event;

//从新版设置页退出登录跳转回掌上通，需要通知刷新
public class NewSettingToMineEvent {

    public NewSettingToMineEvent() {

    }
}
