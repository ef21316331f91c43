/*
 * Holds one optional, mutable action string, null by default.
 */
package com.taltetia.common.test

data class Ghost(
    var action: String? = null,
)
