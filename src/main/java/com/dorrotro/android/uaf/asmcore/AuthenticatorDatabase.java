package com.dorrotro.android.uaf.asmcore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What an authenticator keeps between runs: its registrations and its kernel configuration blob
 * (base64url, wrapped by the crypto layer).
 */
public class AuthenticatorDatabase {
    private static final String KEY_REGISTRATIONS = "registrations";
    private static final String KEY_AK_CONFIG = "akConfig";

    private final SharedPreferences prefs;

    public AuthenticatorDatabase(Context context, String aaid) {
        prefs = context.getSharedPreferences("AuthenticatorDatabase_" + aaid.replace('#', '_'), Context.MODE_PRIVATE);
    }

    public boolean hasRegistrations() {
        return prefs.getInt(KEY_REGISTRATIONS, 0) > 0;
    }

    public String getAKConfig() {
        return prefs.getString(KEY_AK_CONFIG, null);
    }
}
