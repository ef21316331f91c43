package com.jj.o5wang.http

/**
 * Answer of a save of marking boxes for one homework image (id): the server ids given to the boxes sent with a
 * fakeId.
 */
data class PigaiResultResp(var id: Long = 0, var boxids: List<PigaiResultId> = arrayListOf())

data class PigaiResultId(var fakeId: Int = 0, var boxid: Int = 0)
