/*
 * Stand-in for the backend's Qiniu storage (part of the FentanoServer stand-in; the real storage can't be had):
 * upload tokens naming a bucket, the SDK's form upload (multipart POST with fields token, key, file,
 * crc32, x:...), files served back at domain/key, private files only with a signed ?e=&token= URL.
 */
package com.fentano.server;

import static com.fentano.server.FentanoServer.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class QiniuStore {
    static final String PRIVATE_BUCKET = "fentano-private";
    static final Pattern FIELD_NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");

    private final FentanoServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> buckets = new HashMap<>();

    QiniuStore(FentanoServer server) {
        this.server = server;
    }

    /** getQiNiuToken: an upload token in Qiniu's shape "ak:sign:base64url(policy)", policy {scope, deadline}. */
    Map<String, String> token(String bucket) {
        String policy = GSON.toJson(map("scope", bucket, "deadline", System.currentTimeMillis() / 1000 + 3600));
        String encoded = b64url(policy.getBytes(StandardCharsets.UTF_8));
        return map("token", "fentano-ak:" + md5(server.secret + encoded) + ":" + encoded, "domain", server.url());
    }

    /** getQiNiuImgUrl: domain/key?e=<expiry>&token=<download token>; the key keeps its one dot (the ext). */
    Map<String, String> privateUrl(String pic) {
        String key = keyOf(pic);
        long e = System.currentTimeMillis() / 1000 + 3600;
        return map("url", server.url() + "/" + key + "?e=" + e + "&token=" + downloadToken(key, e));
    }

    private static String keyOf(String pic) {
        HttpUrl url = HttpUrl.parse(pic);   // a stored url (domain/key) or a bare key
        return url == null ? pic : String.join("/", url.pathSegments());
    }

    private String downloadToken(String key, long e) {
        return "fentano-ak:" + md5(server.secret + key + ":" + e);
    }

    /** The form upload. Replies {"hash","key"} or, as Qiniu does, {"error"} with an HTTP error status. */
    MockResponse upload(String contentType, byte[] body) {
        Map<String, byte[]> parts = multipart(contentType, body);
        byte[] file = parts.get("file");
        String token = text(parts.get("token"));
        if (file == null || token == null) {
            return error(400, "file or token not specified");
        }
        String[] t = token.split(":");
        if (t.length != 3 || !t[1].equals(md5(server.secret + t[2]))) {
            return error(401, "bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return error(401, "expired token");
        }
        String crc = text(parts.get("crc32"));
        if (crc != null) {
            CRC32 c = new CRC32();
            c.update(file);
            if (!crc.equals(String.valueOf(c.getValue()))) {
                return error(406, "crc32 not match");
            }
        }
        String hash = etag(file);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        synchronized (this) {
            files.put(key, file);
            buckets.put(key, policy.get("scope").getAsString());
        }
        return json(200, GSON.toJson(map("hash", hash, "key", key))).setHeader("X-Reqid", hash);
    }

    /** GET /<key>: the stored bytes; a private bucket's only with a valid, unexpired e/token. */
    synchronized MockResponse download(HttpUrl url) {
        String key = String.join("/", url.pathSegments());
        if (!files.containsKey(key)) {
            return error(404, "file not found");
        }
        if (PRIVATE_BUCKET.equals(buckets.get(key))) {
            long e = number(url.queryParameter("e"), 0);
            if (e < System.currentTimeMillis() / 1000 || !downloadToken(key, e).equals(url.queryParameter("token"))) {
                return error(401, "bad token");
            }
        }
        String lower = key.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(files.get(key)));
    }

    synchronized byte[] bytes(String key) {
        return files.containsKey(key) ? files.get(key).clone() : null;
    }

    private static MockResponse error(int status, String message) {
        return json(status, GSON.toJson(map("error", message)));
    }

    /** The parts of a multipart/form-data body by field name (bytes kept as sent). */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps every byte to one char and back, so a file's bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("\r\n--" + Pattern.quote(boundary))) {
            if (part.startsWith("--" + boundary)) {
                part = part.substring(boundary.length() + 2);
            }
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            Matcher m = FIELD_NAME.matcher(part.substring(0, head));
            if (m.find()) {
                parts.put(m.group(1), part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** Qiniu's etag for a file under 4 MB: base64url(0x16 + sha1); used for any size here. */
    static String etag(byte[] data) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] out = new byte[21];
            out[0] = 0x16;
            System.arraycopy(sha1, 0, out, 1, 20);
            return b64url(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64url(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }
}
