package com.valsaro.tmoid.helperlib.sit.icc;

import java.nio.charset.StandardCharsets;

/**
 * Hex helpers for the APDUs IccCommunicator sends and the records it reads back.
 */
public final class IccUtil {

    private IccUtil() {
    }

    /** Number of bytes a hex string of hexLength characters holds. */
    public static int hexDataLengthToBytesDataLength(int hexLength) {
        return hexLength / 2;
    }

    /** A one-byte hex length field, as a number of hex characters. */
    public static int getHexLength(String hexByte) {
        return hexStringToInt(hexByte) * 2;
    }

    public static int hexStringToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static String hexToString(String hex) {
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The data of the AUTHENTICATE command in 3G context: length of RAND, RAND, length of AUTN,
     * AUTN, as hex.
     */
    public static String getAkaNonce(byte[] rand, byte[] autn) {
        return String.format("%02X", rand.length) + bytesToHex(rand)
                + String.format("%02X", autn.length) + bytesToHex(autn);
    }
}
