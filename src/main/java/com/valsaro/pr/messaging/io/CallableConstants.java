/*
 * HTTP header names and fixed values for JSON requests; the language sent is a constant, not the
 * device locale.
 */
package com.valsaro.pr.messaging.io;

public interface CallableConstants {

    String ACCEPT = "Accept";
    String ACCEPT_LANGUAGE = "Accept-Language";
    String CONTENT_TYPE = "Content-Type";

    String REQUEST_TIMEZONE="Request-Timezone";
    String APPLICATION_JSON = "application/json";

    String LANGUAGE = "en-us";
}
