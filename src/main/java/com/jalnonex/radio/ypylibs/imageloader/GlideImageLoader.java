package com.jalnonex.radio.ypylibs.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CircleTransform;

/**
 * Shows the placeholder at once, then fetches and decodes the image off the main thread. The
 * placeholder stays when the image can't be had; a view that was given another URL meanwhile
 * keeps that one.
 */
public class GlideImageLoader {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void displayImage(Context context, ImageView imageView, String url, int placeholder) {
        displayImage(context, imageView, url, null, placeholder);
    }

    public static void displayImage(Context context, final ImageView imageView, final String url, final CircleTransform transform, int placeholder) {
        imageView.setImageResource(placeholder);
        imageView.setTag(url);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && transform != null) bitmap = transform.transform(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap image = bitmap;
            if (image != null) {
                MAIN.post(() -> {
                    if (url.equals(imageView.getTag())) imageView.setImageBitmap(image);
                });
            }
        });
    }
}
