/*
 * Turns an HttpRequest into an OkHttp call and delivers the outcome to the request's callback.
 * execute builds the OkHttp request and a per-request client, then enqueues the call, so replies
 * reach the callback on OkHttp's dispatcher threads rather than the caller's. A malformed url,
 * body or pin is reported to onError synchronously before any network use. executeDelayed runs
 * execute later on one shared daemon thread. A request without a callback still runs, and its
 * outcome is dropped.
 */
package com.evdedex.infra.network.http;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.request.HttpRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs HttpRequests asynchronously. A 2xx reply goes to the request's onSuccess with the body
 * text; any other reply goes to onError, with the status and the body in the message
 * ("... body:<text>"), and so do network failures.
 */
public final class HttpHandler {

    private static final String TAG = "HttpHandler";
    /**
     * Per-request clients come from newBuilder, so they share this client's connection pool and
     * dispatcher and change only the timeout and pins.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    /**
     * One daemon thread runs delayed requests in order of their due times and does not keep the
     * process alive.
     */
    private static final ScheduledExecutorService DELAYED = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LP-HttpHandler-delayed");
        thread.setDaemon(true);
        return thread;
    });

    private HttpHandler() {
    }

    public static void execute(HttpRequest request) {
        Request okRequest;
        OkHttpClient client;
        try {
            okRequest = buildRequest(request);
            client = buildClient(request, okRequest.url());
        } catch (IllegalArgumentException e) {
            LPLog.INSTANCE.w(TAG, "Invalid request " + request.getMethod() + " " + request.getUrl(), e);
            notifyError(request, e);
            return;
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body, which releases the connection even when the
                // callback throws.
                try (ResponseBody body = response.body()) {
                    // A null body counts as empty text, so a success without one calls onSuccess
                    // with an empty string.
                    String text = body == null ? "" : body.string();
                    // isSuccessful is true for status codes 200 through 299 only.
                    if (response.isSuccessful()) {
                        ICallback<String, Exception> callback = request.getCallback();
                        if (callback != null) {
                            callback.onSuccess(text);
                        }
                    } else {
                        // Example: a 404 whose body is {} gives the message "Request GET <url>
                        // failed with status 404 body:{}".
                        notifyError(request, new Exception("Request " + request.getMethod() + " " + request.getUrl()
                                + " failed with status " + response.code() + " body:" + text));
                    }
                } catch (IOException e) {
                    // Reading the body can fail partway through, and that failure also goes to
                    // onError instead of onSuccess.
                    notifyError(request, e);
                }
            }
        });
    }

    /** Runs the request after delayMillis milliseconds. */
    public static void executeDelayed(HttpRequest request, int delayMillis) {
        DELAYED.schedule(() -> execute(request), delayMillis, TimeUnit.MILLISECONDS);
    }

    private static Request buildRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        HttpRequestBody requestBody = request.getBody();
        if (requestBody != null) {
            MediaType type = MediaType.parse(requestBody.getContentType());
            Object content = requestBody.get();
            // A byte[] content is sent as is, and anything else as its String.valueOf text, so the
            // JSON bodies send their toString output. An unparseable content type gives a null
            // media type.
            body = content instanceof byte[]
                    ? RequestBody.create((byte[]) content, type)
                    : RequestBody.create(String.valueOf(content), type);
        } else if (!"GET".equals(request.getMethod())) {
            // OkHttp rejects POST and PUT without a body, so every non-GET request lacking one
            // sends an empty body.
            body = RequestBody.create(new byte[0], null);
        }
        return builder.method(request.getMethod(), body).build();
    }

    private static OkHttpClient buildClient(HttpRequest request, HttpUrl url) {
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder()
                .callTimeout(request.getTimeout(), TimeUnit.MILLISECONDS);
        List<String> keys = request.getCertificatePinningKeys();
        if (keys != null && !keys.isEmpty()) {
            CertificatePinner.Builder pinner = new CertificatePinner.Builder();
            for (String key : keys) {
                // Each pin is bound to the request's host, and a bare hash gets the sha256/
                // prefix, so "abc=" becomes "sha256/abc=". If the certificate chain matches no
                // pin, the call fails into onFailure.
                pinner.add(url.host(), key.startsWith("sha256/") || key.startsWith("sha1/") ? key : "sha256/" + key);
            }
            builder.certificatePinner(pinner.build());
        }
        return builder.build();
    }

    private static void notifyError(HttpRequest request, Exception e) {
        ICallback<String, Exception> callback = request.getCallback();
        if (callback != null) {
            callback.onError(e);
        }
    }
}
