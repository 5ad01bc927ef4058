/*
 * A serializable value with final fields holding one IP address and two DNS server strings for a
 * data context, one per address family in ContextConnection.
 */
package com.valsaro.diagnostics.issueassist.oem;

import java.io.Serializable;

/**
 * Context IP parameters containing IP address, DNS1 and DNS2.
 *
 */
public class ContextIPParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String ipAddress;

    private final String dns1;

    private final String dns2;

    /**
     * Values are stored exactly as given, with no parsing or validation.
     */
    public ContextIPParams(final String ipAddress,
                           final String dns1,
                           final String dns2) {
        this.ipAddress = ipAddress;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    public String getDns1() {
        return this.dns1;
    }

    public String getDns2() {
        return this.dns2;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }
}
