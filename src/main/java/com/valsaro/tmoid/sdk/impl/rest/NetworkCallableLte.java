package com.valsaro.tmoid.sdk.impl.rest;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Network;
import android.os.Build;

import com.valsaro.tmoid.sdk.AgentException;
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
import java.net.URL;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 *
 * @param <T> The resulting data type of the network response
 */
public abstract class NetworkCallableLte<T> extends AbstractNetworkCallable implements Callable {

    /**
     * Timeouts are in milliseconds: 15 seconds to connect, 10 seconds between reads.
     */
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 10000;
    /**
     * Initial capacity of the getDataBytes buffer, 64 KiB (65536 bytes).
     */
    public static int DEFAULT_POOL_SIZE = 1024 * 64;

    @Inject public ShapeUtil shapeUtil;
    @Inject public NetworkUtils networkUtils;
    @Inject public IAMHttpUtils iamHttpUtils;
    @Inject public Context context;

    public int responseCode = 0;
    /**
     * When set, requests go through this network instead of the default route. When null, the
     * default connection is used.
     */
    public Network lteNetwork;

    /**
     * To create a {@link NetworkCallableLte} for testing use  {@link Observable#just(Object[])}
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
     * Joins lines with no separator, so "a\nb" becomes "ab". A null stream or a read error yields
     * empty or partial text, not an exception.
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
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(DEFAULT_POOL_SIZE);
        try {
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                throw new IOException("null InputStream");
            }
            byte[] inputBuffer = new byte[4096];
            // The loop ends only when read() returns -1. Each chunk copies exactly count bytes
            // from the 4096-byte buffer.
            for (int count = inputStream.read(inputBuffer); count != -1; count = inputStream.read(inputBuffer)) {
                byteArrayOutputStream.write(inputBuffer, 0, count);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            byteArrayOutputStream.close();
        }
        // Still valid after close(), because closing a ByteArrayOutputStream keeps its bytes.
        byte[] retval = byteArrayOutputStream.toByteArray();
        return retval;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Network.openConnection needs API 21 or later, so callers must only reach this on such
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HttpURLConnection openConnectionLteNetwork(final String urlString, final Network network) throws IOException {
        Timber.v("Open LTE connection to: " + urlString);
        return  (HttpURLConnection) network.openConnection(new URL(urlString));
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
            // A default connection is always opened first and is then replaced when lteNetwork is
            // set. The replaced one is not the connection passed to closeStreamsAndDisconnect.
            if (null != lteNetwork) {
                connection = openConnectionLteNetwork(url, lteNetwork);
            }
            prepare(connection);

            iamHttpUtils.log(connection);

            connection.connect();
            // Request body is written only when prepare enabled output. The stream is closed
            // before the status is read.
            if (connection.getDoOutput()) {
                try (OutputStream outputStream = new BufferedOutputStream(connection.getOutputStream())) {
                    postStream(outputStream);
                }
            }

            // Reading the status sends the request and waits for the response, so the body must
            // already be written.
            responseCode = connection.getResponseCode();

            iamHttpUtils.logResponse(connection);

            // Unlike NetworkCallable, only 200 counts as success here; 203 is treated as an error.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new BadHttpResponseException(getBody(connection.getErrorStream()), responseCode);
            }

            T data = getData(connection);
            result = RunnerResponse.success(data);

        } catch (AgentException e) {
            result = RunnerResponse.error(e);
        } catch (IOException e) {
            Timber.e(e,"Server error: %s", e.getMessage());
            result = RunnerResponse.error(new AuthenticationException(e));
        } finally {
            // Runs on every path, even when the connection is still null.
            closeStreamsAndDisconnect(connection);
        }
        return result;
    }

}
