/*
 * Holds shared constants for the push flow. They cover JSON field names read from server responses
 * and written into request payloads, and keys that pick endpoint URLs from the environment
 * configuration. They also cover header and HTTP method values, push status values, and HTTP codes
 * that parsePinResponse compares against. The private constructor keeps the class from being
 * instantiated.
 */
package com.valsaro.pushhandlersdk.Utils;

public class Constants {
    private Constants() {
    }

    public static final String CONTENT_TYPE_VALUE = "application/json; charset=utf-8";
    public static final String CLIENT_ID = "client_id";
    /**
     * These keys are passed to EnvironmentSdkImpl.getEnvironmentConfig to look up the PIN, request
     * ID and status endpoints for the current environment.
     */
    public static final String API_NATIVE_PIN_VALIDATION = "API_NATIVE_PIN_VALIDATION";
    public static final String API_REQUESTID_VALID = "API_REQUESTID_VALID";
    public static final String API_PUSH_MESSAGE_ACTION_UPDATE = "API_PUSH_MESSAGE_ACTION_UPDATE";

    public static final String MSISDN = "msisdn";
    /**
     * Responses carry their fields inside this object, and both response parsers return an empty
     * model when it is absent.
     */
    public static final String RESPONSE_RESULT = "result";
    public static final String CONTEXT_SESSIONID = "contextSessionId";
    public static final String STATUS = "status";
    public static final String STATUS_DESCRIPTION = "statusDescription";
    public static final String EXPIRESIN = "expiresIn";
    public static final String ISEXPIRED = "isExpired";
    public static final String CREATED_AT = "createdAt";
    public static final String REQUEST_ID = "requestId";
    public static final String TRANS_ID = "trans_id";

    /**
     * Same text as STATUS; used as the status key in the status update payload.
     */
    public static final String PUSH_STATUS = "status";
    public static final String PUSH_CANCELED = "CANCELED";
    public static final long PAGE_DISMISS_INTERVAL = 4 * 1000;
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_MARKER_COLOR = "#E20074";

    public static final String PUSH_APPROVED = "approved";
    public static final String PUSH_DENIED = "denied";
    public static final String PUSH_NOT_RECEIVED = "not_received";

    public static final String KEY_NOTIFICATION_URL = "notification_url";
    public static final String KEY_NOTIFICATION_REQUEST_ID = "notification_request_id";
    public static final String KEY_PUSH_STATUS = "push_status";
    public static final String KEY_IS_2FA = "2fa_flow";
    public static final String KEY_AUTHENTICATION_ORDER = "notification_authentication_order";
    public static final String INVALID_REQUEST  = "invalid_request";
    public static final String KEY_IS_PUSH_VALID = "is_push_valid";

    public static final String OAUTH_DAT_PARAMS = "oauthParam";
    public static final String ENVIRONMENT = "environment";

    /**
     * PUSH_AUTH_ORDER_PIN also serves as the key for the PIN in the PIN validation payload.
     */
    public static final String PUSH_AUTH_ORDER_PIN = "pin";
    public static final String PUSH_AUTH_ORDER_BIO = "bio";

    public static final String BIO_PUSH_EXPIRED = "expired";
    public static final String BIO_PUSH_CANCELLED = "cancelled";
    /**
     * Only 200 and 400 get their own branch in parsePinResponse; any other code is stored as
     * received.
     */
    public static final int CODE_200 = 200;
    public static final int CODE_400 = 400;
    public static final int CODE_500 = 500;
    public static final int CODE_600 = 600;

    public static final String HTTP_POST_METHOD = "POST";
    public static final String HTTP_GET_METHOD = "GET";
}
