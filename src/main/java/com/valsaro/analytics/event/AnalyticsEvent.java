package com.valsaro.analytics.event;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Base class for logging analytics events.
 */

public class AnalyticsEvent {

    private static final String DEFAULT_NAME = "DefaultAnalyticsEvent";

    /**
     * Transient, so it is excluded from Java serialization.
     */
    private transient boolean shouldUploadAfterSubmit = true;

    private final String name;
    private final long timestamp;
    private final Set<EventParameter> parameters;

    public AnalyticsEvent() {
        this.name = DEFAULT_NAME;
        // Timestamp comes from currentTimeSeconds(); Builder(String) uses the same source.
        this.timestamp = SystemTimeProvider.instance.currentTimeSeconds();
        this.parameters = new HashSet<>();
    }

    /**
     * Takes the builder's parameter set without copying it, so later puts on that builder also
     * change this event.
     */
    public AnalyticsEvent(Builder<?> builder) {

        this.name = builder.name;
        this.timestamp = builder.timestamp;
        this.parameters = builder.parameters;
        this.shouldUploadAfterSubmit = builder.shouldUploadAfterSubmit;
    }

    /**
     * Generates a Builder for use in delayed event submits.
     *
     * @param eventName the name of the internal event to build
     *
     * @return a Builder for the internal event
     */
    public static Builder getBuilder(String eventName) {
        return new Builder<>(eventName);
    }

    /**
     * Always a single space. build() stores it as the UUID parameter.
     */
    public static String retrieveUUID() {
        return " ";
    }

    /**
     * Parameters sharing a name collapse to one entry, and which one wins depends on set order.
     */
    public Map<String, String> getMapParameters() {
        final Map<String, String> parameterMap = new HashMap<>();
        for (EventParameter keyValue : getParameters()) {
            parameterMap.put(keyValue.getName(), keyValue.getValue());
        }
        return parameterMap;
    }

    public final String getName() {
        return name;
    }

    public final Set<EventParameter> getParameters() {
        return Collections.unmodifiableSet(parameters);
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public boolean shouldUploadAfterSubmit() {
        return shouldUploadAfterSubmit;
    }

    public void submit() {
        // Arrays.asList wraps the map as a single element, so the log shows it inside brackets.
        Timber.d("Received analytics event %s at %s with parameters %s", name, timestamp,
                Arrays.asList(getMapParameters()).toString());
    }

    /**
     * Builder class for the AnalyticsEvent.
     *
     * @param <T> the class to build.
     */
    public static class Builder<T extends Builder> {

        private String name;

        private long timestamp;
        private Set<EventParameter> parameters = new HashSet<>();
        private boolean shouldUploadAfterSubmit = true;

        /**
         * Build the AnalyticsEvent.
         *
         * @return the AnalyticsEvent.
         */
        public AnalyticsEvent build() {
                // Runs on every build, so UUID always overrides any earlier UUID value.
                put(AnalyticsEventParameter.UUID.getParameter(),retrieveUUID());

            return new AnalyticsEvent(this);

        }

        public Builder(String name) {
            this(name, SystemTimeProvider.instance.currentTimeSeconds());
        }

        public Builder(String name, long timestamp) {
            this.name = name;
            this.timestamp = timestamp;
        }

        /**
         * Shares the event's parameter set instead of copying it. Puts on this builder change the
         * original event.
         */
        public Builder(AnalyticsEvent event) {
            this.name = event.name;
            this.timestamp = event.timestamp;
            this.parameters = event.parameters;
            this.shouldUploadAfterSubmit = event.shouldUploadAfterSubmit;
        }

        /**
         * Add a key-value pair to the event.
         *
         * @param key the key of the pair
         * @param value the value of the pair
         *
         * @return the builder
         */
        public Builder<T> put(String key, @Nullable Object value) {
            // TODO If value is a String, currently doing nothing. Consider long term solution that will
            // type safe the parameter Object.
            String valueAsString = value != null ? value.toString() : "";

            EventParameter newEventParam = new EventParameter(key, valueAsString);

            // Removing first means an equal existing parameter is replaced by the new instance.
            // Equality is decided by EventParameter.
            if (parameters.contains(newEventParam)) {
                parameters.remove(newEventParam);
            }

            parameters.add(newEventParam);
            return this;
        }

        /**
         * Determines whether or not the event will be uploaded after submission.
         *
         * @param shouldUpload if the event should be uploaded
         *
         * @return the builder
         */
        public Builder<T> setUploadedAfterSubmit(boolean shouldUpload) {
            shouldUploadAfterSubmit = shouldUpload;
            return this;
        }
    }

    /**
     * A BuilderProvider for an AnalyticsEvent.
     */
    public static class BuilderProvider {

        /**
         * Generates a Builder from the static method.
         *
         * @param eventName - the name of the internal event to build
         *
         * @return a Builder for the internal event
         */
        public Builder get(String eventName) {
            return getBuilder(eventName);
        }
    }

    /**
     * Generates a Builder with the given timestamp for use in delayed event submits.
     *
     * @param eventName the name of the internal event to build
     * @param timestamp the timestamp of the event
     *
     * @return a Builder for the internal event
     */
    public static AnalyticsEvent.Builder getBuilder(String eventName, long timestamp) {
        return new AnalyticsEvent.Builder(eventName, timestamp);
    }

    /**
     * Generates a builder based on an existing AnalyticsEvent.
     *
     * @param event the event to base the new builder on
     *
     * @return a Builder for the internal event
     */
    public static Builder getBuilder(AnalyticsEvent event) {
        return new Builder<>(event);
    }
}
