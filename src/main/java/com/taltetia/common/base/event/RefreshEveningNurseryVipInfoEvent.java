package com.taltetia.common.base.event;

/**
 * Description: 获取晚托服务VIP信息
 */
public class RefreshEveningNurseryVipInfoEvent {
}
