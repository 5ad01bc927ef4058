package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

import java.util.HashMap;
import java.util.Map;

/**
 * This data holds the setting state for Volte, wfc, wfc preference and sim status.
 */
public class VoiceCallSettingEntryData {

    /**
     * The setting's possible states identified by a VoLTE registration value. ·
     * REGISTERED - To indicate that the UE
     * has been registered (received 200OK for REGISTER) ·
     * UNREGISTERED - When the device is de-registered(Non 200 responses received for REGISTER/
     * REGISTER/SUBSCRIBE sent ·
     * UNREGISTERED_403 - To indicate that modem is in UNREGISTERED state with 403 Forbidden. · OFF - To
     * indicate that VoLTE user setting is disabled
     */

    public enum Volte {

        /**
         * The string written under each constant is the wire value Gson emits and fromValue
         * accepts; renaming a constant changes both.
         */
        @SerializedName("REGISTERED")
        REGISTERED("REGISTERED"),
        @SerializedName("UNREGISTERED")
        UNREGISTERED("UNREGISTERED"),
        @SerializedName("UNREGISTERED_403")
        UNREGISTERED_403("UNREGISTERED_403"),
        @SerializedName("OFF")
        OFF("OFF"),
        /**
         * Every enum in this class has its own NA, so "NA" parses rather than throwing, but
         * Volte.NA and SIMVolte.NA are distinct constants.
         */
        @SerializedName("NA")
        NA("NA");
        private final String value;
        /**
         * Each enum keeps a separate lookup map filled in its static block; nothing is shared
         * between Volte, SIMVolte, WFC, SIMWFC and WFCPreference.
         */
        private static Map<String, Volte> constants = new HashMap<String, Volte>();

        static {
            for (Volte c : values()) {
                constants.put(c.value, c);
            }
        }

        private Volte(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        /**
         * Exact, case sensitive match; a null or unknown string throws IllegalArgumentException,
         * and "registered" is rejected.
         */
        public static Volte fromValue(String value) {
            Volte constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    /**
     * - Possible states for a SIM VoLTE Provisioning value. ·
     * PROVISIONED - To indicate that the SIM has been VoLTE provisioned.
     * <p>
     * NOT_PROVISIONED - To indicate that the SIM has not been VoLTE provisioned.
     */

    public enum SIMVolte {

        /**
         * Only PROVISIONED, NOT_PROVISIONED and NA are accepted; a Volte value such as REGISTERED
         * throws here.
         */
        @SerializedName("PROVISIONED")
        PROVISIONED("PROVISIONED"),
        @SerializedName("NOT_PROVISIONED")
        NOT_PROVISIONED("NOT_PROVISIONED"),
        @SerializedName("NA")
        NA("NA");
        private final String value;
        private static Map<String, SIMVolte> constants = new HashMap<String, SIMVolte>();

        static {
            for (SIMVolte c : values()) {
                constants.put(c.value, c);
            }
        }

        private SIMVolte(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public static SIMVolte fromValue(String value) {
            SIMVolte constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    /**
     * This setting's possible states identified by a WFC registration value. ·
     * REGISTERED - To indicate that the UE
     * has been registered (received 200OK for REGISTER) ·
     * UNREGISTERED - When the device is de-registered ( Non 200 responses received for REGISTER/
     * REGISTER/SUBSCRIBE sent ·
     * UNREGISTERED_403 - To indicate that modem is in UNREGISTERED state with 403 Forbidden. · OFF - To
     * indicate that WFC user setting is disabled · WIFI_OFF - The WiFi hardware is disabled. ·
     * WIFI_NOT_CONNECTED - The WiFi hardware is enabled but not connected.
     */

    public enum WFC {

        /**
         * Shares REGISTERED, UNREGISTERED, UNREGISTERED_403, OFF and NA with Volte but adds
         * WIFI_OFF and WIFI_NOT_CONNECTED, so the two enums are not interchangeable.
         */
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
        private final String value;
        private static Map<String, WFC> constants = new HashMap<String, WFC>();

        static {
            for (WFC c : values()) {
                constants.put(c.value, c);
            }
        }

        private WFC(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public static WFC fromValue(String value) {
            WFC constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    /**
     * Possible states for a SIM WFC Provisioning value. ·
     * PROVISIONED - To indicate that the SIM has been WFC provisioned
     * <p>
     * NOT_PROVISIONED - To indicate that the SIM has not been WFC provisioned.
     */
    public enum SIMWFC {

        @SerializedName("PROVISIONED")
        PROVISIONED("PROVISIONED"),
        @SerializedName("NOT_PROVISIONED")
        NOT_PROVISIONED("NOT_PROVISIONED"),
        @SerializedName("NA")
        NA("NA");
        private final String value;
        private static Map<String, SIMWFC> constants = new HashMap<String, SIMWFC>();

        static {
            for (SIMWFC c : values()) {
                constants.put(c.value, c);
            }
        }

        private SIMWFC(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public static SIMWFC fromValue(String value) {
            SIMWFC constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    /**
     * Possible states for the User setting corresponding to WFC_User_Preference.
     * <p>
     * ·
     * WIFIONLY - To indicate that the user wants to stay on WIFI ·
     * WIFIPREFFERED - To indicate that the user setting prefers WFC over the normal non-registered network (to
     * keep the presence of 2G/3G in network as an indication of the fallback) · CELLULAREPREFERRED - To
     * indicate that the user setting prefers normal mode (to keep the presence of 2G/3G in network as an
     * indication of the fallback) ·
     * NA - When we have no data for WFC_User_Preference
     */

    public enum WFCPreference {

        /**
         * fromValue accepts these four spellings exactly as written; any other text, even one
         * letter off, throws.
         */
        @SerializedName("WIFIONLY")
        WIFIONLY("WIFIONLY"),
        @SerializedName("WIFIPREFFERED")
        WIFIPREFFERED("WIFIPREFFERED"),
        @SerializedName("CELLULAREPREFERRED")
        CELLULAREPREFERRED("CELLULAREPREFERRED"),
        @SerializedName("NA")
        NA("NA");
        private final String value;
        private static Map<String, WFCPreference> constants = new HashMap<String, WFCPreference>();

        static {
            for (WFCPreference c : values()) {
                constants.put(c.value, c);
            }
        }

        private WFCPreference(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public static WFCPreference fromValue(String value) {
            WFCPreference constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    /**
     * The JSON keys mix cases ("SIM_volte", "SIM_WFC", "volte", "WFC", "WFC_preference") and are
     * matched exactly; changing their case changes the output keys.
     */
    @SerializedName("event_info")
    @Expose
    private VoiceCallCommonData eventInfo;
    @SerializedName("SIM_volte")
    @Expose
    private SIMVolte SIMVolte;
    @SerializedName("SIM_WFC")
    @Expose
    private SIMWFC SIMWFC;
    @SerializedName("volte")
    @Expose
    private Volte volte;
    @SerializedName("WFC")
    @Expose
    private WFC WFC;
    @SerializedName("WFC_preference")
    @Expose
    private WFCPreference WFCPreference;

    /**
     * All Event Instances of this entry type must contain the common information present in VoiceCallCommonData
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * This setting's possible states identified by a SIM VoLTE Provisioning value.
     */
    public SIMVolte getSIMVolte() {
        return SIMVolte;
    }

    public SIMWFC getSIMWFC() {
        return SIMWFC;
    }

    public Volte getVolte() {
        return volte;
    }

    public WFC getWFC() {
        return WFC;
    }

    public WFCPreference getWFCPreference() {
        return WFCPreference;
    }

    public void setEventInfo(VoiceCallCommonData voiceCallCommonData) {
        this.eventInfo = voiceCallCommonData;
    }

    public void setSIMVolte(SIMVolte vOLTEProvisioning) {
        this.SIMVolte = vOLTEProvisioning;
    }

    public void setSIMWFC(SIMWFC sIMWFC) {
        this.SIMWFC = sIMWFC;
    }

    public void setVolte(Volte volte) {
        this.volte = volte;
    }

    public void setWFC(WFC WFC) {
        this.WFC = WFC;
    }

    public void setWFCPreference(WFCPreference wFCPreference) {
        this.WFCPreference = wFCPreference;
    }

}
