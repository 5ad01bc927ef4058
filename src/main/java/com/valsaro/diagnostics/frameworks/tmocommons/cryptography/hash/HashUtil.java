package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Hashes utils.
 */
public final class HashUtil {
    private static final int HEX_LENGHT_128 = 128;
    private static final int HEX_LENGHT_64 = 64;
    private static final int HEX_LENGHT_40 = 40;

    private HashUtil() {
    }

    /**
     * Retrieves the hash for the given text.
     *
     * @param algorithm algorithm to be used.
     * @param text      original text. If null, empty String will be used as string.
     * @return the has of the given text.
     */

    public static String getHash(HashAlgorithm algorithm, String text) {
        String hex;
        String hash = text != null
                ? text
                : "";
        int hexLen = algorithm.getDigestSize() / 4;
        try {
            byte[] res = MessageDigest.getInstance(algorithm.getName())
                    .digest(hash.getBytes("UTF-8"));
            hex = String.format("%0" + hexLen + "x", new BigInteger(1, res));
        } catch (Exception e) {
            Timber.e( e);
            final char[] zeroChars = new char[hexLen];
            Arrays.fill(zeroChars, '0');
            hex = new String(zeroChars);
        }
        return hex;
    }

    /**
     * Returns an integer hash-code for the given set of
     * objects.
     *
     * @param objs one or more objects. Allowed to be null.
     */
    public static int getHashCode(Object... objs) {
        int result = 1;
        for (Object obj : objs) {
            result = (31 * result) + (obj == null ? 0 : obj.hashCode());
        }
        return result;
    }

    /**
     * Retrieves, SHA-1 hash function.
     *
     * @return SHA-1 hash function.
     */
    public  static IHashFunction sha1() {
        return new HashFunction(HashAlgorithm.SHA1.getName(), HEX_LENGHT_40);
    }

    /**
     * Retrieves, SHA-256 hash function.
     *
     * @return SHA-256 hash function.
     */
    public static IBinaryHashFunction sha256() {
        return new HashFunction(HashAlgorithm.SHA256.getName(), HEX_LENGHT_64);
    }

    /**
     * Retrieves, SHA-512 hash function.
     *
     * @return SHA-512 hash function.
     */
    public static IHashFunction sha512() {
        return new HashFunction(HashAlgorithm.SHA512.getName(), HEX_LENGHT_128);
    }

    /**
     * Retrieves the sha-512 hash for the given text.
     *
     * @param text original text.
     * @return the has of the given text.
     */
    public static String getHash(String text) {
        return getHash(HashAlgorithm.SHA512, text);
    }

}
