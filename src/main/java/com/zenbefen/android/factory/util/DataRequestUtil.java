/*
 * Each request runs on a shared pool of four worker threads, and its outcome is posted back to the
 * main looper through a Handler, so listeners may touch views. One instance serves the whole app.
 * The static read also loads whole streams for other callers, such as ConfigureUtils reading the
 * config file.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbefen.android.util.HGLNet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests of the API: an HTTP GET off the main thread, answered on the main thread. A reply with
 * an HTTP error status, or a request that fails, goes to the error listener; either listener may
 * be null.
 */
public class DataRequestUtil {
    /**
     * At most four requests run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final DataRequestUtil instance = new DataRequestUtil();

    /**
     * The context is not used; every caller gets the same instance.
     */
    public static DataRequestUtil getInstance(Context context) {
        return instance;
    }

    public void request(final String url, final HGLNet.SuccessResponseListener successListener,
                        final HGLNet.ErrorResponseListener errorListener) {
        // The Handler is made on the calling thread but is bound to the main looper, so the
        // listeners run on the main thread whichever thread called request.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Ten seconds to connect and fifteen for each read; a timeout throws and so
                    // ends in the error listener.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(15000);
                    int code = connection.getResponseCode();
                    // getResponseCode sends the request. A status of 400 or more, for example 404,
                    // gives "HTTP 404" without the body being read.
                    if (code >= 400) {
                        error = "HTTP " + code;
                    } else {
                        response = new String(read(connection.getInputStream()), "UTF-8");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // String.valueOf turns a null message into "null", so error is not null here
                    // and the failure still reaches the error listener.
                    error = String.valueOf(e.getMessage());
                }
                final String finalResponse = response;
                final String finalError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null error is what marks success; the response text may still be
                        // empty.
                        if (finalError == null) {
                            if (successListener != null) {
                                successListener.successResponse(finalResponse);
                            }
                        } else if (errorListener != null) {
                            errorListener.errorResponse(finalError);
                        }
                    }
                });
            }
        });
    }

    /**
     * All of the stream's bytes; the stream is closed.
     */
    public static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Copies up to 8 KB at a time until read returns no more bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
