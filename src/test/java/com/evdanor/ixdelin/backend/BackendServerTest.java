/*
 * Starts a BackendServer before each test, sends real OkHttp requests through the proxy selector
 * it supplies, and stops it afterwards. One test checks that bootAuth signs in only the account
 * set on the server, and that the favourites list answers 444 before that sign-in and 200 after
 * it. The other test checks that each channel's programme list for today is dated today and adds
 * up to exactly one day. Each response body is parsed as a JSON object whose statu field carries
 * the result code.
 */
package com.evdanor.ixdelin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The backend stand-in, reached as the JVM's proxy would reach it: sign-in rules and today's programme files. */
public class BackendServerTest {
    private BackendServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Requests name their real hosts in the URL, and the server's proxy selector sends them to
        // it, so the client needs no other network setup.
        client = new OkHttpClient.Builder().proxySelector(server.proxySelector()).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlyTheKnownBoxSignsInAndOnlyASignedInBoxGetsItsFavourites() throws Exception {
        server.setAccount("box-1");
        // A box other than the configured account is refused with 1001. The favourites request
        // made before any successful sign-in gets 444 even for the right UserId.
        assertEquals(1001, bootAuth("box-2").get("statu").getAsInt());
        assertEquals(444, get("http://203.0.113.10:8092/user/GetChannelCollectList?UserId=box-1").get("statu").getAsInt());

        JsonObject auth = bootAuth("box-1");
        assertEquals(200, auth.get("statu").getAsInt());
        assertEquals("box-1", auth.getAsJsonObject("retValues").get("account").getAsString());
        assertEquals(200, get("http://203.0.113.10:8092/user/GetChannelCollectList?UserId=box-1").get("statu").getAsInt());
    }

    @Test
    public void todaysProgrammesFillTheDayForEveryChannel() throws Exception {
        // LocalDate.now() prints as yyyy-MM-dd, which both names the programme file and must equal
        // each programme's startdate below.
        JsonArray shows = get("http://203.0.113.10:8092/channel/programs/" + LocalDate.now() + ".json").getAsJsonArray("retValues");
        for (JsonElement channel : shows) {
            long seconds = 0;
            for (JsonElement p : channel.getAsJsonObject().getAsJsonArray("toDay")) {
                assertEquals(LocalDate.now().toString(), p.getAsJsonObject().get("startdate").getAsString());
                seconds += p.getAsJsonObject().get("duration").getAsLong();
            }
            // Durations are in seconds, and 24 * 3600 = 86400, so a gap or an overlap in any
            // channel's day makes the sum differ and fails the test.
            assertEquals(24 * 3600, seconds);
        }
    }

    private JsonObject bootAuth(String uwbCode) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"deviceID\":\"00:11:22:33:44:55\",\"mac\":\"00:11:22:33:44:55\",\"uwbCode\":\"" + uwbCode + "\"}");
        return call(new Request.Builder().url("http://203.0.113.11:8093/aaa/bootAuth?apkVersion=3502&apkCode=3502").post(body).build());
    }

    private JsonObject get(String url) throws Exception {
        return call(new Request.Builder().url(url).build());
    }

    private JsonObject call(Request request) throws Exception {
        // try-with-resources closes the response once its body has been read; a body that is not a
        // JSON object makes the parse throw and fails the test.
        try (Response response = client.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
