package com.dorrotro.android.client.asm.sdk;

import java.util.EnumSet;
import java.util.Map;

/**
 * Contract for an authenticator kernel that turns request bytes plus keyed side data into response
 * bytes.
 */
public interface IAuthenticatorKernel {

    /**
     * enumeration of the possible keys for dataObject that can be passed to processRequests method of {@link IAuthenticatorKernel}
     */
    enum AKDataKeys {
        AAID,
        /**
         * AppID
         */
        APPID,
        MATCHER_IN_PARAMS,
        DESCRIPTOR,
        /**
         * Key Store Attestation Challenge
         */
        KSATTESTATIONCHALLENGE,
        /**
         * Key Store Attestation X.509 certs
         */
        KSATTESTATIONX509,
        AUTH_VALIDITY_DURATION,

        AUTH_FP_SILENTLY,
    }

    /**
     * Each hint is a distinct single bit, so any combination can be OR-ed into one long mask.
     */
    enum AttachmentHint {
        ATTACHMENT_HINT_INTERNAL(new Values().withValue(1L)),
        ATTACHMENT_HINT_EXTERNAL(new Values().withValue(2L)),
        ATTACHMENT_HINT_WIRED(new Values().withValue(4L)),
        ATTACHMENT_HINT_WIRELESS(new Values().withValue(8L)),
        ATTACHMENT_HINT_NFC(new Values().withValue(16L)),
        ATTACHMENT_HINT_BLUETOOTH(new Values().withValue(32L)),
        ATTACHMENT_HINT_NETWORK(new Values().withValue(64L)),
        ATTACHMENT_HINT_READY(new Values().withValue(128L));

        AttachmentHint(Values value) {
            mValues = value;
        }

        public long getUafValue() {
            return mValues.getValue();
        }

        /**
         * Example: INTERNAL and READY give 1 | 128 = 129; an empty set gives 0. Duplicates cannot
         * occur in an EnumSet.
         */
        public static long getUafValue(EnumSet<AttachmentHint> set) {
            long mask = 0;
            for (AttachmentHint hint : set) {
                mask |= hint.getUafValue();
            }
            return mask;
        }

        private final Values mValues;

        public static class Values {
            public long value;
            private Values() {}
            /**
             * Private, so only the enum constants can build a Values, though the public field can
             * still be reassigned.
             */
            private Values withValue(long value) {
                this.value = value;
                return this;
            }
            private long getValue() {
                return value;
            }
        }
    }

    /**
     * Flag to check if the underline kernel requires a key handle in the input parameters for processRequest() in DEREG mode
     *
     * @return true if the underline kernel requires a key handle for DEREG mode, false otherwise
     */
    boolean requiresKeyHandleForDereg();

    /**
     * get Digest method of this authenticator
     *
     * @return IAKDigestMethod
     */
    IAKDigestMethod getDigestMethod();

    /**
     * Attachment hints of this authenticator
     *
     * @return EnumSet of AttachmentHint
     */
    EnumSet<AttachmentHint> getAttachmentHint();

    /**
     * Processes a request
     *
     * @param requestId  request data
     * @param dataObject AK-specific information
     * @return byte array of response data
     */
    byte[] processRequest(byte[] requestId, Map<AKDataKeys, Object> dataObject) throws AuthenticatorException;

    boolean postProcess();
}
