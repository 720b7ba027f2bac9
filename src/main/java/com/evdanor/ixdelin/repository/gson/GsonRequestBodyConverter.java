/*
 * Turns an outgoing Retrofit body object into a JSON RequestBody. It writes the object with the
 * TypeAdapter chosen by the factory into an in-memory buffer and labels the result as UTF-8 JSON.
 */
package com.evdanor.ixdelin.repository.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import retrofit2.Converter;

/**
 * Converter注册给Retrofit，由Retrofit使用Converter将实体类转换为请求参数，这里的实现是将其转为json型的请求参数<br/>
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        // newJsonWriter applies this Gson instance's writer settings, such as how nulls are
        // handled, on top of the raw character stream.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes both the JsonWriter and the OutputStreamWriter into the buffer. Reading
        // the buffer before this could miss bytes still held in the writers.
        jsonWriter.close();
        // readByteString takes everything written, so the body is a fixed byte sequence that
        // OkHttp can send again on a retry.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
