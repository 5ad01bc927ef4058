package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.talradex.AGResponse;
import com.talradex.APIGuard;
import com.talradex.NotReadyException;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import io.reactivex.Observable;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 *
 * @param <T> The resulting data type of the network response
 */
public abstract class NetworkCallable<T> extends AbstractNetworkCallable implements Callable {

    /**
     * Timeouts are in milliseconds, as HttpURLConnection expects: 15 seconds to connect, 10
     * seconds between reads.
     */
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 10000;
    /**
     * Initial capacity of the buffer in getDataBytes, 64 KiB (1024 * 64 = 65536). It only presizes
     * the buffer; larger responses still grow it.
     */
    public static int DEFAULT_POOL_SIZE = 1024 * 64;

    @Inject public ShapeUtil shapeUtil;
    @Inject public NetworkUtils networkUtils;
    @Inject public IAMHttpUtils iamHttpUtils;
    @Inject public Context context;

    /**
     * Stays 0 until a response status has been read, so 0 means the request failed before any
     * status arrived.
     */
    public int responseCode = 0;

    /**
     * To create a {@link NetworkCallable} for testing use  {@link io.reactivex.Observable#just(Object[])}
     *
     * @return an {@link Observable} containing the extracted data of a {@link RunnerResponse} to signal errors or not with a {@link RunnerResponse}
     */
    public Observable<RunnerResponse<T>> createRunnerResponseObservable() {
        // this is the default implementation
        return Observable.fromCallable(this);
    }

    /**
     * @return the URL as a string used to create the connection
     */
    public abstract String getUrl();

    /**
     * @param connection A live connection
     * @return a data object that results from reading in the input stream. Observers will receive this data or an error.
     */
    public abstract T getData(final HttpURLConnection connection) throws IOException;

    /**
     * Reads the whole stream as text and drops line breaks, so "a\nb" becomes "ab". A null stream
     * or a read failure gives an empty or partial string, never an exception.
     */
    public String getBody(final InputStream inputStream) {
        StringBuilder body = new StringBuilder();

        try {
            if (inputStream != null) {
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferReader.readLine()) != null) {
                    body.append(line);
                }
            }
        } catch (Exception e) {
            Timber.e(e,"Exception whilst reading body ");
        }

        return body.toString();
    }

    /**
     * Populates a byte[] from a HTTPUrlConnection.
     * @param connection Connection object
     * @return byte array of the endponts entire response
     * @throws IOException
     */
    public byte[] getDataBytes(final HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        // The buffer is in memory, so close() on it has no effect; it is closed only for symmetry.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(DEFAULT_POOL_SIZE);
        try {
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                throw new IOException("null InputStream");
            }
            byte[] inputBuffer = new byte[4096];
            // read() returns -1 only at end of stream, and a count of 0 writes nothing, so the
            // loop never copies stale buffer bytes.
            for (int count = inputStream.read(inputBuffer); count != -1; count = inputStream.read(inputBuffer)) {
                byteArrayOutputStream.write(inputBuffer, 0, count);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            byteArrayOutputStream.close();
        }
        // Safe after close() because ByteArrayOutputStream keeps its contents once closed.
        byte[] retval = byteArrayOutputStream.toByteArray();
        return retval;
    }

    public int getResponseCode() {
        return responseCode;
    }


    /**
     *  Override this for any data that is to be sent as part of the request.
     *  Default method will do nothing.
     *
     * @param outputStream to write the data to
     * @throws AgentException if the data could not be written to the stream
     */
    public void postStream(final OutputStream outputStream) throws AgentException {
        Timber.d("default implementation does nothing!");
    }

    /**
     *  This is called when creating the {@link HttpURLConnection} to set the method etc
     */
    public void prepare(final HttpURLConnection connection) throws AgentException {

        // Subclasses that override prepare should call this too, or the connection falls back to
        // the platform's default timeouts.
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    // Callable part

    /**
     * @return a result after processing a {@link HttpURLConnection}
     */
    @Override
    public RunnerResponse<T> call() {

        RunnerResponse<T> result;
        String url = getUrl();

        HttpURLConnection connection = null;

        try {
            connection = networkUtils.openConnection(url);

            prepare(connection);

            iamHttpUtils.log(connection);

            connection.connect();
            // The output stream is opened only when prepare enabled output, and try-with-resources
            // flushes and closes it before the status is read.
            if (connection.getDoOutput()) {
                try (OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream())) {
                    postStream(outputStream);
                }
            }

            // Reading the status sends the request and waits for the response, so it must come
            // after the body has been written.
            responseCode = connection.getResponseCode();

            iamHttpUtils.logResponse(connection);

            // Both 200 and 203 count as success here; any other status becomes an error that
            // carries the error body.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
                throw new BadHttpResponseException(getBody(connection.getErrorStream()), responseCode);
            }

            T data = getData(connection);
            result = RunnerResponse.success(data);
            Timber.v("Server Success Response: %s", "Server Success");

            // The response headers go to APIGuard only on success and only when the service
            // instance exists. If it is not ready, that is logged and the data is still returned.
            if (null != AgentService.getInstance()){
                APIGuard apiGuard = AgentService.getInstance().getApiGuard();
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> hdr : connection.getHeaderFields().entrySet()){
                    // Only the first value of each header is kept. The status line appears under a
                    // null key in getHeaderFields.
                    headers.put(hdr.getKey(),hdr.getValue().get(0));
                }

                AGResponse agResponse = new AGResponse.Builder()
                        .headers(headers)
                        .build();

                try {
                    apiGuard.parseResponse(agResponse);
                } catch (NotReadyException e) {
                    Timber.e(e.getMessage());
                }

            }
        } catch (AgentException e) {
            Timber.e(e, "Agent Exception Server error: %s", e.getMessage());
            result = RunnerResponse.error(e);
            Timber.e(e, "Server Response error: %s", result.getError().getMessage());

        } catch (IOException e) {
            Timber.e(e, "IOException Server error: %s", e.getMessage());
            // I/O failures are reported as AuthenticationException wrapping the cause, not as
            // BadHttpResponseException.
            result = RunnerResponse.error(new AuthenticationException(e));
            Timber.e(e, "Server error: %s", result.getError().getMessage());

        } catch (Exception e) {
            Timber.e(e, "Exception Server error: %s", e.getMessage());
            result = RunnerResponse.error(new AuthenticationException(e));
            Timber.e(e, "Server Response error: %s", result.getError().getMessage());
        }  finally {
            // Runs on every path, including when the connection is still null because opening it
            // failed.
            closeStreamsAndDisconnect(connection);
        }


        return result;
    }

}
