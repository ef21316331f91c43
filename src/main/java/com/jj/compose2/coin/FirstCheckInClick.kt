/*
 * Click callback that passes its rule and student string to changeCoin.
 */
package com.jj.compose2.coin

internal class FirstCheckInClick(
    private val model: CoinViewModel,
    private val item: CoinBean.WrapCoinRule,
    private val student: String
) : () -> Unit {

    override fun invoke() {
        model.changeCoin(item, student)
    }
}
