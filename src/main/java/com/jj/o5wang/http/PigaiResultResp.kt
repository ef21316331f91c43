package com.jj.o5wang.http

/**
 * Answer of a save of marking boxes: the server ids given to the boxes sent with a fakeId.
 */
data class PigaiResultResp(var boxids: List<PigaiResultId> = arrayListOf())

data class PigaiResultId(var fakeId: Int = 0, var boxid: Int = 0)
