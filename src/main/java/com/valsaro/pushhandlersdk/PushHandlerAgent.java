package com.valsaro.pushhandlersdk;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;

/**
 * Entry point of the push handler SDK: takes a received push message (its JSON text and data
 * bundle) and shows the approval (biometric or PIN) it asks for.
 */
public interface PushHandlerAgent {

    void handleRemoteMessage(Context context, String remoteMessage, Map<String, String> dataBundle) throws ASDKException;
}
