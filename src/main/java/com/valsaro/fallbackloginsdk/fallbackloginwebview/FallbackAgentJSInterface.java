/*
 * Declares the fallback login agent's callbacks: exit, phone number lookup, logging, page load and
 * page source reports, and user sign-in notices.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

public interface FallbackAgentJSInterface {

    void exit();

    String getPhoneNumber();

    void log(String str);

    void pageWasLoaded(String url, String title, String html);

    void updatePageSource(String html);

    void userIdentifierSubmitted(String email);

    void userLoggedIn(String email);

}
