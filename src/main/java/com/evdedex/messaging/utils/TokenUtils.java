package com.evdedex.messaging.utils;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads the expiry ("exp", seconds since the epoch) of a JWT's payload.
 */
public class TokenUtils {

    private TokenUtils() {
    }

    /**
     * @return true when the token is missing, cannot be read, has no expiry or its expiry has
     * passed; a token is used only while it is known to be valid.
     */
    public static boolean isJwtExpired(String jwt) {
        if (TextUtils.isEmpty(jwt)) {
            return true;
        }
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) {
            return true;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject json = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            if (!json.has("exp")) {
                return true;
            }
            long expiresAtMillis = json.getLong("exp") * 1000L;
            return System.currentTimeMillis() >= expiresAtMillis;
        } catch (Exception e) {
            return true;
        }
    }
}
