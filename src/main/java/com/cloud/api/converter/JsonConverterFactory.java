/*
 * Turns each HTTP reply body into an object of the exact type a Retrofit method declares, using
 * Gson. Retrofit asks the factory for a converter per method. The factory builds a Gson adapter
 * for the full generic type, so the payload inside a generic envelope is parsed into its own
 * element type as well.
 */
package com.cloud.api.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads reply bodies as JSON into the full generic type (the ApiRequest envelope).
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * One Gson instance is shared by every converter this factory creates.
     */
    private final Gson gson = new Gson();

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    static class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

        final TypeAdapter<T> adapter;

        JsonResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                // Closing in finally frees the reply body even when parsing throws.
                body.close();
            }
        }
    }
}
