/*
 * Declares the calls an analytics provider must supply: sending a client-side event with a boolean
 * outcome, sending lifecycle actions and an advertising id, and fetching the cloud id or encoding
 * a URL with results delivered through callbacks.
 */
package com.valsaro.pr.analyticssdk.sdk.event;

import androidx.annotation.NonNull;

import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.analyticssdk.sdk.AnalyticsUrlEncodeCallback;
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback;

import java.util.Map;

public interface TmoAnalyticsProvider {

    boolean sendEventToAdobe(ClientSideEvent eventModel);

    void sendLifeCycleEvent(@NonNull String action, @NonNull Map<String, String> value);

    void fetchExperienceCloudId(ExperienceCloudIdCallback callback);

    void encodeURL(String url, AnalyticsUrlEncodeCallback callback);

    void sendAdvertisingInfo(@NonNull String advertisingIdentifier);

}
