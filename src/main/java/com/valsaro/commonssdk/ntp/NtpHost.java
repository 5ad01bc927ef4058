package com.valsaro.commonssdk.ntp;

/**
 * The ntp server used for the time client.
 */
public final class NtpHost {

    /**
     * Google reliable server
     */
    public static final String GOOGLE = "time.google.com";

    /**
     * Holds constants only; never instantiated.
     */
    private NtpHost() {
    }
}
