package com.dorrotro.android.client.appsdk.uaf;

import android.content.Intent;

import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.Outcome;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.fidoalliance.uaf.client.UAFMessage;

/**
 * Reads and writes the FIDO UAF intents (UAFIntentType, message, channelBindings, origin on the
 * way in; errorCode, message, discoveryData on the way back).
 */
public class UafIntentParser {
    public static final String ACTION_FIDO_OPERATION = "org.fidoalliance.intent.FIDO_OPERATION";
    public static final String MIME_UAF_CLIENT = "application/fido.uaf_client+json";
    public static final String EXTRA_INTENT_TYPE = "UAFIntentType";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CHANNEL_BINDINGS = "channelBindings";
    public static final String EXTRA_ORIGIN = "origin";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_DISCOVERY_DATA = "discoveryData";

    /**
     * The request intent for an app SDK input.
     */
    public static Intent createUafRequestIntent(FidoIn in) {
        Gson gson = new Gson();
        Intent intent = new Intent(ACTION_FIDO_OPERATION);
        intent.setType(MIME_UAF_CLIENT);
        intent.putExtra(EXTRA_INTENT_TYPE, in.uafIntent);
        if (in.fidoRequest != null) {
            UAFMessage message = new UAFMessage();
            message.uafProtocolMessage = in.fidoRequest;
            intent.putExtra(EXTRA_MESSAGE, gson.toJson(message));
        }
        if (in.channelBindings != null) {
            intent.putExtra(EXTRA_CHANNEL_BINDINGS, gson.toJson(in.channelBindings));
        }
        if (in.origin != null) {
            intent.putExtra(EXTRA_ORIGIN, in.origin);
        }
        return intent;
    }

    /**
     * The app SDK output for a client's answer; no answer is FAILURE.
     */
    public static FidoOut parseUafResponseIntent(Intent intent) {
        FidoOut out = new FidoOut();
        if (intent == null) {
            out.fidoStatus = ResultType.FAILURE;
            return out;
        }
        short errorCode = intent.getShortExtra(EXTRA_ERROR_CODE, Outcome.FAILURE.getUafErrorCode());
        out.fidoStatus = ResultType.fromOutcome(Outcome.fromUafErrorCode(errorCode));
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message != null) {
            try {
                UAFMessage uafMessage = new Gson().fromJson(message, UAFMessage.class);
                if (uafMessage != null) {
                    out.fidoResponse = uafMessage.uafProtocolMessage;
                    out.responseParams = uafMessage.additionalData != null ? uafMessage.additionalData.toString() : null;
                }
            } catch (JsonParseException e) {
                out.fidoStatus = ResultType.PROTOCOL_ERROR;
            }
        }
        out.discoveryData = intent.getStringExtra(EXTRA_DISCOVERY_DATA);
        return out;
    }
}
