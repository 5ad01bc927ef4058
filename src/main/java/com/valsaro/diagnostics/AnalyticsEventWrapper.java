/*
 * Holds one analytics event's name, parameters, millisecond time and upload flag, and submits
 * itself through an injected AnalyticsSdkWrapper. The constructor has the shared component fill
 * analyticsSdkWrapper before it sets any other field.
 */
package com.valsaro.diagnostics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.Map;

import javax.inject.Inject;

/**
 * Wrapper for AnalyticsEvent
 */
public class AnalyticsEventWrapper {
    @Inject public AnalyticsSdkWrapper analyticsSdkWrapper;
    public String eventName;
    public Map<String, Object> parameters;
    public long timeStamp;
    public boolean shouldUploadAfterSubmit;

    public AnalyticsEventWrapper(@NonNull String eventName, Map<String, Object> parameters, long timeStamp, boolean shouldUploadAfterSubmit) {
        Injection.instance().getComponent().inject(this);
        this.eventName = eventName;
        this.parameters = parameters;
        // A timeStamp of 0 means "now" and is replaced by the current wall-clock time in
        // milliseconds. Any other value, negative ones included, is kept as given.
        this.timeStamp = timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
        this.shouldUploadAfterSubmit = shouldUploadAfterSubmit;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public boolean getShouldUploadAfterSubmit() {
        return shouldUploadAfterSubmit;
    }

    public long getTimeStamp() {
        return  timeStamp;
    }

    /**
     * AnalyticsSdkWrapper reads this object back through its getters, so any change made to the
     * public fields before this call is what gets sent.
     */
    public void submit() {
        analyticsSdkWrapper.submit(this);
    }
}
