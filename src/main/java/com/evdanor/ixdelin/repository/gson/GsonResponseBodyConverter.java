/*
 * Converts a Retrofit response body into the declared type after checking the server's status
 * envelope. The body is read once into a string and first parsed as HttpStatus to decide whether
 * to throw an ApiException. Only when that check passes is the same text decoded again with the
 * type's adapter. A token-invalid status also posts a MessageState on RxBus before the exception
 * is thrown.
 */
package com.evdanor.ixdelin.repository.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.evdanor.ixdelin.common.event.MessageState;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.entity.base.HttpStatus;
import com.ixdelin.util.RxBus;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset utf8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the whole stream, so every step after this works on this copy of the
        // text.
        String json = value.string();
        checkStatus(value, json);
        MediaType contentType = value.contentType();
        // Re-encodes the text with the charset from the content type, falling back to UTF-8 when
        // none is given. The reader below uses the same charset, so it decodes back to the same
        // characters.
        Charset charset = contentType != null ? contentType.charset(utf8) : utf8;
        ByteArrayInputStream bais = new ByteArrayInputStream(json.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bais, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }

    /**
     * 根据接口返回的状态校验实体bean数据
     */
    private void checkStatus(ResponseBody value, String json) {
        // Outcomes: empty text, unparseable JSON or a null parse give code 2008. A non-normal
        // status with a status code gives that code with the comment, or with a fixed
        // unknown-error message when the comment is empty. A non-normal status without a code
        // gives 2008. A normal status returns without throwing.
        if (!TextUtils.isEmpty(json)) {
            HttpStatus httpStatus = null;
            try {
                httpStatus = gson.fromJson(json, HttpStatus.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                throw new ApiException(2008, "数据格式异常");
            }

            if (null == httpStatus)
                throw new ApiException(2008, "数据格式异常");

            if (!httpStatus.isStatusNormal()) {
                value.close();//关闭流
                // The event is posted before any exception is thrown, so listeners learn of the
                // invalid token even though the caller only sees the ApiException.
                if (httpStatus.isTokenInvalid()) {
                    RxBus.getInstance().post(new MessageState());
                }
                if (null != httpStatus.status && !TextUtils.isEmpty(httpStatus.comment)) {
                    throw new ApiException(httpStatus.status, httpStatus.comment);
                } else if (null != httpStatus.status && TextUtils.isEmpty(httpStatus.comment)) {
                    throw new ApiException(httpStatus.status, "未知异常");
                }

                throw new ApiException(2008, "数据格式异常");
            }
        } else {
            throw new ApiException(2008, "数据格式异常");
        }
    }

}
