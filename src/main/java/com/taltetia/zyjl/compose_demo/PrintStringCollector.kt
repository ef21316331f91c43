/*
 * Collector that logs each emitted String as an upload-success message via Logger.d.
 */
package com.taltetia.zyjl.compose_demo

import com.jj.common.utils.Logger
import kotlinx.coroutines.flow.FlowCollector

internal object PrintStringCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Logger.d("上传成功:$value") // 打印上传结果
    }
}
