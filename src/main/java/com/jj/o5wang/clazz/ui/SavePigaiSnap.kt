/*
 * Sends the snapshot JSONArray serialized as text and returns the parsed response.
 */
package com.jj.o5wang.clazz.ui

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import org.json.JSONArray

suspend fun savePigaiSnap(json: JSONArray) = HttpManager.getInstance().apiService().savePigaiSnap(json.toString()).parse()
