/*
 * Computes message digests with a MessageDigest algorithm named at construction. It gives either a
 * fixed-width lowercase hex string from UTF-8 text or raw bytes from a stream. The string form
 * never throws and falls back to zeros; the stream form wraps read and lookup failures in
 * HashException.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import timber.log.Timber;

/**
 * This class if just a wrapper for existing hash functions. It have all
 * features required to generate any non cryptographically secured hash.
 */
public final class HashFunction implements IHashFunction, IBinaryHashFunction {

    /**
     * Buffer size used for file reading.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    private final String hashAlgorithm;

    /**
     * The hex string is left-padded with zeros to this width, e.g. 40 for SHA-1's 20 bytes; a
     * smaller width does not truncate longer output.
     */
    private final int hexLength;

    public HashFunction(String algorithm, int hexLength) {
        this.hashAlgorithm = algorithm;
        this.hexLength = hexLength;

    }

    @Override
    public String calculateHash(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
            byte[] res = digest.digest(str.getBytes("UTF-8"));
            // Signum 1 makes BigInteger read the bytes as unsigned, and %0Nx restores leading zero
            // digits it would drop, so a digest starting with byte 0x0A prints as 0a.
            return String.format("%0" + this.hexLength + "x", new BigInteger(1, res));
        } catch (Exception e) {
            Timber.e( e);
        }

        // Reached on any exception, including a null str or an unknown algorithm, and returns
        // hexLength '0' characters.
        final char[] zeroChars = new char[this.hexLength];
        Arrays.fill(zeroChars, '0');
        return new String(zeroChars);
    }

    @Override
    public byte[] calculateHash(InputStream strm) throws HashException {
        try {
            final MessageDigest md = MessageDigest.getInstance(hashAlgorithm);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            // Reads in 16 KiB chunks until read returns no more bytes; the stream is closed here
            // after the last read.
            do {
                n = strm.read(buffer);

                if (n > 0) {
                    md.update(buffer, 0, n);
                }
            } while (n > 0);

            strm.close();
            return md.digest();
        } catch (IOException ex) {
            throw new HashException("error while reading the file", ex);
        } catch (NoSuchAlgorithmException ex) {
            throw new HashException("algorithm not found: " + hashAlgorithm, ex);
        }
    }
}
