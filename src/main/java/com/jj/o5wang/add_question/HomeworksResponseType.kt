/*
 * Captures HttpResponse<Homeworks> as a full generic type for JSON parsing.
 */
package com.jj.o5wang.add_question

import com.google.gson.reflect.TypeToken
import com.jj.o5wang.http.HttpResponse

class HomeworksResponseType : TypeToken<HttpResponse<Homeworks>>(){
}
