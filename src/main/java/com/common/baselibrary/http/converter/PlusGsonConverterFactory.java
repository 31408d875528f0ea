/*
 * Supplies Retrofit with Gson-based converters. For request bodies it looks up a Gson TypeAdapter
 * for the declared type and hands it, with the parameter and method annotations, to
 * PlusGsonRequestBodyConverter. For responses it passes the raw Type and annotations to
 * PlusGsonResponseBodyConverter. One Gson instance, fixed through the create methods, is shared by
 * every converter the factory builds.
 */
package com.common.baselibrary.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PlusGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@code Gson} for conversion.
     */
    public static PlusGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static PlusGsonConverterFactory create(Gson gson) {
        // Rejecting null here keeps a null Gson out of every converter built later, so the failure
        // shows at setup rather than at the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new PlusGsonConverterFactory(gson);
    }

    private final Gson gson;

    private PlusGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new PlusGsonRequestBodyConverter<>(gson, adapter, parameterAnnotations, methodAnnotations);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                           Annotation[] annotations, Retrofit retrofit) {
        // Unlike the request side, no adapter is looked up here; the converter gets the Type
        // itself and resolves it on its own.
        return new PlusGsonResponseBodyConverter(gson, type, annotations);
    }
}
