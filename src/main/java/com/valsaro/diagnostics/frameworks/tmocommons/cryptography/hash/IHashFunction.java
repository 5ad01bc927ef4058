package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

/**
 * Base interface for any Hash generator.
 */
public interface IHashFunction {

    /**
     * Hash function.
     *
     * @param str
     *            the data.
     *
     * @return the hash for that specific data.
     */
    String calculateHash(String str);

}
