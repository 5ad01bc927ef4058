package com.valsaro.pr.analyticssdk.sdk;

import com.adobe.marketing.mobile.AdobeError;

/**
 * Receives a URL with the visitor identifiers appended, or the AdobeError when they could not be.
 */
public interface AnalyticsUrlEncodeCallback {

    void encodedUrl(String encodedUrl);

    void fail(AdobeError adobeError);
}
