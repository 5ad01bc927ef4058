package com.valsaro.analytics.event;

import java.util.Map;

/**
 * Base class for logging Analytics Counter Events.
 */

public class AnalyticsCounterEvent extends AnalyticsEvent {

    /**
     * counterValue is per instance, so every counter event keeps its own count.
     */
    private static final int DEFAULT_COUNTER_VALUE = 0;

    private int counterValue = DEFAULT_COUNTER_VALUE;

    /**
     * Sets this event's count from its COUNTER parameter. Because every builder seeds
     * COUNTER with 0, the count starts at 0 unless a later put sets it. A non-numeric
     * value throws NumberFormatException.
     */
    public AnalyticsCounterEvent(Builder builder) {
        super(builder);
        Map<String, String> mapParameters = getMapParameters();
        if (mapParameters.containsKey(AnalyticsEventParameter.COUNTER.getParameter())) {
            counterValue =
                Integer.parseInt(getMapParameters().get(AnalyticsEventParameter.COUNTER.getParameter()));
        }
    }

    /**
     * Generates a Builder for use in delayed event submits.
     *
     * @param eventName the name of the internal event to build.
     *
     * @return a Builder for the internal event.
     */
    public static Builder getBuilder(String eventName) {
        return new Builder(eventName);
    }

    private int getCurrentCounterValue() {
        return counterValue;
    }

    /**
     * Builder(event) works on this event's own parameter set, so the put updates this event's
     * COUNTER. For example, count 3 becomes 4 and COUNTER reads "4".
     */
    public void increaseCounterValue() {
        counterValue++;
        AnalyticsCounterEvent.getBuilder(this)
            .put(AnalyticsEventParameter.COUNTER.getParameter(), getCurrentCounterValue());
    }

    @Override
    public void submit() {
        // Always throws. Counter events cannot be submitted.
        throw new UnsupportedOperationException("no event bus implemented!");
    }

    @Override
    public String toString() {
        return "Name: " + getName() + ", counter: " + getCurrentCounterValue();
    }


    /**
     * Builder class for the AnalyticsCounterEvent.
     *
     * @see AnalyticsEvent.Builder
     */
    public static class Builder extends AnalyticsEvent.Builder<Builder> {

        private Builder(String eventName) {
            super(eventName);
            //Adding default counter value
            put(AnalyticsEventParameter.COUNTER.getParameter(), DEFAULT_COUNTER_VALUE);
        }

        public Builder(String eventName, long timestamp) {
            super(eventName, timestamp);
            //Adding default counter value
            put(AnalyticsEventParameter.COUNTER.getParameter(), DEFAULT_COUNTER_VALUE);
        }

        public Builder(AnalyticsEvent event) {
            super(event);
            //Adding default counter value
            put(AnalyticsEventParameter.COUNTER.getParameter(), DEFAULT_COUNTER_VALUE);
        }

        /**
         * Build the AnalyticsCounterEvent.
         *
         * @return the AnalyticsCounterEvent.
         */
        @Override
        public AnalyticsCounterEvent build() {
                put(AnalyticsEventParameter.UUID.getParameter(),retrieveUUID());

            return new AnalyticsCounterEvent(this);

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
    public static AnalyticsCounterEvent.Builder getBuilder(String eventName, long timestamp) {
        return new AnalyticsCounterEvent.Builder(eventName, timestamp);
    }

    /**
     * Generates a builder based on an existing AnalyticsEvent.
     *
     * @param event the event to base the new builder on
     *
     * @return a Builder for the internal event
     */
    public static Builder getBuilder(AnalyticsEvent event) {
        return new AnalyticsCounterEvent.Builder(event);
    }
}
