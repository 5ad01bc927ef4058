/*
 * Wraps raw key bytes as a SecretKey so a Mac can be initialized with arbitrary bytes, reporting
 * the Mac's algorithm name and the RAW format.
 */
package com.dorrotro.android.client.utils;

import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

// Raw key bytes exposed as a SecretKey under the Mac's algorithm name.
final class MacKey implements SecretKey {
  final Mac mac;
  final byte[] keyBytes;

  public MacKey(Mac mac, byte[] keyBytes) {
    this.mac = mac;
    this.keyBytes = keyBytes;
  }

  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SecretKey other = (SecretKey)obj;
    return mac.getAlgorithm().equalsIgnoreCase(other.getAlgorithm())
      && Arrays.equals(keyBytes, other.getEncoded());
  }

  public String getAlgorithm() {
    return mac.getAlgorithm();
  }

  public byte[] getEncoded() {
    return keyBytes;
  }

  public String getFormat() {
    return "RAW";
  }

  /**
   * Lowercases the algorithm name so that keys equals treats as equal, whose names differ only in
   * case, get the same hash.
   */
  public int hashCode() {
    return (41 * Arrays.hashCode(keyBytes))
      + mac.getAlgorithm().toLowerCase(Locale.ENGLISH).hashCode();
  }
}
