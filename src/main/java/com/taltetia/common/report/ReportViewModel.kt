/*
 * Holds the Config fetch state as LiveData. The fetch starts once, when the view model is created.
 * It publishes Loading first, then Success or Error from the listener callbacks.
 */
package com.taltetia.common.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenledex.jj.bean.Config
import com.fenledex.jj.interf.OnRequestListener
import com.fenledex.jj.provider.ConfigProvider
import com.taltetia.common.mvvm.DataState

class ReportViewModel : ViewModel() {
    private val config = MutableLiveData<DataState<Config>>()
    val _config: LiveData<DataState<Config>> = config
        get() = field

    init {
        // 初始化时获取配置信息
        fetchReportInfo()
    }

    /**
     * Sets Loading before the request, so observers see it ahead of any callback result.
     */
    private fun fetchReportInfo() {
        config.value = DataState.Loading
        ConfigProvider.getInstance().fetchConfig(true, object : OnRequestListener<Config> {
            override fun onSuccess(result: Config, isRefresh: Boolean) {
                config.value = DataState.Success(result)
            }

            override fun onFailure(errMsg: String?, isRefresh: Boolean) {
                // A null message becomes a fixed fallback, so Error always carries text.
                config.value = DataState.Error(errMsg ?: "Unknown Error")
            }
        })
    }
}
