/*
 * Runs one prepared GET against the reviews server and hands the decoded answer, or a
 * ConversationsException, to a callback on the main thread. BVConversationsClient creates it with
 * a base address, a path with query, and the response class. loadAsync checks the base address,
 * then runs the request on a shared pool of daemon threads, decodes it with a shared Gson and
 * posts the result to the main looper. cancel only sets a flag, which is read before the request
 * starts and again before the callback runs, so a cancelled request may still finish its HTTP
 * exchange.
 */
package com.valdelio.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A prepared reviews request; loads once, unless cancelled first. The GET runs on a background
 * thread and its JSON answer, or its failure, reaches the callback on the main thread.
 */
public final class LoadCallDisplay<R> {
    /**
     * The pool is shared by all calls, adds threads as requests overlap and reuses idle ones;
     * daemon threads keep a pending call from holding the JVM open.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "bvsdk-call");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The date pattern matches the server's submission dates with an offset such as +02:00 or Z; a
     * date in another form makes Gson throw, and the whole call fails.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create();

    private final String baseUrl;
    private final String pathAndQuery;
    private final Class<R> type;
    /**
     * Volatile because cancel may run on one thread while the background task and the posted
     * callback read the flag on others.
     */
    private volatile boolean cancelled;

    LoadCallDisplay(String baseUrl, String pathAndQuery, Class<R> type) {
        this.baseUrl = baseUrl;
        this.pathAndQuery = pathAndQuery;
        this.type = type;
    }

    public void loadAsync(ConversationsDisplayCallback<R> callback) {
        if (cancelled) return;
        // A null or empty base fails at once on the caller's thread, and nothing is queued on the
        // executor.
        if (baseUrl == null || baseUrl.isEmpty()) {
            callback.onFailure(new ConversationsException("no reviews server configured (" + BVConversationsClient.URL_PROPERTY + ")"));
            return;
        }
        // The Handler is tied to the main looper, whichever thread called loadAsync.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            R response = null;
            ConversationsException failure = null;
            try {
                // Trailing slashes are stripped so a base ending in "/api//" becomes "/api" before
                // "/reviews?productId=..." is appended, giving a single slash.
                String url = baseUrl.replaceAll("/+$", "") + pathAndQuery;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    // Integer division groups status codes by class: 200 and 204 give 2 and their
                    // body is read; 304 gives 3 and 404 gives 4, and both fail without reading the
                    // body.
                    if (code / 100 != 2) {
                        failure = new ConversationsException("Reviews server answered " + code + " for " + url);
                    } else {
                        try (InputStream in = connection.getInputStream()) {
                            response = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Catches malformed addresses, I/O errors and Gson parse errors alike; the message
                // carries the cause's toString.
                failure = new ConversationsException("Reviews call failed: " + e);
            }
            final R result = response;
            final ConversationsException error = failure;
            main.post(() -> {
                // A cancel that arrives while the request runs still suppresses the callback here.
                if (cancelled) return;
                if (error != null) callback.onFailure(error);
                else callback.onSuccess(result);
            });
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
