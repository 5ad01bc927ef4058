/*
 * Holds the outcome of one request: either a ConnectionSdkException or a result object, plus the
 * HTTP code, response headers and a terminated flag. NetworkCallable creates it through success or
 * error and then fills in headers and code. Callers test isSuccess, read getResult, and look
 * headers up by name without regard to case.
 */
package com.valsaro.pr.connectionsdk.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkResponse<T> {
    /**
     * Set only in the constructor; its presence alone, with the terminated flag, decides
     * isSuccess.
     */
    public final ConnectionSdkException error;
    /**
     * Stays 0 until setHttpReturnCode is called.
     */
    public int httpReturnCode = 0;
    public Object result = null;

    public boolean terminated = false;
    public Map headers;

    public NetworkResponse(ConnectionSdkException error) {
        this.error = error;
        if (error != null) {
            CsdkLog.e("got error: " + error);
        }

    }

    /**
     * Logs the result through toString, so a large result appears whole in the debug log.
     */
    public NetworkResponse(Object result) {
        this.result = result;
        this.error = null;
        CsdkLog.d("got result: " + (result != null ? result.toString() : "null"));
    }

    public static <T> NetworkResponse<T> error(ConnectionSdkException error) {
        return new NetworkResponse(error);
    }

    public static <T> NetworkResponse<T> success(T result) {
        return new NetworkResponse(result);
    }

    /**
     * Header names match without regard to case; a map that Verify.isEmpty reports empty gives
     * false.
     */
    public boolean containsHeader(@NonNull String headerName) {
        if (Verify.isEmpty(this.headers)) {
            return false;
        } else {
            Iterator iterator = this.headers.entrySet().iterator();

            Map.Entry entry;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                entry = (Map.Entry) iterator.next();
            } while (!((String) entry.getKey()).toLowerCase().equalsIgnoreCase(headerName));

            return true;
        }
    }

    public ConnectionSdkException getError() {
        return this.error;
    }

    /**
     * Returns the value list of the first entry whose name matches, or null when none does.
     */
    @Nullable
    public List<String> getHeader(@NonNull String headerName) {
        if (Verify.isEmpty(this.headers)) {
            return null;
        } else {
            Iterator iterator = this.headers.entrySet().iterator();

            Map.Entry entry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                entry = (Map.Entry) iterator.next();
            } while (!((String) entry.getKey()).toLowerCase().equalsIgnoreCase(headerName));

            return (List) entry.getValue();
        }
    }

    public Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public int getHttpReturnCode() {
        return this.httpReturnCode;
    }

    public T getResult() {
        return (T) this.result;
    }

    /**
     * An error response for an HTTP 3xx to 5xx code can still carry a result, but it never counts
     * as success.
     */
    public boolean isSuccess() {
        return this.error == null && !this.terminated;
    }

    public boolean isTerminated() {
        return this.terminated;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public void setHttpReturnCode(int httpReturnCode) {
        this.httpReturnCode = httpReturnCode;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Set by call() when terminate() ends a backoff wait, which makes isSuccess false.
     */
    public void terminate() {
        this.terminated = true;
    }
}
