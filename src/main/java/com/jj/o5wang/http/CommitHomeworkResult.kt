/*
 * Wraps a mutable list of integer imgids, empty when none are supplied.
 */
package com.jj.o5wang.http

data class CommitHomeworkResult(
    var imgids:MutableList<Int> = mutableListOf()
)
