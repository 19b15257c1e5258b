/*
 * Gives the user tests two ways to set up server state without the app. register posts the same
 * verification-code and registration calls a client would. uploadAvatar puts a PNG in the public
 * bucket and returns its URL. Both go through call, which wraps key-value pairs in a JSON body and
 * fails the test unless the reply's errcode is 0.
 */
package com.fentano.lawyer.user;

import com.fentano.lawyer.ServerTestCase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens of a logged-in user: accounts and files made on the server as other clients would. */
public abstract class UserTestCase extends ServerTestCase {

    /** Registers an account on the server as a client would (method registerLawyer/registerLawFirm). */
    void register(String method, String mobile, String... fields) throws Exception {
        // A code is requested first so the server has one to return from lastCode for this mobile.
        call("getVerificationCode", "type", "1", "mobile", mobile);
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        // The password is always password1, which the tests then pass to login.
        all.addAll(Arrays.asList("mobile", mobile, "vcode", server.lastCode(mobile), "password", "password1",
                "repassword", "password1"));
        call(method, all.toArray(new String[0]));
    }

    /** Uploads a PNG to the public bucket as the Qiniu SDK would; returns its URL (domain/key). */
    String uploadAvatar(String key) throws Exception {
        // The token reply gives both the upload token and the domain that the returned URL starts
        // with.
        JsonObject token = call("getQiNiuToken", "key", "fentano-public").getAsJsonObject("data");
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token.get("token").getAsString()).addFormDataPart("key", key)
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("image/png"), PNG)).build();
        // Posts to the server root; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url()).post(form).build())
                .execute()) {
            assertTrue(response.isSuccessful());
        }
        // For example, uploadAvatar("lawyer.png") returns the domain followed by /lawyer.png.
        return token.get("domain").getAsString() + "/" + key;
    }

    private JsonObject call(String method, String... kv) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("appid", "302");
        body.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        body.addProperty("sign", "-");
        // kv alternates keys and values; an odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The whole reply is the failure message, so a refused call shows the server's error.
            assertEquals(reply.toString(), 0, reply.get("errcode").getAsInt());
            return reply;
        }
    }
}
