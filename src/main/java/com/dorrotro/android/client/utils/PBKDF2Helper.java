/*
 * Derives a challenge string from a numeric passcode with PBKDF2 over HMAC-SHA256.
 * generateChallenge builds the salt by hashing authId, transactionHash and a decoded base64url
 * salt. It then gets a keyed Mac from getHmacSHA256 and passes it to pbkdf2, which expects the Mac
 * to be already initialized with the password. The derived bytes come back base64url-encoded
 * without padding or line breaks.
 */
package com.dorrotro.android.client.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEKeySpec;

public class PBKDF2Helper {

  /**
   * prf must already be initialized with the password key. doFinal resets it after each output, so
   * it can be reused across iterations and blocks. A c below 1 behaves like 1, and dkLen 0 gives
   * an empty array. Example: hlen 32 and dkLen 40 give l = 2 and r = 8, so the second block adds
   * only 8 bytes.
   */
  public static byte[] pbkdf2(Mac prf, byte[] S, int c, int dkLen) throws ShortBufferException {
    // int hlen = prf output length in octets
    int hlen = prf.getMacLength();
    // l = CEIL (dkLen / hlen)
    int l = (dkLen + hlen - 1) / hlen;
    // r = dkLen - (l - 1) * hlen
    int r = dkLen - (l - 1) * hlen;
    byte[] T = new byte[dkLen];
    byte[] U1 = new byte[hlen];
    byte[] Ui = new byte[hlen];
    byte[] baI = new byte[4];
    for (int i = 1; i <= l; i++) {
      // U_1 = PRF (P, S || INT (i))
      prf.update(S, 0, S.length);
      baI[3] = (byte)(i & 0xff);
      baI[2] = (byte)(i >> 8 & 0xff);
      baI[1] = (byte)(i >> 16 & 0xff);
      baI[0] = (byte)(i >> 24 & 0xff);
      prf.update(baI, 0, 4);
      prf.doFinal(U1, 0);
      System.arraycopy(U1, 0, Ui, 0, hlen);
      for (int j = 2; j <= c; j++) {
        // U_j = PRF (P, U_j-1)
        prf.update(U1, 0, U1.length);
        prf.doFinal(U1, 0);
        // T_i = F (P, S, c, i) = U_1 \xor U_2 \xor ... \xor U_c
        for (int k = 0; k < hlen; k++) {
          Ui[k] ^= U1[k];
        }
      }
      System.arraycopy(Ui, 0, T, (i - 1) * hlen, (i == l ? r : hlen));
    }
    // DK = T_1<0..r-1> || T_2<0..r-1> || ... || T_l<0..r-1>
    return T;
  }

  public static String generateChallenge(long primaryPasscode, String authId, String transactionHash, String salt, int iterations, int keySize) {
    String saltInput = authId + transactionHash;
    byte[] bytesSalt = Base64.decode(salt, Base64.URL_SAFE | Base64.NO_PADDING);
    // authId and transactionHash are encoded with the platform default charset and followed by the
    // raw salt bytes; SHA-256 then turns this into a 32-byte PBKDF2 salt.
    byte[] salt2 = new byte[saltInput.getBytes().length + bytesSalt.length];
    System.arraycopy(saltInput.getBytes(), 0, salt2, 0, saltInput.getBytes().length);
    System.arraycopy(bytesSalt, 0, salt2, saltInput.getBytes().length, bytesSalt.length);
    byte[] result;
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      salt2 = messageDigest.digest(salt2);
      PBEKeySpec spec = new PBEKeySpec(String.valueOf(primaryPasscode).toCharArray(), salt2, iterations, keySize);

      Mac mac = getHmacSHA256(spec, "HmacSHA256");
      // keySize is in bits: 256 gives 32 bytes, which is exactly one HMAC-SHA256 block.
      result = pbkdf2(mac, spec.getSalt(), spec.getIterationCount(), spec.getKeyLength() / Byte.SIZE);
    }
    catch (NoSuchAlgorithmException | ShortBufferException | InvalidKeyException e) {
      throw new IllegalArgumentException(e);
    }
    return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }

  public static Mac getHmacSHA256(PBEKeySpec spec, String algorithm) throws NoSuchAlgorithmException, InvalidKeyException {
    Mac mac = Mac.getInstance(algorithm);
    // extract password bytes from password string as UTF-8 bytes
    char[] password = spec.getPassword();
    ByteBuffer bb = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
    byte[] passwordBytes = new byte[bb.limit()];
    bb.get(passwordBytes, 0, passwordBytes.length);

    mac.init(new MacKey(mac, passwordBytes));
    return mac;
  }
}
