/*
 * Walks through Flow examples: callbackFlow wrapping a callback upload, a blocking upload moved to
 * Dispatchers.IO and logged, and squares of 1, 2, 3 reduced and logged.
 */
package com.taltetia.zyjl.compose_demo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.reduce
import kotlinx.coroutines.flow.take
import net.pellazo.base.utils.AliOSSManager

/**
 * 对于IO密集型任务（如网络请求），kotlinx.coroutines.Dispatchers.IO优化了大量IO等待的性能，适用于高并发的IO操作。
 */
suspend fun callbackFlowTest(byteArray: ByteArray) {


    //CallbackFlow:用于将基于回调的异步API转换为Flow
    val resultFlow = callbackFlow<String> {
        // Success hands the result on via trySend; failure closes the channel with Exception(it),
        // so a collector receives it as an error.
        AliOSSManager.instance.upload(
            data = byteArray, success = {
                //成功回调
                trySend(it)
            }) {
            //失败回调
            close(Exception(it))
        }
        // Without awaitClose the builder fails with IllegalStateException once the block returns;
        // it suspends until the channel closes or the collector cancels.
        awaitClose {
            //这里可以做一些资源释放操作。这步操作是必须的
        }
    }.flowOn(Dispatchers.IO)


    //flow构建流方式
    //构建异步任务流
    val flow = flow {
        //该代码块在协程中执行,处理长时间运行的操作,比如网络请求
        val result = AliOSSManager.instance.uploadSync(byteArray)
        // Only one value is emitted, so take(2) never cuts anything short.
        emit(result)//将结果发送到Flow下游消费者
    }.flowOn(Dispatchers.IO).take(2)
        .collect(PrintStringCollector)


    //reduce使用示例:平方后求和
    val squareFlow = flowOf(1, 2, 3).map { it * it }
    // The squares are 1, 4, 9: reduce gives 1+4=5, then 5+9=14.
    squareFlow.reduce { accumulator, value -> accumulator + value }


    // map 平方后逐个打印
    val intSquare = flowOf(1, 2, 3).map { it * it }.collect(PrintIntCollector)


}
