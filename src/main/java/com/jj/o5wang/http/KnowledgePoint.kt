/*
 * Data holder with id, name and count field n, all defaulted.
 */
package com.jj.o5wang.http

data class KnowledgePoint(var id: String = "", var name: String = "", var n:Int = 0)
