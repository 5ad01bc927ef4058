package com.dorrotro.android.client.asm.api;

/**
 * Where an authenticator's matcher runs, as the UAF bit flags.
 */
public enum MatcherProtection {
    MATCHER_PROTECTION_SOFTWARE((short) 0x0001),
    MATCHER_PROTECTION_TEE((short) 0x0002),
    MATCHER_PROTECTION_ON_CHIP((short) 0x0004);

    private final short value;

    MatcherProtection(short value) {
        this.value = value;
    }

    public short getUafValue() {
        return value;
    }
}
