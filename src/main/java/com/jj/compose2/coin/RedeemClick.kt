/*
 * Click callback for the redeem button; forwards rule and student to changeCoin.
 */
package com.jj.compose2.coin

internal class RedeemClick(
    private val model: CoinViewModel,
    private val item: CoinBean.WrapCoinRule,
    private val student: String
) : () -> Unit {

    override fun invoke() {
        model.changeCoin(item, student)
    }
}
