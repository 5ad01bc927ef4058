/*
 * Carries one SDK failure and converts it to user-facing data. mapCode picks a Code from the
 * subclass type or the cause, and getCode runs it again on each read. getErrorCode returns a
 * numeric HTTP code or the enum name. getErrorDescription prefers the server's JSON error text and
 * falls back to the toMsg dump. Because fillInStackTrace is overridden, no call stack is captured
 * when an instance is created.
 */
package com.valsaro.tmoid.sdk;

import com.valsaro.tmoid.helperlib.impl.exception.CommunicationException;
import com.valsaro.tmoid.helperlib.impl.exception.InvalidArgumentException;
import com.valsaro.tmoid.helperlib.impl.exception.RequestCanceledException;
import com.valsaro.tmoid.helperlib.sit.SitMobileDataConnectionException;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.tmoid.sdk.impl.exception.BadDeviceException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.AlreadyHaveDatException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioAlreadyRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnabledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotEnrolledException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.BioNotRegisteredException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NoSessionException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.NotMeUserBioException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.TooManyDatRequestException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.FcmTimeoutException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoAkaTokenException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoCarrierPrivilegesException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.exception.NoFcmException;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.rest.exception.InvalidShieldHeadersException;
import com.valsaro.tmoid.sdk.impl.rest.exception.LoginInProgressException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoNetworkException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedSprintUserException;
import com.valsaro.tmoid.sdk.impl.rest.exception.UnSupportedUserException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AgentException extends Exception {

    /**
     * This field is public and starts as UNKNOWN. mapCode overwrites it only when a rule matches,
     * so a value assigned directly survives whenever no rule applies.
     */
    public Code code = Code.UNKNOWN;

    public enum Code {
        /** Use this if no better option is available */
        UNKNOWN,
        // Rest methods
        /** Network connection is not available */
        NO_INTERNET,
        TIMEOUT,
        INVALID_SHIELD_HEADERS,
        USER_CLOSED_UI,
        SERVER_DOWN,
        BAD_DEVICE,
        NO_SESSION,
        BIO_NOT_ENABLED,
        BIO_ALREADY_REGISTERED,
        BIO_NOT_ENROLLED,
        BIO_NOT_REGISTERED,
        NO_FCM_PUSH,
        FCM_TIMEOUT,
        NO_DEVICE_AUTH_TOKEN,
        SIT_MOBILE_CONNECTION,
        REMOTE_AGENT,
        INVALID_ARGUMENT,
        BIO_NOT_ME_REGISTER,
        TOO_MANY_DAT_CALLS,
        // Get Dat
        ALREADY_HAVE_A_DAT,
        // Carrier Failure Error Code Mapping
        UN_SUPPORTED_USER,
        WAIT_FOR_TASK_TO_FINISH,
        NO_CARRIER_PRIVILEGES,
        NO_CARRIER_TOKEN,
        UN_SUPPORTED_SPRINT_USER
    }

    public AgentException() {
        super();
    }

    public AgentException(String msg) {
        super(msg);
    }

    public AgentException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public AgentException(Throwable cause) {
        super(cause);
    }

    /**
     * Returning this without filling in frames skips the stack capture.
     * getStackTraceAsString(this) in toMsg therefore prints the exception line and its cause, but
     * no frames from where it was thrown.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    /**
     * Each call maps the code again, so the result follows the runtime type and cause rather than
     * any earlier state.
     */
    public Code getCode() {
        mapCode();
        return code;
    }

    /**
     * A code shown to the user if they call out to customer care.
     */
    public String getErrorCode() {
        // An HTTP failure reports its response code as decimal text, for example 503 becomes
        // "503". Every other failure reports the enum name, such as "NO_INTERNET".
        if (this instanceof BadHttpResponseException) {
            BadHttpResponseException badRespEx = (BadHttpResponseException) this;
            return String.valueOf(badRespEx.getResponseCode());
        }
        return getCode().toString();
    }

    /**
     * A description shown to the user.
     */
    public String getErrorDescription() {
        // DorroTro messages are shown as they are. Otherwise the server's JSON error is preferred,
        // and toMsg is the fallback when that comes back empty.
        String description;
        if (this instanceof DorroTroException) {
            description = getMessage();
        } else {
            description = getServerErrorDescription("");
            if (description.isEmpty()) {
                description = toMsg();
            }
        }
        // Can only be reached as null through a DorroTro exception that has no message.
        if (description == null) {
            description = "no message";
        }
        return description;
    }

    /**
     * The message is parsed as JSON. If it is not JSON, has no usable field, or is null, the
     * argument comes back unchanged. For example, {"error":"x","error_description":"y"} yields
     * "y", {"error":"sign_up"} yields "sign_up", and {"error":"x"} throws on the missing
     * error_description, so the argument is returned.
     */
    public String getServerErrorDescription(String description) {
        try {
            // The error fields may be nested in "authorization_code_response" or at the top level.
            String msg = this.getMessage();
            if (msg != null) {
                JSONObject object = new JSONObject(msg);
                JSONObject newObj = object.optJSONObject("authorization_code_response");
                if (newObj == null) {
                    // A sign_up error is returned as the bare word "sign_up". Any other error
                    // value is ignored in favour of error_description.
                    if (object.has("error") && object.getString("error") != null &&
                            object.getString("error").equalsIgnoreCase("sign_up")) {
                        description = object.getString("error");
                    } else {
                        description = object.getString("error_description");
                    }
                } else {
                    if (newObj.has("error") && newObj.getString("error") != null &&
                            newObj.getString("error").equalsIgnoreCase("sign_up")) {
                        description = newObj.getString("error");
                    } else {
                        description = newObj.getString("error_description");
                    }
                }
            }
        } catch (JSONException jsonException) {
            // This catch also covers a JSON error that arrives after the opening check, so the
            // result is always either an extracted string or the argument.
            Timber.e("Unable to interpret message: %s", this.getMessage());
        }
        return description;
    }

    public String getStackTraceAsString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * The result is 0 for a null or empty string, a missing statusCode key, or unparsable JSON.
     * {"statusCode":401} yields 401, while {"statusCode":"abc"} makes getInt throw, so the result
     * stays 0.
     */
    public int getStatusCode(String jsonString) {
        int statusCode = 0;
        try {
            JSONObject jsonObj = null;
            if (jsonString != null && !jsonString.equals("")) {
                jsonObj = new JSONObject(jsonString);
            }
            if (jsonObj != null && jsonObj.has("statusCode")) {
                statusCode = jsonObj.getInt("statusCode");
            }
        } catch (JSONException jex) {
            Timber.e("Json Exception: %s", jex.getMessage());
        }
        return statusCode;
    }

    /**
     * The checks run in order and the first match wins. An exception whose type matches an earlier
     * branch keeps that code even if a later branch would also fit. For example, a
     * NoNetworkException caused by a SocketTimeoutException maps to NO_INTERNET, not TIMEOUT.
     */
    public void mapCode() {
        if (this instanceof NoNetworkException) {
            code = Code.NO_INTERNET;
        } else if (this instanceof InvalidShieldHeadersException) {
            code = Code.INVALID_SHIELD_HEADERS;
        } else if (this instanceof NoDeviceAuthTokenException) {
            code = Code.NO_DEVICE_AUTH_TOKEN;
        } else if (this.getCause() instanceof SocketTimeoutException) {
            code = Code.TIMEOUT;
        } else if (this instanceof DorroTroException) {
            // A DorroTro message that contains "CANCELED" means the user closed the UI. Any other
            // message, including none, maps to SERVER_DOWN.
            if (getMessage() != null && getMessage().contains("CANCELED")) {
                code = Code.USER_CLOSED_UI;
            }  else {
                code = Code.SERVER_DOWN;
            }
        } else if(this instanceof AuthenticationException) {
            code = Code.SERVER_DOWN;
        } else if(this instanceof RequestCanceledException) {
            code = Code.USER_CLOSED_UI;
        } else if(this instanceof  BadDeviceException) {
            code = Code.BAD_DEVICE;
        } else if(this instanceof  NoSessionException) {
            code = Code.NO_SESSION;
        } else if(this instanceof  BioNotEnabledException) {
            code = Code.BIO_NOT_ENABLED;
        } else if(this instanceof  BioAlreadyRegisteredException) {
            code = Code.BIO_ALREADY_REGISTERED;
        } else if(this instanceof  BioNotEnrolledException) {
            code = Code.BIO_NOT_ENROLLED;
        } else if(this instanceof  BioNotRegisteredException) {
            code = Code.BIO_NOT_REGISTERED;
        } else if( this instanceof  NoFcmException) {
            code = Code.NO_FCM_PUSH;
        } else if (this instanceof FcmTimeoutException) {
            code = Code.FCM_TIMEOUT;
        } else if(this instanceof CommunicationException) {
            code = Code.REMOTE_AGENT;
        } else if(this instanceof SitMobileDataConnectionException) {
            code = Code.SIT_MOBILE_CONNECTION;
        } else if(this instanceof SitServerCommunicationErrorException) {
            code = Code.SERVER_DOWN;
        } else if(this instanceof InvalidArgumentException) {
            code = Code.INVALID_ARGUMENT;
        } else if(this instanceof NotMeUserBioException) {
            code = Code.BIO_NOT_ME_REGISTER;
        } else if(this instanceof TooManyDatRequestException) {
            code = Code.TOO_MANY_DAT_CALLS;
        } else if(this instanceof AlreadyHaveDatException) {
            code = Code.ALREADY_HAVE_A_DAT;
        } else if (this instanceof UnSupportedUserException) {
            code = Code.UN_SUPPORTED_USER;
        } else if(this instanceof LoginInProgressException) {
            code = Code.WAIT_FOR_TASK_TO_FINISH;
        } else if(this instanceof NoCarrierPrivilegesException) {
            code = Code.NO_CARRIER_PRIVILEGES;
        } else if(this instanceof NoAkaTokenException) {
            code = Code.NO_CARRIER_TOKEN;
        } else if(this instanceof UnSupportedSprintUserException) {
            code = Code.UN_SUPPORTED_SPRINT_USER;
        }
    }

    /**
     * Builds a four-part dump: the mapped code, the message, the cause's toString (or "null"), and
     * the printed stack. getErrorDescription uses it when no server description can be extracted.
     */
    public String toMsg() {
        StringBuilder builder = new StringBuilder();
        builder.append("code=").append(getCode()).append('\n')
                .append("msg=").append(getMessage()).append('\n')
                .append("cause=").append(getCause()).append('\n')
                .append("stack=\n").append(getStackTraceAsString(this));
        return builder.toString();
    }

}
