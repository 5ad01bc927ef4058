package com.valsaro.nalactivitysdk.models;

/**
 * A web action the NAL controller publishes to its screen: the raw action payload from a token or
 * server-action answer, and its type (4 for login, forgot-password and server-action results, 7 for
 * biometric results).
 */
public class WebViewAction {
    private final String action;
    private final int type;

    public WebViewAction(String action, int type) {
        this.action = action;
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "WebViewAction(type=" + type + ")";
    }
}
