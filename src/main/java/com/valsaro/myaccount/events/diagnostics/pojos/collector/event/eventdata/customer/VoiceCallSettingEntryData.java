package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Information on Voice Call Settings
 * <p>
 * Voice Call Settings
 * 
 */

public class VoiceCallSettingEntryData {

    /**
     * VoLTE setting state
     * 
     */
    @SerializedName("volte")
    @Expose
    public Volte volte;
    /**
     * WFC setting state
     * 
     */
    @SerializedName("WFC")
    @Expose
    public WFC wfc;
    /**
     * SIM VoLTE provisioning state
     * 
     */
    @SerializedName("SIM_volte")
    @Expose
    public SIMVolte simVolte;
    /**
     * SIM WFC provisioning state
     * 
     */
    @SerializedName("SIM_WFC")
    @Expose
    public SIMWFC simWfc;
    /**
     * WFC preference state
     * 
     */
    @SerializedName("WFC_preference")
    @Expose
    public WFCPreference wfcPreference;
    /**
     * Voice Call Event info
     * 
     */
    @SerializedName("event_info")
    @Expose
    public VoiceCallCommonData eventInfo;

    /**
     * No args constructor
     * 
     */
    public VoiceCallSettingEntryData() {
    }

    /**
     * All six fields are stored as given, with no null check, so any of them may be null. Gson
     * parsing uses the no-args constructor and fills the fields by their serialized names instead.
     */
    public VoiceCallSettingEntryData(Volte volte, WFC wfc, SIMVolte simVolte, SIMWFC simWfc, WFCPreference wfcPreference, VoiceCallCommonData eventInfo) {
        this.volte = volte;
        this.wfc = wfc;
        this.simVolte = simVolte;
        this.simWfc = simWfc;
        this.wfcPreference = wfcPreference;
        this.eventInfo = eventInfo;
    }

    /**
     * Two objects are equal only when all six fields match, and a null field equals a null field.
     * Any field added here must also go into hashCode so that equal objects keep equal hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this check and yields false. A subclass instance passes and is
        // compared on these six fields only.
        if ((other instanceof VoiceCallSettingEntryData) == false) {
            return false;
        }
        VoiceCallSettingEntryData rhs = ((VoiceCallSettingEntryData) other);
        // The enum fields compare by identity. eventInfo is compared with its own equals.
        return new EqualsBuilder().append(volte, rhs.volte).append(wfc, rhs.wfc).append(simVolte, rhs.simVolte).append(simWfc, rhs.simWfc).append(wfcPreference, rhs.wfcPreference).append(eventInfo, rhs.eventInfo).isEquals();
    }

    /**
     * Voice Call Event info
     * 
     * @return
     *     The eventInfo
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * SIM VoLTE provisioning state
     * 
     * @return
     *     The simVolte
     */
    public SIMVolte getSIMVolte() {
        return simVolte;
    }

    /**
     * SIM WFC provisioning state
     * 
     * @return
     *     The simWfc
     */
    public SIMWFC getSIMWFC() {
        return simWfc;
    }

    /**
     * VoLTE setting state
     * 
     * @return
     *     The volte
     */
    public Volte getVolte() {
        return volte;
    }

    /**
     * WFC setting state
     * 
     * @return
     *     The wfc
     */
    public WFC getWFC() {
        return wfc;
    }

    /**
     * WFC preference state
     * 
     * @return
     *     The wfcPreference
     */
    public WFCPreference getWFCPreference() {
        return wfcPreference;
    }

    /**
     * This hash is built from the same six fields as equals. The fields are public and mutable, so
     * changing one after the object is used as a hash key leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(volte).append(wfc).append(simVolte).append(simWfc).append(wfcPreference).append(eventInfo).toHashCode();
    }

    /**
     * Voice Call Event info
     * 
     * @param eventInfo
     *     The event_info
     */
    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    /**
     * SIM VoLTE provisioning state
     * 
     * @param simVolte
     *     The SIM_volte
     */
    public void setSIMVolte(SIMVolte simVolte) {
        this.simVolte = simVolte;
    }

    /**
     * SIM WFC provisioning state
     * 
     * @param simWfc
     *     The SIM_WFC
     */
    public void setSIMWFC(SIMWFC simWfc) {
        this.simWfc = simWfc;
    }

    /**
     * VoLTE setting state
     * 
     * @param volte
     *     The volte
     */
    public void setVolte(Volte volte) {
        this.volte = volte;
    }

    /**
     * WFC setting state
     * 
     * @param wfc
     *     The WFC
     */
    public void setWFC(WFC wfc) {
        this.wfc = wfc;
    }

    /**
     * WFC preference state
     * 
     * @param wfcPreference
     *     The WFC_preference
     */
    public void setWFCPreference(WFCPreference wfcPreference) {
        this.wfcPreference = wfcPreference;
    }

    /**
     * Every declared instance field is listed by reflection, so new fields appear here with no
     * change. The enums print through their toString, which is their wire string.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Voice Call Event info
     * 
     * @param eventInfo
     *     The event_info
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the eventInfo field changed to the provided eventInfo
     */
    public VoiceCallSettingEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        // This sets the field on this same object and returns it. No copy is made, so every holder
        // of the reference sees the change; the other with methods behave the same way.
        this.eventInfo = eventInfo;
        return this;
    }

    /**
     * SIM VoLTE provisioning state
     * 
     * @param simVolte
     *     The SIM_volte
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the simVolte field changed to the provided simVolte
     */
    public VoiceCallSettingEntryData withSIMVolte(SIMVolte simVolte) {
        this.simVolte = simVolte;
        return this;
    }

    /**
     * SIM WFC provisioning state
     * 
     * @param simWfc
     *     The SIM_WFC
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the simWfc field changed to the provided simWfc
     */
    public VoiceCallSettingEntryData withSIMWFC(SIMWFC simWfc) {
        this.simWfc = simWfc;
        return this;
    }

    /**
     * VoLTE setting state
     * 
     * @param volte
     *     The volte
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the volte field changed to the provided volte
     */
    public VoiceCallSettingEntryData withVolte(Volte volte) {
        this.volte = volte;
        return this;
    }

    /**
     * WFC setting state
     * 
     * @param wfc
     *     The WFC
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the wfc field changed to the provided wfc
     */
    public VoiceCallSettingEntryData withWFC(WFC wfc) {
        this.wfc = wfc;
        return this;
    }

    /**
     * WFC preference state
     * 
     * @param wfcPreference
     *     The WFC_preference
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the wfcPreference field changed to the provided wfcPreference
     */
    public VoiceCallSettingEntryData withWFCPreference(WFCPreference wfcPreference) {
        this.wfcPreference = wfcPreference;
        return this;
    }

    public enum SIMVolte {

        @SerializedName("PROVISIONED")
        PROVISIONED("PROVISIONED"),
        @SerializedName("NOT_PROVISIONED")
        NOT_PROVISIONED("NOT_PROVISIONED"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        /**
         * The map is filled in the static block rather than the constructor, because an enum
         * constructor may not refer to the enum's own non-constant static fields.
         */
        public final static Map<String, SIMVolte> valueMap = new HashMap<String, SIMVolte>();

        static {
            // This runs after all constants exist, so values() returns the full set. If two
            // constants had the same value string, only the last one would remain in the map.
            SIMVolte[] values = SIMVolte.values();
            for (SIMVolte e: values) {
                valueMap.put(e.value, e);
            }
        }

        private SIMVolte(String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive. An unknown string throws
         * IllegalArgumentException carrying that string. Null also throws, since the map holds no
         * null key. Gson parsing does not pass through here.
         */
        public static SIMVolte fromValue(String value) {
            SIMVolte value2 = valueMap.get(value);
            if (value2 == null) {
                throw new IllegalArgumentException(value);
            }
            return value2;
        }

        /**
         * This returns the wire string rather than name(), so renaming a constant does not change
         * what is printed.
         */
        @Override
        public String toString() {
            return this.value;
        }

    }

    public enum SIMWFC {

        @SerializedName("PROVISIONED")
        PROVISIONED("PROVISIONED"),
        @SerializedName("NOT_PROVISIONED")
        NOT_PROVISIONED("NOT_PROVISIONED"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        public final static Map<String, SIMWFC> valueMap = new HashMap<String, SIMWFC>();

        static {
            SIMWFC[] values = SIMWFC.values();
            for (SIMWFC e: values) {
                valueMap.put(e.value, e);
            }
        }

        private SIMWFC(String value) {
            this.value = value;
        }

        public static SIMWFC fromValue(String value) {
            SIMWFC value2 = valueMap.get(value);
            if (value2 == null) {
                throw new IllegalArgumentException(value);
            }
            return value2;
        }

        @Override
        public String toString() {
            return this.value;
        }

    }

    /**
     * Volte and WFC share the registration states, and WFC adds the two WIFI_ states. Every enum
     * in this class has an NA constant.
     */
    public enum Volte {

        @SerializedName("REGISTERED")
        REGISTERED("REGISTERED"),
        @SerializedName("UNREGISTERED")
        UNREGISTERED("UNREGISTERED"),
        @SerializedName("UNREGISTERED_403")
        UNREGISTERED_403("UNREGISTERED_403"),
        @SerializedName("OFF")
        OFF("OFF"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        public final static Map<String, Volte> valueMap = new HashMap<String, Volte>();

        static {
            Volte[] values = Volte.values();
            for (Volte e: values) {
                valueMap.put(e.value, e);
            }
        }

        private Volte(String value) {
            this.value = value;
        }

        public static Volte fromValue(String value) {
            Volte value2 = valueMap.get(value);
            if (value2 == null) {
                throw new IllegalArgumentException(value);
            }
            return value2;
        }

        @Override
        public String toString() {
            return this.value;
        }

    }

    public enum WFC {

        @SerializedName("REGISTERED")
        REGISTERED("REGISTERED"),
        @SerializedName("UNREGISTERED")
        UNREGISTERED("UNREGISTERED"),
        @SerializedName("UNREGISTERED_403")
        UNREGISTERED_403("UNREGISTERED_403"),
        @SerializedName("OFF")
        OFF("OFF"),
        @SerializedName("WIFI_OFF")
        WIFI_OFF("WIFI_OFF"),
        @SerializedName("WIFI_NOT_CONNECTED")
        WIFI_NOT_CONNECTED("WIFI_NOT_CONNECTED"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        public final static Map<String, WFC> valueMap = new HashMap<String, WFC>();

        static {
            WFC[] values = WFC.values();
            for (WFC e: values) {
                valueMap.put(e.value, e);
            }
        }

        private WFC(String value) {
            this.value = value;
        }

        public static WFC fromValue(String value) {
            WFC value2 = valueMap.get(value);
            if (value2 == null) {
                throw new IllegalArgumentException(value);
            }
            return value2;
        }

        @Override
        public String toString() {
            return this.value;
        }

    }

    public enum WFCPreference {

        @SerializedName("WIFIONLY")
        WIFIONLY("WIFIONLY"),
        @SerializedName("WIFIPREFFERED")
        WIFIPREFFERED("WIFIPREFFERED"),
        @SerializedName("CELLULAREPREFERRED")
        CELLULAREPREFERRED("CELLULAREPREFERRED"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        public final static Map<String, WFCPreference> valueMap = new HashMap<String, WFCPreference>();

        static {
            WFCPreference[] values = WFCPreference.values();
            for (WFCPreference e: values) {
                valueMap.put(e.value, e);
            }
        }

        private WFCPreference(String value) {
            this.value = value;
        }

        public static WFCPreference fromValue(String value) {
            WFCPreference value2 = valueMap.get(value);
            if (value2 == null) {
                throw new IllegalArgumentException(value);
            }
            return value2;
        }

        @Override
        public String toString() {
            return this.value;
        }

    }

}
