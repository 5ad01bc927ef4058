/*
 * ICommunicationClient that handles UAF requests in-process. It calls
 * UafIntentProcessor.processIntent through reflection and passes the parsed reply to the callback
 * before sendRequest returns 0. No service list is offered, and waitForResponse, removeRequest and
 * postRequest do nothing.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.framework.service.UafIntentProcessor;

import java.lang.reflect.Method;

/**
 * Calls into FIDO Service directly
 */
public class UafLocalCommClient implements ICommunicationClient {
    private static final String logTag = UafLocalCommClient.class.getSimpleName();

    private final Context context;

    public UafLocalCommClient(final Context context) {
        this.context = context;
    }

    @Override
    public long sendRequest(String authenticatorId, String url, Object request, ICommunicationClientResponse response) {
        try {
            final Intent intent = (Intent) request;

            // Call Service from local thread
            Intent responseIntent;
            try {
                // newInstance needs an accessible no-argument constructor; the method is then
                // looked up by the exact signature processIntent(Intent, Context, boolean).
                UafIntentProcessor uafIntentProcessor = UafIntentProcessor.class.newInstance();

                Method processIntentMethod = UafIntentProcessor.class.getMethod("processIntent",
                        Intent.class, Context.class, boolean.class);
                // The request counts as a service request unless its extras contain a "remote"
                // key; the key's value is never read. For example, extras holding remote=false
                // still give false.
                boolean isServiceRequest = intent.getExtras() == null || !intent.getExtras().containsKey("remote");
                responseIntent = (Intent) processIntentMethod.invoke(uafIntentProcessor, intent, context, isServiceRequest);
            } catch (Exception e) {
                Logger.e(logTag, "Failed to receive Uaf response from service", e);
                // Any failure here, including an exception thrown inside processIntent and wrapped
                // by invoke, leaves a null response intent that is still parsed and delivered.
                responseIntent = null;
            }
            response.onResponse(null, UafIntentParser.parseUafResponseIntent(responseIntent));
        } catch (Exception e) {
            // If parsing or the callback throws, the error is only logged, and the callback may
            // not have received any reply.
            Logger.e(logTag, "Failed to process Uaf response", e);
            return 0;
        }
        return 0;
    }

    @Override
    public void waitForResponse(long reqId) {

    }

    @Override
    public void removeRequest(long reqId) {

    }

    @Override
    public String[] getServiceModuleList(String filter) {
        // Returns null, not an empty array, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void postRequest(String authenticatorId, String url, Object request) {
    }
}
