/*
 * Requests the share homework code for HomeworkCheck2Activity.sStudentId and returns the parsed
 * response.
 */
package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

suspend fun fetchShareHomeworkCode() = parse(HttpManager.instance.apiService().getShareHomeworkCode(HomeworkCheck2Activity.sStudentId))
