package com.valsaro.tmoid.helperlib.sit.internal;

import android.content.Context;

import com.valsaro.tmoid.sdk.AgentException;

import timber.log.Timber;

/**
 * Serves the helper library's SIT calls one at a time through a SitRequestWorker. A failure comes
 * back inside the response (hasErrors), never as an exception across the binder.
 */
public class SitRequestManager {
    public final Context context;

    public SitRequestManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized <T extends SitBaseAPIResponse> T request(Object apiRequest, Class<T> responseClass) {
        try {
            return responseClass.cast(new SitRequestWorker(context).process(apiRequest));
        } catch (AgentException e) {
            return failed(responseClass, e);
        } catch (RuntimeException e) {
            Timber.e(e, "SIT request failed");
            return failed(responseClass, new AgentException(e));
        }
    }

    public <T extends SitBaseAPIResponse> T failed(Class<T> responseClass, AgentException e) {
        try {
            T response = responseClass.newInstance();
            response.setAgentException(e);
            return response;
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
