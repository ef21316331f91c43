/*
 * Response holding lists of Blocks and Table, empty by default.
 */
package com.jj.o5wang.http

data class MyClassResp(var blocks: List<Blocks> = arrayListOf(), var tables: List<Table> = arrayListOf())
