/*
 * Holds the data for a start-of-charging event: the charger kind, the current charge and a
 * voltage, stacked on the processId and imeisvSvn state of ProcessEventData. The nested
 * ChargerType enum maps between JSON strings and constants, for Gson through @SerializedName and
 * for callers through fromValue. Equality and hashing merge the parent's result with the three own
 * fields, and the with-methods, the inherited ones included, return this same object for chaining.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ProcessEventData;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class OnChargeEventData extends ProcessEventData {

    @Expose
    @SerializedName("charger_type")
    public ChargerType chargerType;

    @Expose
    @SerializedName("current_charge")
    public double currentCharge;

    /**
     * A long, so an unset or missing voltage reads as 0, the same as a real zero.
     */
    @Expose
    @SerializedName("voltage")
    public long voltage;

    public OnChargeEventData() {
    }

    /**
     * chargerType is compared by enum identity, currentCharge by double bit pattern and voltage by
     * value, after the parent's equals. Two null chargerType values match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OnChargeEventData)) {
            return false;
        }
        OnChargeEventData rhs = ((OnChargeEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.chargerType,
                rhs.chargerType).append(this.currentCharge,
                rhs.currentCharge).append(this.voltage,
                rhs.voltage).isEquals();
    }

    public ChargerType getChargerType() {
        return chargerType;
    }

    public double getCurrentCharge() {
        return currentCharge;
    }

    public long getVoltage() {
        return voltage;
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with the same three fields equals checks, in the same order.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.chargerType).append(this.currentCharge).append(this.voltage).toHashCode();
    }

    public void setChargerType(ChargerType chargerType) {
        this.chargerType = chargerType;
    }

    public void setCurrentCharge(double currentCharge) {
        this.currentCharge = currentCharge;
    }

    public void setVoltage(long voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public OnChargeEventData withChargerType(ChargerType chargerType) {
        this.chargerType = chargerType;
        return this;
    }

    public OnChargeEventData withCurrentCharge(double currentCharge) {
        this.currentCharge = currentCharge;
        return this;
    }

    public OnChargeEventData withVoltage(long voltage) {
        this.voltage = voltage;
        return this;
    }


    /**
     * Sends processId and imeisvSvn to ProcessEventData first, then stores the charger kind,
     * charge and voltage.
     */
    public OnChargeEventData(ChargerType chargerType, double currentCharge, long voltage, String processId, String imeisvSvn) {
        super(processId, imeisvSvn);
        this.chargerType = chargerType;
        this.currentCharge = currentCharge;
        this.voltage = voltage;
    }

    /**
     * The covariant return keeps a chain such as withProcessId(p).withVoltage(5) typed as
     * OnChargeEventData.
     */
    @Override
    public OnChargeEventData withProcessId(String processId){
        super.withProcessId(processId);
        return this;
    }

    @Override
    public OnChargeEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    public enum ChargerType {

        @SerializedName("AC")
        AC("AC"),
        @SerializedName("USB")
        USB("USB"),
        @SerializedName("WIRELESS")
        WIRELESS("WIRELESS"),
        @SerializedName("OTHER")
        OTHER("OTHER");
        public final String value;
        /**
         * The static block below fills this map once from values(), keyed by each constant's
         * value, giving four entries.
         */
        public final static Map<String, ChargerType> valueLookup = new HashMap<String, ChargerType>();

        static {
            for (ChargerType entry : ChargerType.values()) {
                valueLookup.put(entry.value, entry);
            }
        }

        ChargerType(String value) {
            this.value = value;
        }

        /**
         * The lookup is case-sensitive. fromValue("USB") returns USB, while "usb", an unknown
         * string or null finds no entry and throws IllegalArgumentException, with the input as its
         * message.
         */
        public static ChargerType fromValue(String value) {
            ChargerType enumValue = valueLookup.get(value);
            if (enumValue == null) {
                throw new IllegalArgumentException(value);
            }
            return enumValue;
        }

        /**
         * Returns value rather than name(), so fromValue(c.toString()) gives back c for every
         * constant.
         */
        @Override
        public String toString() {
            return this.value;
        }

    }

}
