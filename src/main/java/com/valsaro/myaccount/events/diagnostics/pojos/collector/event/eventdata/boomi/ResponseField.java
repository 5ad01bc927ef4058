/*
 * Holds one key-value pair of strings, mapped to the JSON keys key and value for Gson, with
 * setters, chained with-methods, and equals and hashCode over both fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.boomi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ResponseField {

    @SerializedName("key")
    @Expose
    public String key;
    @SerializedName("value")
    @Expose
    public String value;

    /**
     * Both strings stay null until set, and two such empty pairs compare equal.
     */
    public ResponseField() {
    }

    public ResponseField(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ResponseField withKey(String key) {
        this.key = key;
        return this;
    }

    public ResponseField withValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(key).append(value).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ResponseField) == false) {
            return false;
        }
        ResponseField rhs = ((ResponseField) other);
        // Comparison checks the key first, then the value; two pairs with the same key but
        // different values are unequal, so a list may hold several entries for one key, and
        // nothing here merges them.
        return new EqualsBuilder().append(key, rhs.key).append(value, rhs.value).isEquals();
    }

}
