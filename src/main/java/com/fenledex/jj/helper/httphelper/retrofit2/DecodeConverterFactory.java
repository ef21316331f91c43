package com.fenledex.jj.helper.httphelper.retrofit2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.taltetia.security.SecurityHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for responses that may come obscured: the body is first handed to the app's
 * native decoder ({@link SecurityHelper#obscure}); when that gives nothing (or can't run) the
 * body is read as plain JSON. Request bodies are Gson's.
 */
public class DecodeConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requests;

    private DecodeConverterFactory(Gson gson) {
        this.gson = gson;
        this.requests = GsonConverterFactory.create(gson);
    }

    public static DecodeConverterFactory create(Gson gson) {
        return new DecodeConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) value -> {
            try {
                String text = value.string();
                String decoded = null;
                try {
                    decoded = SecurityHelper.getInstance().obscure(text, 2, 1);
                } catch (Throwable ignored) {
                }
                return adapter.fromJson(TextUtils.isEmpty(decoded) ? text : decoded);
            } finally {
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return requests.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
