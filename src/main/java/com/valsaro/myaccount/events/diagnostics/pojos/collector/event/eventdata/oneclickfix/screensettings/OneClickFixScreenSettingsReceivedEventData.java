/*
 * Describes a one-click screen-settings fix event: the brightness, the timeout and whether the
 * method was automatic or specified. These sit on top of the result, description, process id and
 * imeisvSvn from the one-click fix base class. Gson maps the three fields by their annotated keys,
 * and maps the method through the Method enum's serialized names. Equality and hashing combine the
 * inherited state with all three fields in one fixed order. The nested enum offers a string lookup
 * that rejects unknown values.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.screensettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixScreenSettingsReceivedEventData
    extends OneClickFixReceivedEventData
{

    /**
     * A primitive, so it stays 0.0 when the JSON has no "brightness" key and the no-argument
     * constructor is used. An absent value and a zero therefore look the same, and the same holds
     * for timeout.
     */
    @SerializedName("brightness")
    @Expose
    public double brightness;
    @SerializedName("method")
    @Expose
    public Method method;
    @SerializedName("timeout")
    @Expose
    public double timeout;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OneClickFixScreenSettingsReceivedEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickFixScreenSettingsReceivedEventData) == false) {
            return false;
        }
        OneClickFixScreenSettingsReceivedEventData rhs = ((OneClickFixScreenSettingsReceivedEventData) other);
        // EqualsBuilder compares doubles by their bit patterns. As a result NaN equals NaN, but
        // 0.0 and -0.0 count as different.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(brightness, rhs.brightness).append(method, rhs.method).append(timeout, rhs.timeout).isEquals();
    }

    /**
     * 
     * @return
     *     The brightness
     */
    public double getBrightness() {
        return brightness;
    }

    /**
     * 
     * @return
     *     The method
     */
    public Method getMethod() {
        return method;
    }

    /**
     * 
     * @return
     *     The timeout
     */
    public double getTimeout() {
        return timeout;
    }

    @Override
    public int hashCode() {
        // The fields go in the same order as in equals. Doubles are hashed from their bit
        // patterns, matching how equals compares them, so 0.0 and -0.0 may hash differently.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(brightness).append(method).append(timeout).toHashCode();
    }

    /**
     * 
     * @param brightness
     *     The brightness
     */
    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    /**
     * 
     * @param method
     *     The method
     */
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * 
     * @param timeout
     *     The timeout
     */
    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public OneClickFixScreenSettingsReceivedEventData withBrightness(double brightness) {
        this.brightness = brightness;
        return this;
    }

    public OneClickFixScreenSettingsReceivedEventData withMethod(Method method) {
        this.method = method;
        return this;
    }

    public OneClickFixScreenSettingsReceivedEventData withTimeout(double timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Returns this subclass, so a chain can go on to withBrightness, withMethod or withTimeout
     * after setting the result.
     */
    @Override
    public OneClickFixScreenSettingsReceivedEventData withResult(OneClickFixScreenSettingsReceivedEventData.Result result) {
        super.withResult(result);
        return this;
    }

    
    @Override
    public OneClickFixScreenSettingsReceivedEventData withResultDescription(String resultDescription) {
        super.withResultDescription(resultDescription);
        return this;
    }

    
    @Override
    public OneClickFixScreenSettingsReceivedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    
    @Override
    public OneClickFixScreenSettingsReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    /**
     * The three screen fields come first, and the shared fields follow in the base constructor's
     * order.
     */
    public OneClickFixScreenSettingsReceivedEventData(double brightness, Method method, double timeout, Result result, String resultDescription, String processId, String imeisvSvn) {
        super(result, resultDescription, processId, imeisvSvn);
        this.brightness = brightness;
        this.method = method;
        this.timeout = timeout;
    }

    
    public enum Method {

        @SerializedName("AUTO")
        AUTO("AUTO"),
        @SerializedName("SPECIFIED")
        SPECIFIED("SPECIFIED");
        public final String value;
        /**
         * Filled once by the static block below, after both constants exist. Each entry is keyed
         * by the constant's value string.
         */
        public final static Map<String, Method> CONSTANTS = new HashMap<String, Method>();

        static {
            for (Method c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private Method(String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive. "AUTO" gives AUTO, while "auto", an unknown
         * string or null throws IllegalArgumentException carrying the rejected value.
         */
        public static Method fromValue(String value) {
            Method constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @Override
        public String toString() {
            // Returns the value string, so printing a constant gives the same text that fromValue
            // accepts.
            return this.value;
        }

    }

}
