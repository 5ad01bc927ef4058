/*
 * The base unchecked exception for the SDK. It has helpers that turn a failure into text: one
 * reads an error description from a message that holds JSON, and the others join the message,
 * cause and stack trace into one string.
 */
package com.valsaro.pr.connectionsdk.sdk.exception;

import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic Exception for Connection SDK.
 */
public class ConnectionSdkException extends RuntimeException {

    public ConnectionSdkException(String message) {
        super(message);
    }


    public ConnectionSdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConnectionSdkException(Throwable cause) {
        super(cause);
    }

    public ConnectionSdkException() {
        super();
    }


    public String getServerErrorDescription(String defaultErrorDescription) {
        try {
            String message = getMessage();
            if (message != null) {
                // The message is parsed as a JSON object. If it is not valid JSON or has no
                // "error_description" string, the JSONException is logged and the default is
                // returned. A null message also gives the default.
                JSONObject json = new JSONObject(message);
                return json.getString("error_description");
            }
        } catch (JSONException e) {
            CsdkLog.e(e);
        }
        return defaultErrorDescription;
    }

    public String getStackTraceAsString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public String toMsg() {
        return "\nmsg=" + getMessage() + "\ncause=" + getCause() + "\nstack=\n" + getStackTraceAsString(this);
    }
}
