/*
 * Suspends while fetchQywx runs through the shared HttpManager, returning the parsed, nullable
 * CoInfo.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.CoInfo
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend  fun  fetchWxkfInfo(): CoInfo?
{
    return HttpManager.getInstance().apiService().fetchQywx().parse()
}
