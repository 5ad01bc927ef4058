/*
 * Drives a UAF-protocol client obtained from the AppSDK factory. The constructor creates the
 * client, initClient initializes it and wraps it in the AppSDK2 held in sdk, and processCommand
 * and initOperation send their requests through that wrapper. Both of those methods dereference
 * sdk, so initClient must have completed first. Non-success results from the library are raised as
 * ASDKException built by ExceptionHandler, and initOperation also stores the device id in
 * preferences and runtime variables before it starts the operation.
 */
package com.valsaro.bassdk.dorrotro;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKFactory;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.Logger;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.utils.RasPrefs;

import java.util.HashMap;

public class DorroTro {
    public final Context context;
    /**
     * Null when the factory returned no client, or after initClient saw a failed init.
     */
    public IAppSDK client;
    /**
     * Stays null until initClient gets SUCCESS or ALREADY_INITIALIZED.
     */
    public AppSDK2 sdk;
    public Activity callerActivity = null;

    public DorroTro(Activity activity) {
        Logger.setLogEnabled(true);
        callerActivity = activity;
        // The application context is used for init and for the AppSDK2 wrapper, while the activity
        // itself is passed on in every RPData.
        context = activity.getApplicationContext();
        client = AppSDKFactory.createInstance(ProtocolType.UAF);
        // A missing client is only logged here; the failure surfaces when initClient throws.
        if (client == null) {
            AsdkLog.e("Client not available");
        }
    }

    public final String processCommand(CommandMode commandMode, String message) throws ASDKException {
        AppSDK2.RPData data = new AppSDK2.RPData();
        data.callerActivity = callerActivity;
        // Only POLICY_CHECK sets checkPolicy; WITH_RESPONSE and WITHOUT_RESPONSE send the same
        // request and differ only in whether a null reply message is rejected below.
        data.checkPolicy = commandMode == CommandMode.POLICY_CHECK;
        HashMap<String, String> channelBindings = new HashMap<String, String>();
        // All four channel-binding keys are sent, each with a null value.
        channelBindings.put("serverEndPoint", null);
        channelBindings.put("tlsServerCertificate", null);
        channelBindings.put("cid_pubkey", null);
        channelBindings.put("tlsUnique", null);
        data.channelBindings = channelBindings;

        AppSDK2.ResponseData responseData = sdk.process(data, message);

        // A null responseData is reported as a library exception before any field is read.
        if (responseData == null) {
            ExceptionCode code = ExceptionCode.NOK_NOK_LIBRARY_EXCEPTION;
            throw ExceptionHandler.getInstance().getSystemException(code, code.getErrorDescription());
        }
        if (responseData != null) {
            // Any status other than SUCCESS, including a null status, becomes a
            // NOK_NOK_SERVER_DOWN exception whose text joins the status name and the reply
            // message, with placeholder text for either when it is null.
            if (responseData.status != ResultType.SUCCESS) {
                String statusString = responseData.status != null ? responseData.status.name() : "responseData.status was null.  Report to nok nok!";
                String messageString = responseData.message == null ? "responseData.message was null.  Report to nok nok!" : responseData.message;
                String errMessage = String.format("Process failed with status: %s, %s", statusString, messageString);
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN, errMessage);
            }
        }

        // WITHOUT_RESPONSE and POLICY_CHECK may return a null message; only WITH_RESPONSE requires
        // one.
        if (commandMode == CommandMode.WITH_RESPONSE && responseData.message == null){
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN, "No response message from client");
        }

        AsdkLog.d("DORROTRO sendToClientV2Api::" + responseData.message);
        return responseData.message;
    }

    /**
     * Safe to call more than once: does nothing once sdk exists. ALREADY_INITIALIZED also creates
     * sdk, and any other failure clears client, so later calls throw "Client not available".
     */
    public final void initClient() {
        if (sdk == null) {
            if (client == null) {
                throw new IllegalStateException("Client not available");
            }
            ResultType initResult = client.init(context);

            // ALREADY_INITIALIZED is handled like SUCCESS: both build the sdk wrapper around the
            // same client.
            if (initResult != ResultType.ALREADY_INITIALIZED) {
                if (initResult == ResultType.SUCCESS) {
                    sdk = new AppSDK2(context).addAppSDK(client);
                    AsdkLog.i("V2 REST APIs will be used");
                } else {
                    client = null;
                    AsdkLog.i("Init result: %s", initResult.toString());
                    throw new IllegalStateException("Could not initialize client");
                }
            } else {
                sdk = new AppSDK2(context).addAppSDK(client);
            }
        }
    }

    @Keep
    public String initOperation(AppSDK2.Operation operation) throws ASDKException {
        try {
            AppSDK2.RPData data = new AppSDK2.RPData();
            data.callerActivity = callerActivity;
            // If initClient has not run, sdk is null and the resulting NullPointerException is
            // caught below and rethrown as a library exception.
            String deviceId = sdk.getDeviceId();
            // The device id is stored before the operation starts, so it stays recorded even when
            // the operation then fails.
            RasPrefs.getInstance().writeString("com.valsaro.rassdk.noknokdeviceid", deviceId);
            RunTimeVariables.getInstance().setDorroTroDeviceId(deviceId);
            AppSDK2.ResponseData responseData = sdk.initOperation(operation, data);
            // A non-success status is raised as ASDKException, which the first catch passes
            // through unchanged.
            if (responseData.status != ResultType.SUCCESS) {
                throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NOK_NOK_SERVER_DOWN,
                        "initOperation failed with result status " + responseData.status);
            }
            AsdkLog.d("DORROTRO initOperation::" + responseData.message);
            return responseData.message;
        } catch (ASDKException e) {
            // Catching ASDKException first keeps the generic catch from rewrapping errors already
            // built by ExceptionHandler.
            throw e;
        } catch (Exception e) {
            ExceptionCode code = ExceptionCode.NOK_NOK_LIBRARY_EXCEPTION;
            String errorDescription = code.getErrorDescription();
            // The cause message is appended with no separator: a description "Library error" and a
            // message "timeout" give "Library errortimeout".
            String errorMessage = e.getMessage() != null ? errorDescription + e.getMessage() : errorDescription;
            throw ExceptionHandler.getInstance().getSystemException(code, errorMessage);
        }
    }

    /**
     * Selects how processCommand builds and checks a request; see the checks on checkPolicy and on
     * the reply message.
     */
    public enum CommandMode {
        WITH_RESPONSE,
        WITHOUT_RESPONSE,
        POLICY_CHECK
    }
}
