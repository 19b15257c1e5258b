/*
 * Loads images from URLs into ImageViews with Glide, through one shared instance. An image is
 * drawn as loaded, center-cropped, or cut into a circle by CircleTransform. CircleTransform takes
 * the middle square of the decoded bitmap and paints it through a circular shader onto a
 * transparent bitmap.
 */
package com.fentano.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载
 */
public class GlideUtil {

    /**
     * Created eagerly and holds no state, so all callers share it.
     */
    private static GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    /**
     * 圆形图片
     */
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        // A new transform is made on each call, but every one reports the same id.
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * @param centerCrop 是否裁剪填满
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // For a 200x100 bitmap, size is 100, x is 50 and y is 0, so the middle 100x100 square
            // is kept.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);
            // The output is size by size, taken from the source's shorter side rather than from
            // outWidth and outHeight. An ARGB_8888 bitmap starts transparent, so the corners
            // outside the circle stay clear.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The circle has radius size/2 and sits at the square's center, so it touches all four
            // edges.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so results from different CircleTransform
            // instances share that key part.
            return "circle";
        }
    }
}
