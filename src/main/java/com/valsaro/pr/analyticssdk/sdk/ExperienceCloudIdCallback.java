package com.valsaro.pr.analyticssdk.sdk;

import com.adobe.marketing.mobile.AdobeError;

/**
 * Receives the Experience Cloud id, or the AdobeError when it could not be fetched.
 */
public interface ExperienceCloudIdCallback {

    void experienceCloudId(String experienceCloudId);

    void fail(AdobeError adobeError);
}
