/*
 * One result callback for a recharge card with a success flag, status message and isTop.
 */
package com.fenledex.jj.view;

import com.fenledex.jj.bean.RechargeCardEntity;

public interface ICardFragView {

    void fetchCardResult(RechargeCardEntity card, boolean success, String statusMsg, boolean isTop);
}
