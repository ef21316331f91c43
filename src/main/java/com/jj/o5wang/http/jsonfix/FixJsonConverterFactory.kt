package com.jj.o5wang.http.jsonfix

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converter factory of the JSON bodies: responses go through FixJsonResponseBodyConverter (which
 * first tries the native de-obfuscation, then plain JSON), requests through
 * FixJsonRequestBodyConverter.
 */
class FixJsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return FixJsonResponseBodyConverter(adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return FixJsonRequestBodyConverter(gson, adapter)
    }

    companion object {
        fun create(gson: Gson = Gson()): FixJsonConverterFactory = FixJsonConverterFactory(gson)
    }
}
