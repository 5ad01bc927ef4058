package com.dorrotro.android.client.asm.sdk;

/**
 * The protocol an authenticator is set up for.
 */
public enum ProtocolType {
    UAF,
    FIDO2
}
