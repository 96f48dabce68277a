/*
 * Loads network images into ImageViews. A cached bitmap for the same address and size shows at
 * once; otherwise the placeholder shows while one of three worker threads downloads and subsamples
 * the image, and the result is cached and set on the main thread. A tag on the view holds the
 * latest requested address, so a late result for an address the view no longer wants is cached but
 * not shown.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.DataRequestUtil;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a placeholder, then downloads the image off the main thread, decodes it near the asked
 * size and shows it, unless the view was given another address meanwhile.
 */
public class ImageLoaderUtil {
    public static final int loading_50 = R.drawable.loading_50;
    public static final int loading_400 = R.drawable.loading_400;
    public static final int default_avatar = R.drawable.default_avatar;

    /**
     * Three threads are shared by every load, and further requests queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Holds up to 32 bitmaps, since each entry counts as one by default.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public static void loadingImg(Context context, String url, ImageView view) {
        loadingImg(context, url, view, loading_50, 0, 0);
    }

    public static void loadingImg(Context context, String url, ImageView view, int width, int height) {
        loadingImg(context, url, view, loading_50, width, height);
    }

    public static void loadingImg(Context context, final String url, final ImageView view, int placeholder,
                                  final int width, final int height) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.image_loader_url, url);
        // The size is part of the key, so one address asked at 100x50 and at 0x0 is cached
        // separately.
        final String key = url + "@" + width + "x" + height;
        Bitmap cached = TextUtils.isEmpty(url) ? null : cache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url, width, height);
                // A failed download or decode leaves the placeholder in place.
                if (bitmap == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cache.put(key, bitmap);
                        // The tag check keeps a recycled view from showing an image for an address
                        // it was given earlier.
                        if (TextUtils.equals(url, (String) view.getTag(R.id.image_loader_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url, int width, int height) {
        try {
            byte[] data = DataRequestUtil.read(new URL(url).openStream());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // Doubles the sample size while halving again still meets both asked sizes: 1000x800
            // asked at 200x200 goes 1, 2, 4 and decodes at 250x200, and a zero size keeps the full
            // size.
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }
}
