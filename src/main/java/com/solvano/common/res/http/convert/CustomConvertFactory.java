/*
 * Retrofit converter factory that overrides only response conversion. Each target type gets its
 * own converter, and all of them share this factory's single Gson instance.
 */
package com.solvano.common.res.http.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应交给 CustomGsonResponseBodyConverter, 先检查结果码
 */
public class CustomConvertFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static CustomConvertFactory create() {
        return new CustomConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get(type) keeps the full declared type, including generic arguments, so Gson
        // builds an adapter for the nested types as well.
        return new CustomGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
