/*
 * Converts an AnalyticsEventWrapper into an AnalyticsEvent and submits it. The public submit
 * unpacks the wrapper's getters into the private overload. That overload starts a builder with the
 * name and the time in seconds, sets the upload flag, copies the parameters if any, then builds
 * and submits the event.
 */
package com.valsaro.diagnostics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.analytics.event.AnalyticsEvent;
import com.valsaro.diagnostics.dagger.Injection;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Submits wrapped events through the analytics sdk.
 */
@Singleton
public class AnalyticsSdkWrapper {
    @Inject public Context context;

    @Inject
    public AnalyticsSdkWrapper() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Copies each entry's key and value unchanged, in the map's iteration order.
     */
    private void putParameters(AnalyticsEvent.Builder builder, Map<String, Object> parameters) {
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * toSeconds truncates, so a timeStamp of 1,999 ms becomes 1 s and anything below a second is
     * lost.
     */
    private void submit(@NonNull String eventName, Map<String, Object> parameters, long timeStamp, boolean shouldUploadAfterSubmit) {
        // The wrapper's time is in milliseconds; the event keeps seconds.
        AnalyticsEvent.Builder builder = AnalyticsEvent.getBuilder(eventName, TimeUnit.MILLISECONDS.toSeconds(timeStamp))
                .setUploadedAfterSubmit(shouldUploadAfterSubmit);
        // A null map is skipped, and the event goes out with no parameters, the same result as an
        // empty map.
        if (parameters != null) {
            putParameters(builder, parameters);
        }
        builder.build().submit();
    }

    public void submit(@NonNull AnalyticsEventWrapper wrapper) {
        submit(wrapper.getEventName(), wrapper.getParameters(), wrapper.getTimeStamp(), wrapper.getShouldUploadAfterSubmit());
    }
}
