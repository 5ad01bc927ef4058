package com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash;

import java.io.InputStream;

/**
 * Base interface for any Hash generator.
 */
public interface IBinaryHashFunction {

    byte[] calculateHash(InputStream strm) throws HashException;
}
