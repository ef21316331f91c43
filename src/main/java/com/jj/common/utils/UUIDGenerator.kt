/*
 * Gives one device-wide identifier, generated once and kept in SpUtils under "UUID", through a
 * lazily built singleton.
 */
package com.jj.common.utils

import android.text.TextUtils
import com.jj.common.utils.sp.SpUtils
import java.util.UUID

class UUIDGenerator private constructor() {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UUIDGenerator() }
        val instance: UUIDGenerator
            get() = instanceLazy.value
    }

    /**
     * A null or empty stored value triggers a new random UUID with dashes removed (32 hex
     * characters), which is saved before returning.
     */
    fun uuid(): String {
        var uuid = SpUtils.getString("UUID")
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "")
            SpUtils.putString("UUID", uuid)
        }
        return uuid!!
    }
}
