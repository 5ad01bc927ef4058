package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

/**
 * The digest algorithms HashUtil offers: the name MessageDigest knows and the digest size in bits.
 */
public enum HashAlgorithm {
    SHA1("SHA-1", 160),
    SHA256("SHA-256", 256),
    SHA512("SHA-512", 512);

    private final String name;
    private final int digestSize;

    HashAlgorithm(String name, int digestSize) {
        this.name = name;
        this.digestSize = digestSize;
    }

    public String getName() {
        return name;
    }

    public int getDigestSize() {
        return digestSize;
    }
}
