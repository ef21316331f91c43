/*
 * Resolves the app's Config, preferring the provider's internal jigou2 block and falling back to
 * liveConfig.
 */
package com.jj.o5wang.manage

import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.o5wang.http.Config
import com.fenledex.jj.provider.ConfigProvider

object ConfigManager {
    /** The live app's own config (c_config/v1), kept by MainActivity.fetchConfig when it arrives. */
    var liveConfig: Config? = null

    fun fetchConfigInternal(): Config? {
        val config1 = ConfigProvider.getInstance().configInternal?.jigou2
        Logger.d("O5wang.fetchConfigInternal:${config1.json()}")
        var config: Config? = null
        config1?.apply {
            config = Config(tpl = tpl, show_qywx = show_qywx, qqun = qqun)
        }
        // When jigou2 exists, only tpl, show_qywx and qqun are copied into a new Config; otherwise
        // liveConfig is returned, which may be null.
        return config ?: liveConfig
    }
}
