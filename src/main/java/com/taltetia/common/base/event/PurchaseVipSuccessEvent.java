/*
 * Field-less event; subscribers react to its class, not to data.
 */
package com.taltetia.common.base.event;

public class PurchaseVipSuccessEvent {
}
