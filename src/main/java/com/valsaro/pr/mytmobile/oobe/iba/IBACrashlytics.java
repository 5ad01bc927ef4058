/*
 * Turns IBA failures into Crashlytics non-fatal exceptions plus error logs.
 * reportSettingsAPIFailure formats the HTTP status with an API error code. getErrorCode gets that
 * code by parsing the exception message as an IBASettingsFailureResponseModel JSON body.
 * msisdnMismatch logs a fixed message.
 */
package com.valsaro.pr.mytmobile.oobe.iba;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.mytmobile.oobe.iba.settings.IBASettingsFailureResponseModel;

import java.util.Locale;

public final class IBACrashlytics {
    /**
     * Returns null when the exception or its message is null, when the message isn't valid JSON,
     * or when parsing yields null.
     */
    @Nullable public static String getErrorCode(@Nullable ConnectionSdkException e) {
        if (null != e && null != e.getMessage()) {
            try {
                // Gson returns null for empty input, hence the null check below.
                IBASettingsFailureResponseModel response = new Gson().fromJson(e.getMessage(), IBASettingsFailureResponseModel.class);
                if (null != response)
                    return response.errorCode;
            } catch (JsonSyntaxException ex) {
                // exception intentionally ignored.
            }
        }

        return null;
    }

    public static void msisdnMismatch() {
        String msg = "IBA - MSISDN Mismatch";
        Crashlytics.logException(new Exception(msg));
        TmoLog.e(IBAController.TAG + "MSISDN mismatch, erasing cached data.");
    }

    public static void reportSettingsAPIFailure(boolean call, @Nullable Object object) {
        // Anything other than a NetworkResponse, such as the empty array from verifySettings, is
        // dropped without a report.
        if (object instanceof NetworkResponse) {
            NetworkResponse response = (NetworkResponse) object;
            int statusCode          = response.getHttpReturnCode();
            String errorCode        = getErrorCode(response.getError());
            String callType         = call ? "GET" : "UPDATE";
            String format           = "IBA %s Error (HttpCode: %d / API Code: %s)";
            // Example: call true, status 404 and no API code give "IBA GET Error (HttpCode: 404 /
            // API Code: null)". Locale.US keeps the digits ASCII.
            String msg              = String.format(Locale.US, format, callType, statusCode, errorCode);
            Crashlytics.logException(new Exception(msg));
            TmoLog.e(IBAController.TAG + msg);
        }
    }
}
