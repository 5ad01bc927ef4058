package com.valsaro.analytics.event;

/**
 * One key-value pair of an AnalyticsEvent. Two parameters are equal when their names are, so an
 * event holds each key once and a later put replaces the earlier value.
 */
public final class EventParameter {

    private final String name;
    private final String value;

    public EventParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventParameter)) {
            return false;
        }
        String otherName = ((EventParameter) other).name;
        return name != null ? name.equals(otherName) : otherName == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
