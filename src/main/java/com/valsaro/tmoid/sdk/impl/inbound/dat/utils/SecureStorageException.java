/*
 * Checked exception that SecureStorage throws after catching keystore, cipher, encoding and I/O
 * failures, with the original error kept as the cause.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

public class SecureStorageException extends Exception {

  public SecureStorageException() {
    super();
  }

  public SecureStorageException(String detailMessage) {
    super(detailMessage);
  }

  public SecureStorageException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public SecureStorageException(Throwable throwable) {
    super(throwable);
  }
}
