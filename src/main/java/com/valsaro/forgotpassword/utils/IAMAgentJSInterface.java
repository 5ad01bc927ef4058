/*
 * Callbacks a page's JavaScript can make into the app: logging, page reports, source updates,
 * exit, phone number, login and identifier submission.
 */
package com.valsaro.forgotpassword.utils;

public interface IAMAgentJSInterface {

    void log(String message);

    void pageWasLoaded(String title, String url, String innerHtml);

    void updatePageSource(String source);

    void exit();

    String getPhoneNumber();

    void userLoggedIn(String source);

    void userIdentifierSubmitted(String msisdn);

}
