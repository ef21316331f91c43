/*
 * Sends the given form parameters through saveCuoti and returns parse's result.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

/**
 * 保存错题
 */
suspend fun saveCuoti(params: Map<String, String>): Any? {
    val apiService = HttpManager.getInstance().apiService()
    return parse(apiService.saveCuoti(params))
}
