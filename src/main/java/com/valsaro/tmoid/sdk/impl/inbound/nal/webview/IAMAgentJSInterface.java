/*
 * Declares callbacks that take a user id, a page source, or a page's location, title and source,
 * plus two String getters for a phone number and first email address, exit and log.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

public interface IAMAgentJSInterface {
    void userLoggedIn(String userId);

    void userIdentifierSubmitted(String userId);

    void updatePageSource(String source);

    void pageWasLoaded(String location, String title, String source);

    String getPhoneNumber();

    String getFirstEmailAddress();

    void exit();

    void log(String message);
}
