/*
 * Shared string keys for the forgot-password flow: a status field, the flow name and key, WebView
 * token, code and host markers, an error description key, and the names under the RAT heading.
 * API_WEBVIEW_TOKEN has the same text the fallback WebView client looks for in URLs.
 */
package com.valsaro.forgotpassword.utils;

public class Constants {
    public static final String STATUS_CODE = "statusCode";
    public static final String FLOW_FORGOT_PASS = "forgotpassword";
    public static final String API_WEBVIEW_TOKEN = "API_WEBVIEW_TOKEN";
    public static final String API_WEBVIEW_CODE = "API_WEBVIEW_CODE";
    public static final String WEBVIEW_HOST = "WEBVIEW_HOST";
    public static final String KEY_FLOW = "flow";
    public static final String ERROR_DESCRIPTION = "error_description";
    /*** RAT Constant ***/
    public static final String RAT_WV_LAUNCH = "WV_Launch";
    public static final String FP_ACTION_NAME = "ForgotPassword";
    public static final String RAT_WV_CLOSE = "web_close";
}
