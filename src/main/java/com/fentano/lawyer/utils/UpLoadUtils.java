/*
 * Shrinks images while decoding them, and uploads files to Qiniu storage. Each upload result goes
 * to UploadCallback, either as a domain/key URL or as the failing key with its response info.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentano.frame.okhttp.RetrofitManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * 图片压缩与七牛上传
 */
public class UpLoadUtils {

    public interface UploadCallback {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    /**
     * 按目标宽高压缩读取图片
     */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while the image, halved again, still covers both targets. For
        // example, 4000x3000 with a 800x600 target gives 2, then 4, and stops because 500 is below
        // 800, so it decodes about 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= width && options.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 上传到七牛，成功后回调 domain/key
     */
    public static void uploadQiniu(String filePath, String key, String token, final String domain,
                                   Context context, final UploadCallback callback) {
        String host = RetrofitManager.address("https://upload.qiniup.com");
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.substring(host.indexOf("://") + 3)}))
                .useHttps(host.startsWith("https"))
                .build();
        // The upload is asynchronous: this returns at once and the handler reports the outcome
        // later, so the callback must not be null.
        new UploadManager(config).put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callback.success(domain + "/" + key);
                } else {
                    callback.fail(key, info);
                }
            }
        }, null);
    }
}
