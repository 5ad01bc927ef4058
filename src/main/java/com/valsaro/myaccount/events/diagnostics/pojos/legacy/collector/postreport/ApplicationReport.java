package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postreport;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The applications of a report batch, as the legacy back office returns them (changedApps).
 * Compared and printed field by field.
 */
public class ApplicationReport {

    public ApplicationReport() {
    }

    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
