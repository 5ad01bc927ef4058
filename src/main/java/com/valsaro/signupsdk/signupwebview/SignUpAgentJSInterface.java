/*
 * Methods that match the SignUpAgent calls SignUpWebViewClient injects into pages: page details,
 * submitted phone number, login, logging, page source and exit.
 */
package com.valsaro.signupsdk.signupwebview;

public interface SignUpAgentJSInterface {
    void pageWasLoaded(String title, String url, String h1);

    void userIdentifierSubmitted(String phoneNumber);

    String getPhoneNumber();

    void userLoggedIn(String userId);

    void log(String text);

    void updatePageSource(String websource);

    void exit();
}
