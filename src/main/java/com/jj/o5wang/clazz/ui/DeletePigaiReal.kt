/*
 * Suspends while the API deletes the homework with page.id, then returns the parsed response.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.Page
import com.jj.o5wang.http.parse

suspend fun deletePigaiReal(page:Page) = HttpManager.getInstance().apiService().deleteHomework(page.id).parse()
