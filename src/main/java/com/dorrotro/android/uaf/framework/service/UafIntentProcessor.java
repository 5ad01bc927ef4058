/*
 * Reads the intent type. DISCOVER is answered with the discovery JSON and unknown types are
 * refused. For CHECK_POLICY and UAF_OPERATION it parses the UAF message, works out the calling
 * package and hands everything to UafProcessor as one task. The result intent always carries the
 * flattened UafService component name and an error code; the message extra is added only when the
 * processor produced one.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.utils.Outcome;
import com.garletra.android.framework.service.Mfac;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.fidoalliance.intent.api.UAFIntentType;
import org.fidoalliance.uaf.client.UAFMessage;

/**
 * Serves one FIDO UAF request intent (discovery, policy check or operation) with this app's UAF
 * client and returns the result intent.
 */
public class UafIntentProcessor {

    /**
     * @param isLocal true when the request comes from this app itself, not through the service
     *                or an activity of another app.
     */
    public Intent processIntent(Intent request, Context context, boolean isLocal) {
        // Runs first because later steps, such as executeAsmRequest, read the context back from
        // Mfac.
        Mfac.Instance().init(context);
        // Only an activity context gives the processor an activity and a calling package; a
        // service context leaves both null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        String type = request.getStringExtra(UafIntentParser.EXTRA_INTENT_TYPE);

        Intent result = new Intent();
        result.putExtra("componentName", new ComponentName(context, UafService.class).flattenToString());

        if (UAFIntentType.DISCOVER.name().equals(type)) {
            DiscoveryData data = new UafProcessor().getDiscoveryData(activity);
            result.putExtra(UafIntentParser.EXTRA_INTENT_TYPE, "DISCOVER_RESULT");
            result.putExtra(UafIntentParser.EXTRA_DISCOVERY_DATA, new Gson().toJson(data));
            result.putExtra(UafIntentParser.EXTRA_ERROR_CODE, Outcome.SUCCESS.getUafErrorCode());
            return result;
        }

        boolean checkPolicy = UAFIntentType.CHECK_POLICY.name().equals(type);
        // An unknown or missing type gets a protocol error and no result type.
        if (!checkPolicy && !UAFIntentType.UAF_OPERATION.name().equals(type)) {
            result.putExtra(UafIntentParser.EXTRA_ERROR_CODE, Outcome.PROTOCOL_ERROR.getUafErrorCode());
            return result;
        }
        result.putExtra(UafIntentParser.EXTRA_INTENT_TYPE, checkPolicy ? "CHECK_POLICY_RESULT" : "UAF_OPERATION_RESULT");

        UAFMessage message;
        try {
            message = new Gson().fromJson(request.getStringExtra(UafIntentParser.EXTRA_MESSAGE), UAFMessage.class);
        } catch (JsonParseException e) {
            // Malformed JSON is handled like a missing message; Gson also returns null for a null
            // string, so an absent extra ends in the same protocol error.
            message = null;
        }
        if (message == null || message.uafProtocolMessage == null) {
            result.putExtra(UafIntentParser.EXTRA_ERROR_CODE, Outcome.PROTOCOL_ERROR.getUafErrorCode());
            return result;
        }

        String callerPackage;
        // Caller order: this app itself, then the package that started the activity for a result,
        // then the name mapped from the binder caller's UID.
        if (isLocal) {
            callerPackage = context.getPackageName();
        } else if (activity != null && activity.getCallingPackage() != null) {
            callerPackage = activity.getCallingPackage();
        } else {
            // For a UID shared by several packages this gives the shared user name rather than one
            // package name.
            callerPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        }

        // The additional data is passed as its JSON text, or as null when absent; the binder
        // caller's PID and UID are read at this point.
        UafProcessor.UafRequestTask task = new UafProcessor.UafRequestTask(message.uafProtocolMessage,
                request.getStringExtra(UafIntentParser.EXTRA_CHANNEL_BINDINGS),
                request.getStringExtra(UafIntentParser.EXTRA_ORIGIN), callerPackage,
                Binder.getCallingPid(), Binder.getCallingUid(), context,
                message.additionalData != null ? message.additionalData.toString() : null,
                checkPolicy, activity, isLocal);
        UafProcessor.UafResponseTask response = new UafProcessor().processUafRequest(task);

        // The return code is always sent, success or not.
        result.putExtra(UafIntentParser.EXTRA_ERROR_CODE, response.returnCode.getUafErrorCode());
        if (response.uafResponseMessage != null) {
            result.putExtra(UafIntentParser.EXTRA_MESSAGE, new Gson().toJson(response.uafResponseMessage));
        }
        return result;
    }
}
