/*
 * Holds three stop-collection flags for voice, LTE and NR5G, which the content-provider path fills
 * and turns into JSON for DiagnosticPreferences. It is a plain bean with getters, setters and a
 * toString.
 */
package com.valsaro.diagnostics.handshake.model;

import java.io.Serializable;

/**
 * Model class to create the DSDK Handshake configurations
 */

public class EcholocateAppHandshakeConfiguration implements Serializable {

    /**
     * All three default to false, so a fresh instance reports false for every flag until a setter
     * runs.
     */
    private boolean voiceStopDataCollection;
    private boolean lteStopDataCollection;
    private boolean nr5gStopDataCollection;

    public boolean isLteStopDataCollection() {
        return lteStopDataCollection;
    }

    public boolean isNr5gStopDataCollection() {
        return nr5gStopDataCollection;
    }

    public boolean isVoiceStopDataCollection() {
        return voiceStopDataCollection;
    }

    public void setLteStopDataCollection(boolean lteStopDataCollection) {
        this.lteStopDataCollection = lteStopDataCollection;
    }

    public void setNr5gStopDataCollection(boolean nr5gStopDataCollection) {
        this.nr5gStopDataCollection = nr5gStopDataCollection;
    }

    public void setVoiceStopDataCollection(boolean voiceStopDataCollection) {
        this.voiceStopDataCollection = voiceStopDataCollection;
    }

    /**
     * Prints each flag after its field name, for example voiceStopDataCollection=true,
     * lteStopDataCollection=false, nr5gStopDataCollection=false.
     */
    @Override
    public String toString() {
        return "EcholocateAppHandshakeConfiguration{" +
                "voiceStopDataCollection=" + voiceStopDataCollection +
                ", lteStopDataCollection=" + lteStopDataCollection +
                ", nr5gStopDataCollection=" + nr5gStopDataCollection +
                '}';
    }
}
