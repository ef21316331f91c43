package com.taltetia.common.base.event;

/**
 * @description 支付成功的事件
 */
public class AlipaySuccessEvent {
}
