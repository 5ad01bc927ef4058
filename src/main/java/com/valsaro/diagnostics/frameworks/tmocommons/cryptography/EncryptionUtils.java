/*
 * Encrypts and decrypts bytes and strings with AES under one fixed key that the constructor
 * derives from a SHA-512 hash. All cipher work goes through handleBytesInEcbMode, which returns an
 * empty array instead of throwing. The string methods wrap it with UTF-8 conversion and Base64
 * without line breaks. The Safe decode returns its input unchanged when that input is empty, is
 * not Base64, or does not decrypt to a non-empty string.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.cryptography;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash.HashUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This is a utility class that used for simple encryption and decryption.
 */
@Singleton
public class EncryptionUtils {
  public final String AES = "AES";
  /**
   * Only the algorithm name is given, so mode and padding are the cipher provider's defaults;
   * changing this string changes whether existing ciphertext still decrypts.
   */
  public final String AES_ECB_TRANSFORMATION = "AES";
  private final String MD_5 = "MD5";
  private final String SECRET_KEY_PHRASE;

  private static final String UTF_8 = "UTF-8";

  @Inject
  public EncryptionUtils() {
    // The SHA-512 hex digest has 128 characters; characters 32 to 47 form a 16-character ASCII
    // string, so the key is 16 bytes and AES-128 is used.
    SECRET_KEY_PHRASE = HashUtil.sha512().calculateHash("SECRET_KEY_SEED_PLACEHOLDER").substring(32, 48);
  }

  private int calculateCipherTextSize(int inputByteArrayLength, Cipher cipher) {
    int blockSize = cipher.getBlockSize();
    int outputSize = cipher.getOutputSize(inputByteArrayLength);
    if (blockSize == 0) {
      return inputByteArrayLength;
    }
    return (inputByteArrayLength / blockSize) * outputSize + cipher.getOutputSize(inputByteArrayLength % blockSize);
  }

  /**
   * Any failure in key setup, cipher lookup or doFinal is logged and yields an empty array, so
   * callers see failure only as empty output.
   */
  private byte[] handleBytesInEcbMode(byte[] bytesToEncrypt, int operationMode) {
    byte[] encrypted = new byte[0];
    try {
      byte[] keyBytes = SECRET_KEY_PHRASE.getBytes(UTF_8);
      Key key = new SecretKeySpec(keyBytes, AES);
      Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION);
      cipher.init(operationMode, key);
      encrypted = cipher.doFinal(bytesToEncrypt);
    } catch (Exception e) {
      Timber.e( e);
    }

    return encrypted;
  }

  /**
   * Base64.decode throws IllegalArgumentException on malformed input, while a failed decryption
   * gives an empty array and so an empty string.
   */
  @Deprecated
  public String decodeFromBase64AndDecryptInEcbMode(String encryptedBase64Data) throws UnsupportedEncodingException {
    byte[] encryptedData = Base64.decode(encryptedBase64Data, Base64.NO_WRAP);
    byte[] decryptedData = decryptBytesInEcbMode(encryptedData);
    return new String(decryptedData, UTF_8);
  }

  public String decodeFromBase64AndDecryptInEcbModeSafe(String encryptedBase64Data) {
    if (TextUtils.isEmpty(encryptedBase64Data)) {
      Timber.d("Unable to decode. Given data is empty");
      return encryptedBase64Data;
    }

    if (!StringUtils.matchesBase64pattern(encryptedBase64Data)) {
      Timber.d("Unable to decode. Given data isn't a match to Base64 pattern.");
      return encryptedBase64Data;
    }

    try {
      String decrypted = decodeFromBase64AndDecryptInEcbMode(encryptedBase64Data);
      // An empty decryption result falls through to returning the original input, as do the caught
      // exceptions.
      if (!TextUtils.isEmpty(decrypted)) {
        return decrypted;
      }
    } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
      Timber.e( e);
    }
    return encryptedBase64Data;
  }

  public byte[] decryptBytesInEcbMode(byte[] encryptedData) {
    return handleBytesInEcbMode(encryptedData, Cipher.DECRYPT_MODE);
  }

  @Deprecated
  @VisibleForTesting
  public byte[] encryptBytesInEcbMode(byte[] bytesToEncrypt) {
    return handleBytesInEcbMode(bytesToEncrypt, Cipher.ENCRYPT_MODE);
  }

  @Deprecated
  public String encryptInEcbModeAndEncodeToBase64(String data) {
    if (TextUtils.isEmpty(data)) {
      Timber.d("Unable to encode. Given data is empty");
      return data;
    }
    // If UTF-8 encoding fails, an empty array is encrypted; if encryption fails, the Base64 of an
    // empty array is an empty string.
    byte[] bytesToEncrypt = new byte[0];
    try {
      bytesToEncrypt = data.getBytes(UTF_8);
    } catch (UnsupportedEncodingException e) {
      Timber.e( e);
    }
    byte[] encryptedBytes = encryptBytesInEcbMode(bytesToEncrypt);
    return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
  }
}
