/*
 * String constants for the fallback login action name and its web view launch and close events.
 */
package com.valsaro.fallbackloginsdk;

/**
 * @exclude remaction
 */
public class FallbackLoginRemAction {
    public static final String FP_ACTION_NAME = "FallBackLogin";
    public static final String FALLBACK_WV_CLOSE = "web_close";
    public static final String FALLBACK_WV_LAUNCH = "SIGNUP_WEBVIEW_LAUNCH";

    private FallbackLoginRemAction() {
    }
}
