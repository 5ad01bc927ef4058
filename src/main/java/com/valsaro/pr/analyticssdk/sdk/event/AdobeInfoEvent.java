/*
 * Wraps Adobe identifiers, a marketing cloud id plus an optional A/B test id, as analytics info.
 * The Builder requires a non-empty marketing cloud id, registers one instance with
 * EventRestructuring and returns a separate instance as JSON.
 */
package com.valsaro.pr.analyticssdk.sdk.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AdobeInfo;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;
import com.valsaro.pr.analyticssdk.utils.PreConditions;

public class AdobeInfoEvent extends AdobeInfo {

    public AdobeInfoEvent(Builder builder) {
        this.setMarketingCloudId(builder.marketingCloudId);
        this.setAbTestId(builder.abTestId);
    }

    public JsonObject toJson() {
        // Serializes with a default Gson, which leaves out null fields such as an unset A/B test
        // id, then reparses the string into a JsonObject.
        String jsonEvent = new GsonBuilder().create().toJson(this);
        return (JsonObject) new JsonParser().parse(jsonEvent);
    }

    public static class Builder {
        private String marketingCloudId;
        private String abTestId;

        public Builder(@NonNull String marketingCloudIdVal) {
            this.marketingCloudId = marketingCloudIdVal;
        }

        public Builder abTestId(@Nullable String abTestId) {
            this.abTestId = abTestId;
            return this;
        }

        public JsonObject build() {

            // Checked before anything is handed to EventRestructuring.
            PreConditions.checkStringNotEmpty(marketingCloudId,
                    "Enter Mandatory Field");

            EventRestructuring.getInstance().adobeInfoEvent(new AdobeInfoEvent(this));
            return new AdobeInfoEvent(this).toJson();
        }
    }
}
