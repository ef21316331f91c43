/*
 * Holds the data models for a coin screen. CoinInfo holds rules and today's log, and its wrap()
 * turns them into a WrappedCoinInfo display state. Rules of type "1" are treated as tasks and type
 * "2" as exchanges. WrappedCoinInfo also keeps the scroll and dialog state for both lists.
 */
package com.jj.compose2.coin

import okhttp3.internal.toImmutableList

object CoinBean {
    data class CoinInfo(
        val total_coin : Int = 0,
        val rules : MutableList<CoinRule> = mutableListOf(),
        val today_coin_log : MutableList<CoinLog> = mutableListOf(),
        val sample : SampleCoinRule = SampleCoinRule()
    ){
        /**
         * currentList starts as a copy of the task list because currentIsShowingTask is set to
         * true. taskList() runs twice, so currentList and taskList are separate lists with equal
         * content.
         */
        fun wrap(): WrappedCoinInfo {
            return WrappedCoinInfo(
                total_coin = total_coin,
                todayConsume = todayConsume(),
                currentIsShowingTask = true,
                availableExchangeCount = exchangeCount(),
                taskList = taskList(),
                exchangeList = exchangeList(),
                currentList = taskList().toImmutableList(),
                inited = true
            )
        }

        // Task rules, each with the number of today's log entries that refer to it
        private fun taskList() : List<WrapCoinRule> =
            rules.filter { it.type == "1" }.map { rule ->
                WrapCoinRule(rule.id, rule.type, rule.name, rule.num, today_coin_log.count { it.rule_id == rule.id })
            }

        /**
         * Exchange rules always start with todayCount 0, since only tasks are matched against the
         * log.
         */
        private fun exchangeList() : List<WrapCoinRule> =
            rules.filter { it.type == "2" }.map { WrapCoinRule(it.id, it.type, it.name, it.num, 0) }
        /**
         * Sums num over type "1" log entries only. For example, entries (type "1", 5), (type "2",
         * 3) and (type "1", 2) give 7.
         */
        fun todayConsume() : Int = today_coin_log.fold(0){ total, it -> total + if (it.type == "1") it.num else 0 }
        /**
         * Counts exchange rules, not coins.
         */
        fun exchangeCount() : Int = rules.count { it.type == "2" }
    }

    data class CoinRule(
        val id : String = "",
        val type : String = "",
        val name : String = "",
        val num : Int = 0
    ){
        /**
         * todayCount is 0 here whatever today's log holds.
         */
        fun wrap() =  WrapCoinRule(id, type, name, num, 0)
    }

    data class CoinLog(
        val rule_id : String = "",
        val type : String = "",
        val num : Int = 0
    )
    data class SampleCoinRule(
        val type_1 : List<String> = listOf(),
        val type_2 : List<String> = listOf()
    )

    data class CoinRecordInfo(
        val total_coin: String = "",
        val items: List<CoinRecord> = emptyList(),
        val nextPage: Int = 0
    )

    data class CoinRecord(
        var id: String = "",
        val type: String = "",
        val name: String = "",
        val num: String= "",
        val time: String = ""
    ){
        companion object{
            private const val BASE_ID = 10000000
            /**
             * The counter lives in the companion, so every CoinRecord shares it. The first
             * generated id is "10000001".
             */
            private var currentGenId = BASE_ID
        }
        /**
         * Only an empty id is filled. The prefix increment advances the shared counter before it
         * is used, so each generated id differs from the ones before it.
         */
        fun genId() {
            if (id.isEmpty()){
                id = "${++currentGenId}"
            }
        }
    }
    data class WrapCoinRule(
        val id: String = "",
        val type: String = "",
        val name: String = "",
        val num: Int = 0,
        var todayCount: Int = 0
    ){

        /**
         * Uses the same type code that taskList() filters on.
         */
        fun isTask() = type == "1"
    }

    data class WrappedCoinInfo(
        val total_coin : Int = 0,
        val todayConsume : Int = 0,
        val currentIsShowingTask : Boolean = true,
        val availableExchangeCount : Int = 0,

        val currentList : List<WrapCoinRule> = emptyList(),

        val taskList : List<WrapCoinRule> = emptyList(),

        val exchangeList : List<WrapCoinRule> = emptyList(),

        val taskFirstVisibleItemIndex : Int = 0,
        val taskFirstVisibleItemScrollOffset : Int = 0,
        val exchangeFirstVisibleItemIndex : Int = 0,
        val exchangeFirstVisibleItemScrollOffset : Int = 0,

        val showEditDialog : Boolean = false,

        val currentEditCoinRule : WrapCoinRule? = null,

        var showDeleteDialog : Boolean = false,

        val currentDeleteCoinRule : WrapCoinRule? = null,

        val inited : Boolean = false
    ){
        /**
         * Returns the saved index of whichever list is currently shown, task or exchange.
         */
        fun scrollPosition() : Int =
            if (currentIsShowingTask) taskFirstVisibleItemIndex else exchangeFirstVisibleItemIndex

        fun scrollOffset() : Int =
            if (currentIsShowingTask) taskFirstVisibleItemScrollOffset else exchangeFirstVisibleItemScrollOffset
    }
}
