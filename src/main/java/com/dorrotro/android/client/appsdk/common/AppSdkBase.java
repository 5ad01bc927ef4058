/*
 * Gives SDK implementations a way to block a background thread until an asynchronous result or a
 * cancel arrives. A waiter calls waitForResponse, which takes a permit from responseSemaphore;
 * CommunicationResponse.onResponse or cancel stores a FidoOut in response and then releases a
 * permit, so the waiter returns that object. init must run first, because assertState rejects
 * calls until mContext is set, and both methods refuse to run on the main looper thread.
 */
package com.dorrotro.android.client.appsdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.util.concurrent.Semaphore;

public abstract class AppSdkBase implements IAppSDK {

    public final String logTag = AppSdkBase.class.getSimpleName();
    /**
     * Starts with zero permits, so every acquire blocks until a matching release; fairness hands
     * permits to waiting threads in arrival order. A release with nobody waiting leaves a permit
     * behind, and the next wait then returns at once.
     */
    public final Semaphore responseSemaphore = new Semaphore(0, true);
    protected Context mContext = null;
    /**
     * Always written before the semaphore is released; the release/acquire pair makes the new
     * value visible to the waiting thread.
     */
    public FidoOut response;
    protected boolean isInitialized = false;
    protected IAppSDK.ClientLocation mClientLocation;

    @Override
    public abstract FidoOut process(FidoIn fidoIn);

    @Override
    public ResultType checkAuthPossible(Activity activity, String tcUri){
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultType checkAuthPossible(Activity activity, String tcUri, String tlsInfo){
        throw new UnsupportedOperationException();
    }

    /**
     * Static accessors taking the instance explicitly; the inner callback reaches the outer
     * object's response and semaphore through them.
     */
    public static FidoOut setResponse(AppSdkBase base, FidoOut response) {
        base.response = response;
        return response;
    }

    public static Semaphore getResponseSemaphore(AppSdkBase base) {
        return base.responseSemaphore;
    }

    /**
     * Precondition for blocking work: the call must come from a non-main thread, and init must
     * already have stored a context, otherwise InitNotCalledException.
     */
    public void assertState() {
        if(Looper.myLooper() == Looper.getMainLooper())
            throw new InvalidParameterException("Process should be called from background thread.");
        if (mContext == null)
            throw new InitNotCalledException();
    }

    @Override
    public void cancel() {
        Logger.i(logTag, "cancel");
        // The CANCELED result is set before the release so the woken waiter returns it rather than
        // a stale response.
        response = new FidoOut();
        response.fidoStatus = ResultType.CANCELED;
        responseSemaphore.release();
        Logger.i(logTag, "Ongoing process has been cancelled");
    }

    @Override
    public ResultType init(Context aContext) {
        if(Looper.myLooper() == Looper.getMainLooper())
            throw new InvalidParameterException("Init should call from background thread.");
        // A repeated init returns early here, before the null check on the argument.
        if (isInitialized) return ResultType.ALREADY_INITIALIZED;
        Logger.i("ConfigReporter", "APPSDK Version : 7.0.1.468");

        if (aContext == null) {
            throw new IllegalArgumentException("The aContext cannot be null!");
        }
        // Keeps the application context rather than the caller's, so a short-lived Activity passed
        // in is not held by the SDK.
        mContext = aContext.getApplicationContext();
        return ResultType.SUCCESS;
    }

    public FidoOut waitForResponse() {
        try {
            responseSemaphore.acquire();
        } catch (InterruptedException e) {
            Logger.e(logTag, "Error processing the request", e);
            // An interrupt is turned into a FAILURE result instead of propagating, so callers
            // always get a FidoOut back.
            response = new FidoOut();
            response.fidoStatus = ResultType.FAILURE;
        }

        return response;
    }

    /**
     * Callback handed to the communication layer; only onResponse stores a result and releases the
     * semaphore, while onError and onRemoveRequest leave both untouched.
     */
    public class CommunicationResponse implements ICommunicationClientResponse {

        @Override
        public void onError(String operation) {

        }

        @Override
        public void onRemoveRequest() {

        }

        @Override
        public void onResponse(String operation, Object data) {
            // The payload must be a FidoOut; any other type throws ClassCastException here before
            // anything is released.
            FidoOut response = (FidoOut) data;
            setResponse(AppSdkBase.this, response);
            getResponseSemaphore(AppSdkBase.this).release();
        }
    }
}
