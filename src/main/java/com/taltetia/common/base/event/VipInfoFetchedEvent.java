package com.taltetia.common.base.event;

/**
 * Description: vip服务信息获取
 */
public class VipInfoFetchedEvent {
}
