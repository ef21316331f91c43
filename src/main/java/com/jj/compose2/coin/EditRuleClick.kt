/*
 * Click callback that opens the view model's edit dialog for one rule.
 */
package com.jj.compose2.coin

internal class EditRuleClick(
    private val model: CoinViewModel,
    private val item: CoinBean.WrapCoinRule
) : () -> Unit {

    override fun invoke() {
        model.showEditRuleDialog(item)
    }
}
