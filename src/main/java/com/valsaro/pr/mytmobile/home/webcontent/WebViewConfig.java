/*
 * Supplies the login URL regex for web content. It prefers the string under
 * regex.login_intercept_filter in the app configuration and falls back to a built-in pattern.
 * getRegexConfig reads the regex object once and keeps it in a shared static field; a null result
 * is not cached, so later calls try again.
 */
package com.valsaro.pr.mytmobile.home.webcontent;

import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;

public class WebViewConfig {

    public static JsonObject cachedRegexConfig;

    public static String getLoginInterceptFilter() {
        final String LOGIN_FILTER = "^https:\\/\\/(.*)?(account).carrier.example\\/(signin\\/v2|oauth2\\/v1\\/*?)";
        try {
            String loginFilterValue = null;
            JsonObject regexConfig = WebViewConfig.getRegexConfig();
            if (regexConfig != null) {
                // If the key is missing, get returns null and getAsString throws; the catch below
                // then returns the built-in pattern.
                loginFilterValue = regexConfig.get("login_intercept_filter").getAsString();
            }

            TmoLog.d("Using login regex filter value from config: %s", loginFilterValue);

            // A null or empty configured value also falls back to the built-in pattern.
            return Strings.notNullOrEmpty(loginFilterValue) ? loginFilterValue : LOGIN_FILTER;
        } catch (Exception e) {
            TmoLog.e("Exception parsing login url filter: %s", e.getMessage());
            return LOGIN_FILTER;
        }
    }

    public static JsonObject getRegexConfig() {
        if (cachedRegexConfig == null) {
            JsonObject config = AppConfiguration.getConfiguration();
            if (config != null) {
                // A missing regex key leaves the cache null; a regex value that is not a JSON
                // object makes this cast throw.
                cachedRegexConfig = (JsonObject) config.get("regex");
            }
        }

        return cachedRegexConfig;
    }
}
