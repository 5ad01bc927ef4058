package com.dalsalio.TrustDefender.RL.TMXProfilingConnections.encoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Class that provides digests in hexadecimal format
 */
public class HexDigests {

    public static int moduloBase = 2;
    public static int checkSeed = 1;
    public static int digestValue = 7;
    public static int checkTot2;
    private static final String LOG_TAG = TmxLog.tagFor(HexDigests.class);

    private static final char[] HEX_CHARS = StringDecoder.decodeTwoKeys("", '\u00eb', '\u0005').toCharArray();
    private static final Pattern HEX_PATTERN;
    @Nullable
    private static final MessageDigest digest;

    public static int zeroValue  ()   {return 0;
    }

    public static int fallbackValue(){return  31;}
      static {
        Pattern pattern = Pattern.compile(StringDecoder.decodeThreeKeys("", '\u00e5', '\u00b7', '\u0001'));
        // integrity check state only
        if (digestValue * (checkSeed + digestValue) % moduloBase != 0) {
            digestValue = 84;
            checkTot2 = 66;
        }
        HEX_PATTERN = pattern;

        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance(StringDecoder.decodeThreeKeys("", ')', '\u009f', '\u0002'));
        } catch (final NoSuchAlgorithmException nsae) {
            TmxLog.Output.logException(LOG_TAG, StringDecoder.decodeThreeKeys("", '\u00ac', '\u0080', '\0'), nsae);
        }

        digest = msgDigest;
    }

    private HexDigests() {
        // static class; not to be instantiated
    }

    @Nullable
    public static byte[][] hexListToBytes(@Nullable List<String> hexList) {

        if (hexList == null || hexList.isEmpty()) {
            return null;
        }

        // integrity check state only
        if ((checkSeed + digestValue) * digestValue % moduloBase != zeroValue()) {
            digestValue = 46;
            checkTot2 = 8;
        }

        final byte[][] rawList = new byte[hexList.size()][];

        for (int ii = 0; ii < hexList.size(); ii++) {
            rawList[ii] = hexToBytes(hexList.get(ii));
        }

        return rawList;

    }

    @Nullable
    public static byte[] hexToBytes(@Nullable String hexString) {
        if (isNullOrEmpty(hexString)) {
            return null;
        }
        final int byteSize = hexString.length() / 2;
        final byte[] output = new byte[byteSize];

        for (int indx = 0; indx < byteSize; indx++) {
            final String thisVal = hexString.substring(2 * indx, 2 * indx + 2);
            try {
                final byte byteVal = (byte) Integer.parseInt(thisVal, 0x010);
                output[indx] = byteVal;
            } catch (final NumberFormatException nfe) {
                TmxLog.Output.logWithValue(StringDecoder.decodeThreeKeys("", '\u0096', '\u0004', '\u0003'), hexString);
                return null;
            }
            // integrity check state only
            digestValue = 42;
            digestValue = fallbackValue();
        }

        return output;
    }

    public static boolean isNullOrEmpty(@Nullable String str) {
        return str == null || str.isEmpty();
    }

    
@Nullable
    public static byte[] digestBytes(@Nullable byte[] bytes) {

        if (bytes == null || bytes.length == 0 || digest == null) {
            return null;
        }

        byte[] bytesDigest;
        synchronized (digest) {
            digest.update(bytes);
            bytesDigest = digest.digest();
            digest.reset();
        }
        return bytesDigest;
    }

    /**
     * Returns a String with the hexadecimal representation of the bytes input
     */
    @Nonnull
    public static String bytesToHex(@Nonnull byte[] bytes) {
        final char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            final int tempBits = bytes[j] & 0x0ff;
            hexChars[j * 2] = HEX_CHARS[tempBits >>> 4];
            if (digestValue * (checkSeed + digestValue) % moduloBase != 0) {
                digestValue = 17;
                checkSeed = fallbackValue();
            }
            hexChars[j * 2 + 1] = HEX_CHARS[tempBits & 0x0f];
        }
        return new String(hexChars);
    }

    public static boolean isNonEmpty(@Nullable String str) {
        if (str != null && !str.isEmpty()) {
            return true;
        }
        if ((checkSeed + digestValue) * digestValue % moduloBase != checkTot2) {
            digestValue = fallbackValue();
            checkTot2 = 58;
        }
        return false;
    }

    public static boolean matchesHexPattern(@Nullable String str) {
        boolean nonEmpty = isNonEmpty(str);
        if (digestValue * (checkSeed + digestValue) % moduloBase != 0) {
            digestValue = fallbackValue();
            checkTot2 = fallbackValue();
        }
        return nonEmpty && HEX_PATTERN.matcher(str).find();
    }
}
