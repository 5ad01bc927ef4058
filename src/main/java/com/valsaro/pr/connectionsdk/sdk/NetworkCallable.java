/*
 * Performs one HTTP request through HttpURLConnection, retries it after a backoff delay, and
 * returns the outcome as a NetworkResponse. call() drives the retry loop around executeRequest.
 * executeRequest opens the URL, applies method, timeouts, headers and body settings through
 * prepare, and writes any payload with postStream. It then uses the status code to choose the
 * success, error or exception path. Subclasses turn the open connection into a typed result in
 * getData, usually through getDataBytes or getJson. The fluent setters must fill url, payload,
 * headers and backoff before call(); terminate() from another thread ends a pending backoff wait.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.net.PercentEscaper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.exception.BadHttpResponseException;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpClientErrors;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpServerErrors;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.connectionsdk.sdk.util.Curl;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable type, so call() can return NetworkResponse<T> as a covariant
 * override.
 */
public abstract class NetworkCallable<T> implements Callable {

    /**
     * Sets only the initial capacity of the buffer in getDataBytes; the buffer grows past it for
     * larger bodies.
     */
    public static int bufferSize = 65536;
    public static final int[] retryCodes = new int[]{502, 405, 408, 400, 413, 403, 200, 410, 301, 408, 204, 504, 411, 414, 404, 205};
    /**
     * Static, so once fetched the id is shared by every instance, and getAdvertisingId queries
     * Play services only while it is still null.
     */
    protected static String advertisingId = null;
    protected boolean keepAlive;
    public Map headers;
    /**
     * The value -1 means no chunked streaming; prepare then sends a Content-Length header instead.
     */
    public int chunkSize = -1;
    public Backoff backoff;
    /**
     * call() reloads this from backoff.getRetries() before its loop, so the retry limit in effect
     * comes from the Backoff.
     */
    public int retries = 3;
    /**
     * Both timeouts are in milliseconds and are applied to the connection in prepare.
     */
    public int connectTimeout = 30000;
    public int readTimeout = 30000;
    /**
     * Holds the last response code read; it stays 0 when a request fails before any response, and
     * the error path reports that value.
     */
    public int statusCode = 0;
    protected String requestMethod = "GET";
    protected String payload;
    protected String url;
    /**
     * Each attempt gets a new Transaction in debug mode and null otherwise; postStream, getJson
     * and executeRequest write into it.
     */
    protected Transaction transaction = null;
    /**
     * Set by call(); terminate() locks and notifies this object to cut a backoff wait short.
     */
    public Thread requestThread = null;
    public boolean terminated = false;
    public static int injectErrorPercentage = 50;

    /**
     * Starts with an empty header map and a default Backoff that setBackoff can replace.
     */
    public NetworkCallable() {

        this.headers = new HashMap();
        this.backoff = new Backoff(0, 0.5D);
    }

    public static int getInjectErrorPercentage() {
        return injectErrorPercentage;
    }

    public static void setInjectErrorPercentage(int injectErrorPercentage) {

    }

    /**
     * Joins lines with no separator, so line breaks are lost: a body "a\nb" comes back as "ab". A
     * null stream gives "", and a read error is logged and the text read so far is returned.
     */
    public final String readStream(InputStream is) {
        StringBuffer sb = new StringBuffer();
        if (is != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    sb.append(inputLine);
                }
            } catch (Exception e) {
                CsdkLog.e("Exception whilst reading body " + e);
            }
        }

        return sb.toString();
    }

    /**
     * A null key or value is logged and ignored; a repeated key replaces the earlier value.
     */
    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            if (this.headers == null) {
                this.headers = new HashMap();
            }

            this.headers.put(key, value);
        } else {
            CsdkLog.e("Trying to set null headers.");
        }

    }

    public TmoObservable<NetworkResponse<T>> asObservable() {
        return new TmoObservable(this);
    }

    /**
     * Rebuilds the URL through buildUrl and stores the rebuilt string in url, so later attempts
     * and getUrl use the normalised form. IOExceptions leave through sneakyThrow unchecked and are
     * caught by executeRequest's catch block.
     */
    public final HttpURLConnection openConnection(String toURL) {
        try {
            URL url = this.buildUrl(toURL);
            CsdkLog.d("Open connection to: " + url);
            HttpURLConnection conn = null;
            this.url = url.toString();
            // Proxy.NO_PROXY makes the connection go direct, ignoring any system proxy setting.
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            return conn;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final Map getHeaders() {
        return this.headers;
    }

    /**
     * Hook called after a response arrives and again on the error path, where the connection may
     * be null.
     */
    public void callSummary(HttpURLConnection conn) {
    }

    /**
     * A null result always counts as retryable. Otherwise the code must appear in the retry set of
     * HttpClientErrors or HttpServerErrors, so a code of 0 (no response) is retried only if one of
     * those sets holds it.
     */
    public final boolean shouldRetry(NetworkResponse result) {
        boolean retry = false;
        if (result == null) {
            retry = true;
        } else {
            int responseCode = result.getHttpReturnCode();
            if (HttpClientErrors.getInstance().getRetryCodes().contains(Integer.valueOf(responseCode))) {
                retry = true;
            }

            if (HttpServerErrors.getInstance().getRetryCodes().contains(Integer.valueOf(responseCode))) {
                retry = true;
            }

            if (ConnectionSdk.getDebug()) {
                CsdkLog.d(String.format("Should retry based on response code: %b", new Object[]{Boolean.valueOf(retry)}));
            }
        }

        return retry;
    }

    public URL buildUrl(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            Set<String> queryParams = uri.getQueryParameterNames();
            if (queryParams != null && queryParams.size() > 0) {
                android.net.Uri.Builder uriBuilder = Uri.EMPTY.buildUpon();
                uriBuilder.scheme(uri.getScheme());
                uriBuilder.authority(uri.getAuthority());
                Iterator segments = uri.getPathSegments().iterator();

                while (segments.hasNext()) {
                    String pathSegment = (String) segments.next();
                    uriBuilder.appendPath(pathSegment);
                }

                // Keeps letters, digits and "_.-~"; the false flag escapes a space as %20 rather
                // than "+".
                PercentEscaper escaper = new PercentEscaper("_.-~", false);
                ArrayList keys = new ArrayList(queryParams);
                Collections.sort(keys);
                StringBuilder query = new StringBuilder();
                Iterator keyIterator = keys.iterator();

                // Query parameters are written sorted by name and percent-escaped
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    // getQueryParameter returns the decoded value, which the escaper encodes
                    // again.
                    String encoded = escaper.escape(uri.getQueryParameter(key));
                    query.append(key).append("=").append(encoded);
                    if (keyIterator.hasNext()) {
                        query.append("&");
                    }
                }

                // encodedQuery stops the builder from escaping the already escaped text a second
                // time.
                uriBuilder.encodedQuery(query.toString());
                return new URL(uriBuilder.toString());
            } else
                return new URL(uri.toString());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Queries only when a context exists and no id is cached. A Play services or IO failure is
     * printed and leaves the id null, so the next call tries again.
     */
    public String getAdvertisingId() {
        if (ConnectionSdk.getContext() != null && advertisingId == null) {
            try {
                AdvertisingIdClient.Info info = null;
                info = AdvertisingIdClient.getAdvertisingIdInfo(ConnectionSdk.getContext());
                if (info != null) {
                    advertisingId = info.getId();
                } else {
                    advertisingId = null;
                }
            } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                e.printStackTrace();
            }
        }

        return advertisingId;
    }

    public int getChunkSize() {
        return this.chunkSize;
    }

    /**
     * Called for status 200 to 300, and also for 301 to 505 so error bodies can be attached to the
     * error response.
     */
    public abstract T getData(HttpURLConnection connection) throws IOException;

    /**
     * Reads the whole body into memory in 4 KB chunks. When getInputStream throws, which
     * HttpURLConnection does for error statuses, the error stream is read instead. A null stream
     * raises IOException, and the stream is closed in every case.
     */
    public byte[] getDataBytes(HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream tmpOut = new ByteArrayOutputStream(bufferSize);

        byte[] returnVal;
        try {
            InputStream inputStream = null;

            try {
                inputStream = conn.getInputStream();
            } catch (IOException e) {
                inputStream = conn.getErrorStream();
            }

            try {
                if (inputStream == null) {
                    throw new IOException("Null InputStream");
                }

                byte[] buffer = new byte[4096];

                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    tmpOut.write(buffer, 0, count);
                }

                returnVal = tmpOut.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

            }
        } finally {
            tmpOut.close();
        }

        return returnVal;
    }

    /**
     * Records the parsed JSON on the transaction, so executeRequest's later check finds a response
     * already set and keeps this JSON.
     */
    public JsonElement getJson(HttpURLConnection conn) throws IOException {
        JsonElement json = ConnectionSdkUtils.parseJsonFromByteArray(this.getDataBytes(conn));
        if (ConnectionSdk.getDebug()) {
            CsdkLog.d("Response Json : " + (new GsonBuilder()).setPrettyPrinting().create().toJson(json));
        }

        if (this.transaction != null && json != null) {
            this.transaction.setResponse(json);
        }

        return json;
    }

    /**
     * With retries = 3, attempts run at retryCount 0, 1, 2 and 3, so there are at most four
     * requests and three waits. The loop stops early on success, on a non-retryable result, when
     * the network is down, or on terminate().
     */
    @Override
    public NetworkResponse<T> call() {
        this.requestThread = Thread.currentThread();
        NetworkResponse result = null;
        this.retries = this.backoff.getRetries();
        int retryCount = 0;

        while (true) {
            result = this.executeRequest();
            if (result != null && result.isSuccess() || retryCount >= this.retries || !this.shouldRetry(result)) {
                return result;
            }

            // With no network the last result is returned at once, without waiting.
            if (!EventCollector.isNetworkConnected()) {
                CsdkLog.d("Network is not connected.");
                return result;
            }

            long backTime = this.backoff.nextBackoffInMills();
            if (ConnectionSdk.getDebug()) {
                CsdkLog.d(String.format("Retry %s backTime: %d", new Object[]{this.getUrl(), Long.valueOf(backTime)}));
            }

            try {
                // wait() releases the monitor on requestThread, which is the current thread, so
                // terminate() can take the same lock and notify it before the backoff time ends.
                synchronized (this.requestThread) {
                    Thread.currentThread().wait(backTime);
                    if (this.terminated) {
                        // Marking the result terminated makes isSuccess false for the caller.
                        result.terminate();
                        break;
                    }
                }
            } catch (InterruptedException e) {
                CsdkLog.e(e);
            }

            // The post-increment counts this retry; the test reads the value before it is
            // incremented.
            if (retryCount++ >= this.retries || !this.shouldRetry(result)) {
                break;
            }
        }

        return result;
    }

    public final NetworkResponse executeRequest() {
        NetworkResponse result = null;
        HttpURLConnection connection = null;

        Object data = null;
        // Each attempt starts a new debug transaction, so retries are recorded separately.
        this.transaction = ConnectionSdk.getDebug() ? new Transaction() : null;

        long connectionBeginTime = System.currentTimeMillis();
        long connectionEndTime = 0L;
        long postEndTime = 0L;
        long readEndTime = System.currentTimeMillis();
        long responseTime = -1L;
        // Reads the field that openConnection overwrites, so a retry starts from the rebuilt URL
        // string.
        String theUrl = this.getUrl();

        try {
            connection = this.openConnection(theUrl);
            this.prepare(connection);
            if (this.transaction != null) {
                this.transaction.setRequest(theUrl);
                this.transaction.setRequestType(connection.getRequestMethod());
            }

            CsdkLog.d(Curl.INSTANCE.toCurlRequest(connection, this.getPayload()));
            connection.connect();
            // Holds the elapsed milliseconds since the start, not a timestamp; postEndTime and
            // responseTime work the same way.
            connectionEndTime = System.currentTimeMillis() - connectionBeginTime;
            // prepare enables output only when a payload exists. The body is written before
            // getResponseCode, which sends the request.
            if (connection.getDoOutput()) {
                OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream(), 16384);
                this.postStream(outputStream, this.transaction);
                this.statusCode = connection.getResponseCode();
                outputStream.close();
            } else {
                this.statusCode = connection.getResponseCode();
            }

            postEndTime = System.currentTimeMillis() - connectionBeginTime;
            this.callSummary(connection);
            StringBuilder headerLog = new StringBuilder();
            Map headerFields = connection.getHeaderFields();
            Iterator keys = headerFields.keySet().iterator();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = headerFields.get(key).toString();
                // The header value is a List whose toString looks like "[a, b]"; substring strips
                // the brackets.
                value = value.substring(1, value.length() - 1);

                headerLog.append(String.format("Response Header: %s: %s\n", key, value));
            }

            // This is the status reason phrase, such as "OK", not the body.
            String responseMessage = connection.getResponseMessage();
            if (responseMessage != null) {
                headerLog.append("\nResponse Body: " + responseMessage);
            }

            CsdkLog.d(headerLog.toString());
            readEndTime = System.currentTimeMillis();
            responseTime = readEndTime - connectionBeginTime;
            if (this.transaction != null) {
                this.transaction.setStatusCode(this.statusCode);
                this.transaction.setReqTime(responseTime);
                this.transaction.setConnectMillis(connectionEndTime);
                this.transaction.setReqTime(responseTime);
            }

            CsdkLog.d(String.format("CallTiming: %s Status: %d Connect: %d Post: %d Response: %dms", new Object[]{this.url, Integer.valueOf(this.statusCode), Long.valueOf(connectionEndTime), Long.valueOf(postEndTime), Long.valueOf(responseTime)}));
            // The range 200 to 300 inclusive counts as success.
            if (this.statusCode >= 200 && this.statusCode <= 300) {
                data = this.getData(connection);

                // Skips the transaction when getJson already stored a response.
                if (ConnectionSdk.getDebug() && data != null && this.transaction != null && this.transaction.getResponse() == null) {
                    if (!(data instanceof Bitmap) && !(data instanceof String) && !(data instanceof JsonElement)) {
                        this.transaction.setResponse(data.toString());
                    } else {
                        this.transaction.setResponse(data);
                    }
                }

                result = NetworkResponse.success(data);
            } else {
                // Codes below 200 or above 505 throw and go to the catch block (199 would throw).
                // Codes 301 to 505 give an error response that still carries any data getData
                // returns (404 does this).
                if (this.statusCode < 300 || this.statusCode > 505) {
                    throw new BadHttpResponseException(this.readStream(connection.getErrorStream()), this.statusCode);
                }

                result = NetworkResponse.error(new ConnectionSdkException(String.format("HTTP Error %d, Url: %s", new Object[]{Integer.valueOf(this.statusCode), this.url})));
                data = this.getData(connection);
                if (data != null) {
                    result.setResult(data);
                }
            }

            result.setHeaders(connection.getHeaderFields());
            result.setHttpReturnCode(this.statusCode);
        } catch (Exception e) {
            CsdkLog.e(e);
            String errorMessage;
            if (e.getMessage() != null) {
                errorMessage = String.format("Server error: %s HTTP Response Code: %d\n%s", new Object[]{e.getMessage(), Integer.valueOf(this.statusCode), this.url});
            } else {
                errorMessage = String.format("Server error: %s HTTP Response Code: %d\n%s", new Object[]{e.toString(), Integer.valueOf(this.statusCode), this.url});
            }

            CsdkLog.e(errorMessage);
            HashMap errorInfo = new HashMap();
            if (responseTime == -1L) {
                responseTime = readEndTime - connectionBeginTime;
            }

            errorInfo.put("http_response_code", Integer.valueOf(this.statusCode));
            errorInfo.put("error_msg", e.getMessage() != null ? e.getMessage() : "No error message provided.");
            errorInfo.put("url", theUrl);
            errorInfo.put("request_time", Long.valueOf(responseTime));
            if (connection != null) {
                errorInfo.put("content-length", Integer.valueOf(connection.getContentLength()));
            }

            if (this.transaction != null) {
                this.transaction.setConnectMillis(connectionEndTime);
                this.transaction.setReqTime(System.currentTimeMillis() - connectionBeginTime);
                // A code of 0 or -1 means no usable response and is logged as -1.
                if (this.statusCode == -1 || this.statusCode == 0) {
                    this.transaction.setStatusCode(-1);
                }

                this.transaction.setResponse(e.getMessage() != null ? e.getMessage() + " >> " + (data != null ? data.toString() : "No valid return") : -1);
            }

            ConnectionSdkException exception = null;
            if (!(e instanceof ConnectionSdkException)) {
                CsdkLog.e(String.format("Error: %s, Url: %s", new Object[]{e.toString(), this.url}));
                exception = new ConnectionSdkException(e);
            } else {
                exception = (ConnectionSdkException) e;
            }

            result = NetworkResponse.error(exception);
            // Keeping the status code lets shouldRetry decide on the code even for exceptions
            // thrown after a response arrived.
            result.setHttpReturnCode(this.statusCode);
            this.callSummary(connection);
        } finally {
            // Records the transaction and disconnects whatever the outcome; a failure here is only
            // logged.
            try {
                if (this.transaction != null) {
                    TransactionRepository.addTransaction(this.transaction);
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                CsdkLog.e(e);
            }

        }

        return result;
    }

    /**
     * OutputStreamWriter uses the platform default charset, the same one prepare uses for
     * Content-Length, so the declared length matches the bytes sent. Closing the writer also
     * closes the connection's output stream.
     */
    public void postStream(OutputStream os, Transaction transactionLog) throws ConnectionSdkException, IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
        String payload = this.getPayload();
        writer.write(payload);
        if (transactionLog != null) {
            transactionLog.setRequestPayload(payload);
        }

        writer.flush();
        writer.close();
    }

    private String getPayload() {
        return this.payload;
    }

    /**
     * Output is enabled only when a payload exists. Content-Length is set from the payload's byte
     * count in the platform default charset. Chunked mode is used instead when chunkSize is not -1.
     */
    public void prepare(HttpURLConnection conn) throws ConnectionSdkException, ProtocolException, Exception {
        conn.setRequestMethod(this.requestMethod);
        conn.setConnectTimeout(this.connectTimeout);
        conn.setReadTimeout(this.readTimeout);
        // prepare must run before connect(), because HttpURLConnection rejects these settings once
        // connected. Header keys and values are cast to String.
        Iterator entries = this.getHeaders().entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry pair = (Map.Entry) entries.next();
            conn.setRequestProperty((String) pair.getKey(), (String) pair.getValue());
        }

        conn.setDoOutput(this.payload != null);
        if (conn.getDoOutput() && this.chunkSize == -1 && this.payload != null) {
            conn.setRequestProperty("Content-Length", Integer.valueOf(this.payload.getBytes().length).toString());
        }

        if (this.chunkSize != -1) {
            conn.setChunkedStreamingMode(this.chunkSize);
        }

    }

    /**
     * A null backoff is ignored and the current one is kept.
     */
    public NetworkCallable setBackoff(Backoff backoff) {
        if (backoff != null) {
            this.backoff = backoff;
        }

        return this;
    }

    public NetworkCallable setChunkedMode(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    public NetworkCallable setHeaders(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Merges into the existing headers; a key given here replaces an earlier value.
     */
    public NetworkCallable setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        } else {
            CsdkLog.d("Headers are null.");
        }

        return this;
    }

    public NetworkCallable setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public NetworkCallable setNumberOfRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public NetworkCallable setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public NetworkCallable setRequestMethod(String method) {
        this.requestMethod = method;
        return this;
    }

    public NetworkCallable setSomething(Object arg) {
        return this;
    }

    /**
     * Both values are in milliseconds.
     */
    public NetworkCallable setTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;

        return this;
    }

    /**
     * Stores the URL as given; the first openConnection replaces it with the rebuilt form.
     */
    public NetworkCallable setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Does nothing before call() has set requestThread. The flag is read only after a backoff
     * wait, so a request already in flight runs to its end first.
     */
    public void terminate() {
        if (this.requestThread != null) {
            synchronized (this.requestThread) {
                this.terminated = true;
                this.requestThread.notify();
            }
        }

    }

    // Rethrows a checked exception without declaring it on the calling method.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // Type erasure makes the cast unchecked, so the original checked exception propagates; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (E) thrown;
    }
}
