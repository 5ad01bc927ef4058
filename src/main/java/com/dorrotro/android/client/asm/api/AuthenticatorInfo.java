package com.dorrotro.android.client.asm.api;

import java.util.EnumSet;

/** Authenticator info */
public class AuthenticatorInfo {
    /** User verification methods */
    public static enum UserVerification {
        /** Verification based on user presence */
        USER_VERIFY_PRESENCE      (0x00000001),
        /** Verification based on fingerprint */
        USER_VERIFY_FINGERPRINT   (0x00000002),
        /** Verification based on passcode */
        USER_VERIFY_PASSCODE      (0x00000004),
        /** Verification based on voiceprint */
        USER_VERIFY_VOICEPRINT    (0x00000008),
        /** Verification based on faceprint */
        USER_VERIFY_FACEPRINT     (0x00000010),
        /** Verification based on location */
        USER_VERIFY_LOCATION      (0x00000020),
        /** Verification based on eyeprint */
        USER_VERIFY_EYEPRINT      (0x00000040),
        /** Verification based on pattern */
        USER_VERIFY_PATTERN       (0x00000080),
        /** Verification based on handprint */
        USER_VERIFY_HANDPRINT     (0x00000100),
        /** No verification required */
        USER_VERIFY_NONE          (0x00000200),
        /** All verification schemes supported by client */
        USER_VERIFY_ALL           (0x00000400);

        /**
         * Bit flag defined by UAF; each constant occupies a distinct bit so sets can be OR-ed
         * together.
         */
        private long values;

        /** Get value according to UAF specs */
        public final long getUafValue() { return this.values; }

        UserVerification(long value) { this.values = value; }

        /** Get value according to UAF specs */
        public static long getUafValue(EnumSet<UserVerification> uvs) {
            long result = 0;
            for ( UserVerification uv : uvs ) {
                result |= uv.getUafValue();
            }
            return result;
        }
    };

    /** Matcher protection types */
    public static enum MatcherProtection {
        /** protected in software */
        MATCHER_PROTECTION_SOFTWARE ((short) 0x0001),
        /** protected by TEE */
        MATCHER_PROTECTION_TEE      ((short) 0x0002),
        /** protected within secure element chip */
        MATCHER_PROTECTION_ON_CHIP  ((short) 0x0004);

        /**
         * UAF matcher protection bit flag, stored as a 16-bit value.
         */
        private short values;

        /** Get value according to UAF specs */
        public final short getUafValue() { return this.values; }

        MatcherProtection(short value) { this.values = value; }
    };

}
