package com.talradex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import strings.StringDecoder;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import guard.StringHolder;
import guard.RuntimeFlags;

public class NetworkProvider {

    @NonNull
    private Call.Factory callFactory;

    @VisibleForTesting
    private final OkHttpClient.Builder httpClientBuilder;
    @NonNull
    private final Context context;

    public interface Callback {
        void onSuccess(Response response);

        void onFailure(String errorMessage);
    }

    public NetworkProvider(@NonNull Context context, @Nullable APIGuard.Callback callback, long timeout, TimeUnit timeUnit) {
        this.context = context;

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(RuntimeFlags.userAgent()))
                .connectTimeout(timeout, timeUnit)
                .readTimeout(timeout, timeUnit)
                .writeTimeout(timeout, timeUnit);

        if (callback != null) {
            httpClientBuilder.addInterceptor(new CertCheckInterceptor(callback));
        }

        // On API 16 to 20, enable TLS 1.1 and 1.2 explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                    .build();
            httpClientBuilder.connectionSpecs(Collections.singletonList(cs));
            try {
                TrustManagerFactory factory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                TrustManager[] trustManagers = factory.getTrustManagers();
                if (trustManagers.length != 1
                        && !(trustManagers[0] instanceof X509TrustManager)) {
                } else {
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                    httpClientBuilder.sslSocketFactory(new ModernTLSSocketFactory(trustManager), trustManager);
                }
            } catch (Exception e) {
            }
        }
        callFactory = httpClientBuilder.build();
    }

    @Nullable
    @VisibleForTesting
    public Response downloadBlocking(@NonNull String url,
                                     @Nullable Map<String, String> headers,
                                     @NonNull Map<String, String> queryParams) throws Throwable {
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl == null || !URLUtil.isNetworkUrl(url)) {
            // the message comes from a method whose name is decoded at runtime
            Method method = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", '$', '\u0001'),
                    String.class, char.class, char.class);
            String message;
            try {
                message = (String) method.invoke(null, "", '\u00a3', '\u0001');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw new IOException(message);
        }
        if (context == null || !isNetworkConnected(context)) {
            Method method = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", 'y', '\u0004'),
                    String.class, char.class, char.class, char.class);
            String message;
            try {
                message = (String) method.invoke(null, "", '~', '\u0017', '\0');
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            throw new IOException(message);
        }
        // build query params
        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl newUrl = urlBuilder.build();

        // build request without caching
        Request request = new Request.Builder()
                .url(newUrl)
                .cacheControl(new CacheControl.Builder().noCache().build())
                .build();

        // headers are optional
        if (headers != null) {
            request = addHeaders(request, headers);
        }

        return executeRequest(request);
    }

    @NonNull
    private Request addHeaders(@NonNull Request request, @NonNull Map<String, String> headers) {
        return request.newBuilder()
                .headers(Headers.of(headers))
                .build();
    }

    @Nullable
    @VisibleForTesting
    public Response executeRequest(@NonNull Request request) throws IOException {

        return callFactory.newCall(request).execute();
    }


    @NonNull
    public Response fetch(@NonNull String url,
                    @Nullable Map<String, String> headers,
                    @NonNull Map<String, String> queryParams) throws Throwable {
        return downloadBlocking(url, headers, queryParams);
    }

    @VisibleForTesting
    public OkHttpClient.Builder getHttpClientBuilder() {
        return this.httpClientBuilder;
    }

    @VisibleForTesting
    public boolean isNetworkConnected(@NonNull Context context) throws Throwable {
        // the service name comes from a method whose name is decoded at runtime
        Method method = StringHolder.class.getMethod(StringDecoder.decodeTwoKeys("", '\u00f6', '\0'),
                String.class, char.class, char.class, char.class);
        String serviceName;
        try {
            serviceName = (String) method.invoke(null, "", '\u0011', '\r', '\u0002');
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(serviceName);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @VisibleForTesting
    public void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }
}
