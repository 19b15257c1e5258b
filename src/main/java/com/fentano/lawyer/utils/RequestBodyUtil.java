/*
 * Builds signed JSON request bodies for OkHttp. Both builders add fixed fields and a timestamp in
 * seconds to the caller's map; getRequest also adds the stored user's token. The map is then
 * signed with getSign and serialised with Gson. The signature is an MD5 over the sorted key=value
 * pairs plus a key derived from the timestamp, so every field must be in place before signing. MD5
 * hex and Base64 string helpers are also kept here.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;

import com.google.gson.Gson;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    /**
     * Returns null for a null map. The map passed in is changed in place, so it still carries the
     * added fields after the call.
     */
    public static RequestBody getRequest(ArrayMap<String, String> arrayMap, Context context) {
        RequestBody body = null;
        String json;

        UserDB userDB = new UserDB(context);
        UserLawFirmBean userLawfirm = userDB.getLawFirmUser();
        UserLawyerBean userLawyer = userDB.getLawyerUser();

        Gson gson = new Gson();
        if (arrayMap != null) {
            arrayMap.put("sign_method", "1");
            arrayMap.put("appid", "302");
            arrayMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            if (userLawfirm != null){
                arrayMap.put("token",userLawfirm.getToken());
            }
            // Written after the law-firm token, so the lawyer token wins when both users are
            // stored.
            if (userLawyer != null){
                arrayMap.put("token",userLawyer.getToken());
            }
            // The signature is computed last so that it covers every other field; it is added
            // afterwards and is therefore not part of its own input.
            arrayMap.put("sign", getSign(arrayMap));
            json = gson.toJson(arrayMap);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        return body;
    }

    /**
     * Works like getRequest but adds no token field.
     */
    public static RequestBody getRequestWithoutToken(ArrayMap<String, String> arrayMap, Context context) {
        RequestBody body = null;
        String json;

        UserDB userDB = new UserDB(context);
        userDB.getLawFirmUser();
        userDB.getLawyerUser();

        Gson gson = new Gson();
        if (arrayMap != null) {
            arrayMap.put("sign_method", "1");
            arrayMap.put("appid", "302");
            arrayMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            arrayMap.put("sign", getSign(arrayMap));
            json = gson.toJson(arrayMap);
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        return body;
    }

    /**
     * Sorts keys ascending by String.compareTo and joins them as key=value&, then appends
     * key=md5("302" + timestamp) and hashes the whole string. Example: {appid=302, sign_method=1,
     * timestamp=100} gives md5("appid=302&sign_method=1&timestamp=100&key=" + md5("302100")). A
     * missing timestamp is concatenated as "null".
     */
    public static String getSign(ArrayMap<String, String> arrayMap) {
        StringBuilder signValue = new StringBuilder();
        ArrayList<String> list = new ArrayList<>();
        for (String name : arrayMap.keySet()) {
            list.add(name);
        }
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2) > 0 ? 1 : -1;
            }
        });
        for (int i = 0; i < list.size(); i++) {
            signValue.append(list.get(i) + "=" + arrayMap.get(list.get(i)) + "&");
        }
        signValue.append("key=" + md5("302" + arrayMap.get("timestamp")));
        return md5(signValue.toString());
    }

    // 计算给定字符串的MD5摘要
    public static String md5(String string) {
        // Null or empty input yields an empty string, as does a missing MD5 algorithm.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuffer result = new StringBuffer();
            for (byte b : bytes) {
                int temp = b;
                // Bytes are signed, so adding 256 maps -128..-1 to 128..255, and values under 16
                // get a leading zero. Each byte thus gives two lowercase hex digits, for example
                // -1 gives ff and 10 gives 0a, making 32 characters in all.
                if (temp < 0) {
                    temp = temp + 256;
                }
                if (temp < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(temp));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将字符串进行base64编码
     *
     * @param source 原字符串
     * @return 编码后字符串
     */
    public static String getBase64(String source) {
        String ret = null;
        String charset = "utf-8";
        byte[] bt = null;
        try {
            bt = source.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (bt != null) {
            // Output from Base64.DEFAULT contains line breaks, including a trailing newline.
            ret = new String(Base64.encode(bt, Base64.DEFAULT));
        }
        return ret;
    }

    /**
     * 将base64字符串解码
     *
     * @param base64Code base64字符串
     * @return 解码后字符串
     */
    public static String getFromBase64(String base64Code) {
        String ret = null;
        byte[] bt = null;
        // A null input returns null.
        if (base64Code != null) {
            bt = base64Code.getBytes();
        }
        if (bt != null) {
            ret = new String(Base64.decode(bt, Base64.DEFAULT));
        }
        return ret;
    }

    /**
     * Uses the same signing scheme as getSign for maps with non-string values; each value is
     * appended through its string form.
     */
    public static String getMessageSign(ArrayMap<String, Object> arrayMap) {
        StringBuilder signValue = new StringBuilder();
        ArrayList<String> list = new ArrayList<>();
        for (String name : arrayMap.keySet()) {
            list.add(name);
        }
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2) > 0 ? 1 : -1;
            }
        });
        for (int i = 0; i < list.size(); i++) {
            signValue.append(list.get(i) + "=" + arrayMap.get(list.get(i)) + "&");
        }
        signValue.append("key=" + md5("302" + arrayMap.get("timestamp")));
        return md5(signValue.toString());
    }
}
