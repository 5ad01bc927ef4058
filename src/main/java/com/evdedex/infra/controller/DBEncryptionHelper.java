/*
 * Turns stored strings into Base64 AES-GCM text and back, or passes them through unchanged when
 * the version is NONE or null. encrypt and decrypt share one key from getKey, which reads it from
 * private preferences or makes and saves a 256-bit key the first time. Infra must be initialized
 * before the first encrypted call.
 */
package com.evdedex.infra.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.EncryptionVersion;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the SDK stores. NONE keeps the text; VERSION_1 is AES-GCM with the app's own
 * key (made on first use and kept in the app's private preferences), the random IV in front of
 * the cipher text, Base64. A value that can't be decrypted gives null.
 */
public final class DBEncryptionHelper {

    private static final String TAG = "DBEncryptionHelper";
    private static final String PREFS = "lp_db_encryption";
    private static final String KEY_V1 = "key_v1";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static SecretKey key;

    private DBEncryptionHelper() {
    }

    public static String encrypt(EncryptionVersion version, String text) {
        if (text == null || version == null || version == EncryptionVersion.NONE) {
            return text;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh 12-byte IV on each call, so the same text encrypts to a different string
            // each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the cipher text with its 16-byte tag: "abc" gives
            // 12 + 3 + 16 = 31 bytes, which is 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LPLog.INSTANCE.w(TAG, "encrypt failed", e);
            return null;
        }
    }

    public static String decrypt(EncryptionVersion version, String text) {
        if (text == null || version == null || version == EncryptionVersion.NONE) {
            return text;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // Input too short to hold more than an IV gives null; input with a few bytes past the
            // IV but fewer than the tag fails in doFinal and also gives null.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read back as the IV, and doFinal checks the tag, so altered
            // text or a different key ends in the catch and returns null.
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LPLog.INSTANCE.w(TAG, "decrypt failed", e);
            return null;
        }
    }

    /**
     * Synchronized so that concurrent first calls make and store only one key; after that, the
     * static field answers without reading preferences.
     */
    private static synchronized SecretKey getKey() throws GeneralSecurityException {
        if (key == null) {
            SharedPreferences prefs = Infra.instance.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_V1, null);
            if (stored != null) {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                prefs.edit().putString(KEY_V1, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            }
        }
        return key;
    }
}
