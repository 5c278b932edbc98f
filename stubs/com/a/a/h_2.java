// Stands in for Glide 3's Glide/RequestManager (obfuscated com.a.a.h_2): fetches images over HttpURLConnection on an executor, decodes them with BitmapFactory and hands them to their target on the main thread.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.a.a.d.d.a.m;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class h_2 {

    private static h_2 instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The target of the load running for each view; touched on the main thread only. */
    private final Map<ImageView, com.a.a.h.b.d> pending = new WeakHashMap<>();

    private h_2() {
    }

    /** The loader. */
    public static synchronized h_2 a(Context context) {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    /** The loader that requests are made with. */
    public static h_2 c(Context context) {
        return a(context);
    }

    /** Cancels the view's load, if any, and empties the view. */
    public static void a(ImageView view) {
        com.a.a.h.b.d target = instance == null ? null : instance.pending.remove(view);
        if (target != null) {
            target.b(null);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** A request for the image at this URL. */
    public d_2<String> a(String url) {
        return new d_2<>(this, url);
    }

    /**
     * Shows the placeholder, fetches and decodes the image off the main thread (at least width x height
     * when both are above 0) and hands it, or the failure, to the target on the main thread, unless a
     * later load or a clear took the view meanwhile.
     */
    void load(Object model, Drawable placeholder, int width, int height, com.a.a.h.b.d target) {
        ImageView view = target.getView();
        com.a.a.h.b.d previous = pending.put(view, target);
        if (previous != null) {
            previous.b(null);
        }
        target.a(placeholder);
        String url = String.valueOf(model);
        executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = fetch(url, width, height);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (pending.get(view) != target) {
                    return;
                }
                pending.remove(view);
                if (result != null) {
                    target.a(new m(result), null);
                } else {
                    target.a(failure, placeholder);
                }
            });
        });
    }

    private static Bitmap fetch(String url, int width, int height) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        byte[] data;
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        return bitmap;
    }
}
