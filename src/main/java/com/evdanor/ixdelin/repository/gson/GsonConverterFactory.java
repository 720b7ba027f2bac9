/*
 * Plugs Gson into Retrofit. For each declared body type it asks the Gson instance for a
 * TypeAdapter and wraps it in one of this package's request or response converters. createDefault
 * uses the shared Gson from GsonProvider, so its Boolean, String and exclusion rules apply to
 * every converted body.
 */
package com.evdanor.ixdelin.repository.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;


    /**
     * Private, so instances come only from the two static factory methods. A null Gson fails here
     * at construction instead of on the first conversion.
     */
    private GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public static GsonConverterFactory createDefault() {
        return create(GsonProvider.getGson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations, Retrofit retrofit) {
        // The annotations and Retrofit arguments are ignored; the adapter depends only on the
        // declared type. Adapters registered on the Gson instance take part, e.g. a Boolean field
        // is read with GsonProvider's lenient reader.
        TypeAdapter<?> adapter = gson.getAdapter(
                TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(
                TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
