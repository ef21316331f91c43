package com.jj.o5wang.student_task

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

import org.json.JSONArray

/**
 * 请求图片ocr
 */
suspend fun AddHomeworkTaskActivity.requestBoxOcr(boxes: JSONArray) =
    HttpManager.instance.apiService().boxOcr(pictureUrl, boxes.toString()).parse()
