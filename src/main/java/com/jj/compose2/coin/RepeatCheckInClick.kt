/*
 * Click callback for later check-ins; makes the same changeCoin call as the first.
 */
package com.jj.compose2.coin

internal class RepeatCheckInClick(
    private val model: CoinViewModel,
    private val item: CoinBean.WrapCoinRule,
    private val student: String
) : () -> Unit {

    override fun invoke() {
        model.changeCoin(item, student)
    }
}
