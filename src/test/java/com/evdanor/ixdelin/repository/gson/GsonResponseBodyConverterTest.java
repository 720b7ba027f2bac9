package com.evdanor.ixdelin.repository.gson;

import com.evdanor.ixdelin.common.event.MessageState;
import com.evdanor.ixdelin.common.exception.ApiException;
import com.evdanor.ixdelin.entity.base.BaseBean;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.util.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs JSON bodies through the response converter that GsonConverterFactory.createDefault() builds
 * for BaseBean<List<String>>. A statu of 200 or 0 yields the bean with retValues as its data.
 * Other codes, and text that is not JSON, throw ApiException with a code and a message. A
 * subscription to RxBus for MessageState checks that only the 444 error posts an event; it is
 * unsubscribed in finally so it cannot outlive the test.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private static Object convert(String json) throws Exception {
        // The type token fixes the target type; the annotations array is empty and the Retrofit
        // argument is null, so the converter is built without any Retrofit instance.
        Converter<ResponseBody, ?> converter = GsonConverterFactory.createDefault().responseBodyConverter(
                new TypeToken<BaseBean<List<String>>>() {}.getType(), new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void successEnvelopePassesRetValuesThrough() throws Exception {
        BaseBean<List<String>> bean = (BaseBean<List<String>>) convert("{\"statu\":200,\"retValues\":[\"a\",\"b\"]}");
        assertEquals(2, bean.data.size());
        assertEquals("b", bean.data.get(1));
        assertEquals("a", ((BaseBean<List<String>>) convert("{\"statu\":0,\"retValues\":[\"a\"]}")).data.get(0));
    }

    @Test
    public void errorEnvelopeBecomesApiExceptionWithServerCodeAndMessage() throws Exception {
        List<Object> events = new ArrayList<>();
        Subscription sub = RxBus.getInstance().toObservable(MessageState.class).subscribe(events::add);
        try {
            assertApiException("{\"statu\":2003,\"comment\":\"余额不足\"}", 2003, "余额不足");
            assertEquals(0, events.size());
            // an expired token also tells the app, through the bus
            assertApiException("{\"statu\":444,\"comment\":\"token失效\"}", 444, "token失效");
            assertEquals(1, events.size());
            // With no comment field the message becomes 未知异常, and a body that is not JSON maps to
            // code 2008 rather than surfacing a Gson exception.
            assertApiException("{\"statu\":500}", 500, "未知异常");
            assertApiException("not json", 2008, "数据格式异常");
        } finally {
            sub.unsubscribe();
        }
    }

    /**
     * fail() sits inside the try but throws AssertionError, which the ApiException catch does not
     * swallow, so a missing exception is reported.
     */
    private static void assertApiException(String json, int code, String message) throws Exception {
        try {
            convert(json);
            fail("no ApiException for " + json);
        } catch (ApiException e) {
            assertEquals(Integer.valueOf(code), e.getErrorCode());
            assertEquals(message, e.getErrorMessage());
        }
    }
}
