/*
 * Constant names for the sign-up webview launch and close actions. The private constructor
 * prevents instantiation.
 */
package com.valsaro.signupsdk;

public class SignUpRemAction {

    public static final String SIGNUP_WV_LAUNCH = "SIGNUP_WEBVIEW_LAUNCH";
    public static final String SIGNUP_WV_CLOSE = "SIGNUP_WEBVIEW_CLOSE";

    private SignUpRemAction(){}
}
