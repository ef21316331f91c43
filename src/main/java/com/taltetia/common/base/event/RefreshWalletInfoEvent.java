package com.taltetia.common.base.event;

/**
 * Description: 刷新钱包信息
 */
public class RefreshWalletInfoEvent {
}
