/*
 * Voice intent row that stores VoLTE and Wi-Fi calling settings for the device and for the SIM,
 * plus a Wi-Fi calling preference. Every value is kept as text exactly as given, with no parsing
 * or check against a fixed set of values.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * Voice call settings (VoLTE and Wi-Fi calling).
 */
public class VoiceCallSetting extends BaseVoiceIntent {

    /**
     * A null is stored as is when the SIM value was never set.
     */
    @DatabaseField
    private String simVolte;
    @DatabaseField
    private String simWfc;
    @DatabaseField
    private String volte;
    @DatabaseField
    private String wfc;
    /**
     * Free-form text, with no set of allowed values enforced here.
     */
    @DatabaseField
    private String wfcPreference;

    public VoiceCallSetting() {
    }

    public String getSimVolte() {
        return simVolte;
    }

    public String getSimWfc() {
        return simWfc;
    }

    public String getVolte() {
        return volte;
    }

    public String getWfc() {
        return wfc;
    }

    public String getWfcPreference() {
        return wfcPreference;
    }

    public void setSimVolte(String simVolte) {
        this.simVolte = simVolte;
    }

    public void setSimWfc(String simWfc) {
        this.simWfc = simWfc;
    }

    public void setVolte(String volte) {
        this.volte = volte;
    }

    public void setWfc(String wfc) {
        this.wfc = wfc;
    }

    public void setWfcPreference(String wfcPreference) {
        this.wfcPreference = wfcPreference;
    }

    public VoiceCallSetting(long timestamp) {
        super(timestamp);
    }
}
