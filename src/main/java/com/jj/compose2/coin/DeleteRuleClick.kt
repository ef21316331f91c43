/*
 * Click callback that opens the view model's delete dialog for one rule.
 */
package com.jj.compose2.coin

internal class DeleteRuleClick(
    private val model: CoinViewModel,
    private val item: CoinBean.WrapCoinRule
) : () -> Unit {

    override fun invoke() {
        model.showDeleteDialog(item)
    }
}
