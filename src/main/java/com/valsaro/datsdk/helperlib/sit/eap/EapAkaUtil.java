/*
 * Helpers for EAP-AKA data: they convert byte counts to bit counts, build the NAI realm from the
 * first six digits of an IMSI, and write ints as fixed-width big-endian byte arrays.
 */
package com.valsaro.datsdk.helperlib.sit.eap;

public class EapAkaUtil {
    private EapAkaUtil() {
        // Empty
    }

    public static int bytesToBitsLength(final int bytesLen) {
        return 8 * bytesLen;
    }

    public static String getNaiRealm(final String imsi) {
        String naiRealm;
        // The IMSI needs at least MCC_SIZE + MNC_SIZE (6) characters; a null or shorter value
        // gives a null realm.
        if (imsi == null || imsi.length() < EapConstants.MCC_SIZE + EapConstants.MNC_SIZE) {
            naiRealm = null;
        } else {
            final String mnc = imsi.substring(EapConstants.MCC_SIZE,
                    EapConstants.MCC_SIZE + EapConstants.MNC_SIZE);
            final String mcc = imsi.substring(0, EapConstants.MCC_SIZE);
            // The format takes the MNC first, so for "310260..." the MNC is "260", the MCC is
            // "310", and the realm is "nai.epc.mnc260.mcc310.3gppnetwork.org".
            naiRealm = String.format(EapConstants.NAI_REALM_FORMAT, mnc, mcc);
        }
        return naiRealm;
    }

    public static byte[] intToByteArray(int value, final int sizeSize) {
        byte[] buffer;
        if (sizeSize > 0) {
            buffer = new byte[sizeSize];
            int pos = sizeSize - 1;
            while (pos >= 0) {
                // The array is filled from its last byte backward and keeps the low sizeSize
                // bytes: 0x01020304 with size 2 gives {0x03, 0x04}. Past 4 bytes, the signed shift
                // repeats the sign byte.
                buffer[pos--] = (byte) (value & 0xFF);
                value >>= 8;
            }
        } else {
            // TODO: may be should throw exception??
            buffer = null;
        }
        return buffer;
    }
}
