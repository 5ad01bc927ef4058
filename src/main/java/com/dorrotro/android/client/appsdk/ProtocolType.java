package com.dorrotro.android.client.appsdk;

/**
 * The FIDO protocols the app SDK speaks, with the name used in protocol version strings.
 */
public enum ProtocolType {
    UAF("uaf"),
    FIDO2("fido2");

    private final String name;

    ProtocolType(String name) {
        this.name = name;
    }

    public String protocolName() {
        return name;
    }
}
