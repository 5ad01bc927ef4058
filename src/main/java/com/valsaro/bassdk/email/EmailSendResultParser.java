/*
 * Parses the response body and returns true only when success_code, trimmed and lowercased,
 * contains "email_invocation_success"; e.g. " EMAIL_INVOCATION_SUCCESS " gives true, a missing
 * code gives false, and non-JSON throws.
 */
package com.valsaro.bassdk.email;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class EmailSendResultParser implements Function<String, Boolean> {

    @Override
    public Boolean apply(String s) throws Exception {
        JSONObject jsonObj = new JSONObject(s);
        AsdkLog.d("sendEmail response : " + s);
        String successCode = jsonObj.has("success_code") ? jsonObj.getString("success_code") : null;
        return successCode != null && successCode.trim().toLowerCase().contains("email_invocation_success");
    }
}
