/*
 * Collector that logs every emitted Int, used here for the squared values 1, 4, 9.
 */
package com.taltetia.zyjl.compose_demo

import com.jj.common.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal object PrintIntCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger.d("flow:$value") // 接收平方计算的结果；打印结果；
    }

}
