package com.dorrotro.android.client.asm.api;

import java.util.EnumSet;

/**
 * <p>User verification methods supported by FIDO AuthenticatorObject.</p>
 *
 * <p>Note that some of them may also be available through non-FIDO authenticators.</p>
 */
public enum UserVerification {

    /**
     * The AuthenticatorObject has a display and is capable to show a modal screen for presence check.
     */
    USER_VERIFY_PRESENCE(Values.withValue(new Values(), 0x00000001)),

    /**
     * The AuthenticatorObject has a fingerprint reader.
     *
     * Enum value: <tt>0x00000002</tt>
     */
    USER_VERIFY_FINGERPRINT(Values.withValue(new Values(), 0x00000002)),

    /**
     * The Authenticator has a passcode/PIN user verify.
     *
     * Enum value: <tt>0x00000004</tt>
     */
    USER_VERIFY_PASSCODE(Values.withValue(new Values(), 0x00000004)),

    /**
     * The AuthenticatorObject includes a microphone and has voiceprint / voice recognition capabilities.
     *
     * Enum value: <tt>0x00000008</tt>
     */
    USER_VERIFY_VOICEPRINT(Values.withValue(new Values(), 0x00000008)),

    /**
     * The AuthenticatorObject includes a camera and has face recognition capabilities.
     *
     * Enum value: <tt>0x00000010</tt>
     */
    USER_VERIFY_FACEPRINT(Values.withValue(new Values(), 0x00000010)),

    /**
     * The AuthenticatorObject has a location verification capability (e.g., GPS).
     *
     * Enum value: <tt>0x00000020</tt>
     */
    USER_VERIFY_LOCATION(Values.withValue(new Values(), 0x00000020)),

    /**
     * The AuthenticatorObject includes a camera and has eyeprint recognition capabilities.
     *
     * Enum value: <tt>0x00000040</tt>
     */
    USER_VERIFY_EYEPRINT(Values.withValue(new Values(), 0x00000040)),

    /**
     * The Authenticator supports drawing a pattern.
     *
     * Enum value: <tt>0x00000080</tt>
     */
    USER_VERIFY_PATTERN(Values.withValue(new Values(), 0x00000080)),

    /**
     * The AuthenticatorObject includes a capacitive touchscreen and has palm/hand recognition capabilities.
     *
     * Enum value: <tt>0x00000100</tt>
     */
    USER_VERIFY_HANDPRINT(Values.withValue(new Values(), 0x00000100)),

    /**
     * The AuthenticatorObject does not collect additional user input, like solely depend on the  Transaction Text.
     *
     * <br><br>Enum value: <tt>0x00000200</tt>
     */
    USER_VERIFY_NONE(Values.withValue(new Values(), 0x00000200)),

    /**
     * This value expresses that any combination of the above verification methods could be used.
     *
     * Enum value: <tt>0x00000400</tt>
     */
    USER_VERIFY_ALL(Values.withValue(new Values(), 0x00000400));

    /**
     * Each constant holds its own Values instance, so the bit for one constant never changes
     * through another.
     */
    private final Values values;

    /**
     * Returns value in FIDO API native format.
     *
     * @return FIDO API value
     */
    public long getUafValue() {
        return Values.getValue(values);
    }

    /**
     * Returns combined value in FIDO API native format.
     *
     * @param uvms {@code EnumSet} containing multiple values
     * @return API value
     */
    public static long getUafValue(EnumSet<UserVerification> uvms) {
        // The constants are single bits, so OR-ing builds a bitmask; for example PRESENCE and
        // PASSCODE give 0x1 | 0x4 = 0x5. An empty set gives 0.
        long uvm = 0;
        for (UserVerification uv : uvms) {
            uvm |= uv.getUafValue();
        }
        return uvm;
    }

    UserVerification(Values val)
    {
        values = val;
    }

    // A helper class to allow passing initialized UserVerification value in a constructor.
    public static class Values {
        private Values()
        {
        }

        /**
         * The field is public and mutable, so writing to it through a constant's instance would
         * change that constant's UAF value.
         */
        public long value;

        public static long getValue(Values vals)
        {
            return vals.value;
        }

        /**
         * Sets the value on the given instance and returns that same instance rather than a copy.
         */
        public static Values withValue(Values vals, long val)
        {
            vals.value = val;
            return vals;
        }
    }
}
