/*
 * Converts values for EAP-AKA use: an IMSI into an NAI realm string, and ints into fixed-width
 * big-endian bytes or bit counts.
 */
package com.valsaro.tmoid.helperlib.sit.eap;

import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MASK_0xFF;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MCC_SIZE;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.MNC_SIZE;
import static com.valsaro.tmoid.helperlib.sit.eap.EapConstants.NAI_REALM_FORMAT;

public class EapAkaUtil {

    public static String getNaiRealm(String imsi) {
        String NaiRealm = null;
        // Null or input under seven characters returns null; "310410..." gives MCC "310", MNC
        // "410" and realm "nai.epc.mnc410.mcc310.3gppnetwork.org".
        if (imsi != null && imsi.length() > 6) {
            String sMCC = imsi.substring(0, MCC_SIZE);
            String sMNC = imsi.substring(MCC_SIZE, MCC_SIZE + MNC_SIZE);
            NaiRealm = String.format(NAI_REALM_FORMAT, sMNC, sMCC);
        }
        return NaiRealm;
    }

    public static byte[] intToByteArray(int value, int length) {

        byte[] byteArray = null;
        if(length > 0) {
            byteArray = new byte[length];
            // Writes from the last index, so 0x0102 with length 3 gives {0x00, 0x01, 0x02}; bytes
            // above length are dropped, and a length of 0 or less returns null.
            for (int i = length - 1; i >= 0; i--) {
                byteArray[i] = (byte) (value & MASK_0xFF);
                value >>= 8;
            }
        }
        return byteArray;
    }

    public static int bytesToBitsLength(int bytes) {

        return bytes * Byte.SIZE;
    }
}
