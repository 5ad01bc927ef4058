/*
 * Reads a token string kept in the "sdk" preferences, decodes it as a JWT and keeps it only while
 * its "exp" claim is still in the future. isDatAvailable does the work and refreshes the dat and
 * datExpiry fields. getDat and getDatExpiry run that check again on every call, so they return the
 * cached values only when a fresh check passes, and null otherwise.
 */
package com.valsaro.pr.mytmobile.sharedpreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;

import java.util.Date;

import unnamed.BasePreferences;

/*
 * Shared Preferences to deal with the DAT stored by the T-Mobile ID SDK
 */
public class TmoIdDatPreferences extends BasePreferences implements PreferenceKey {

    /**
     * Holds the stored token after a check finds it unexpired, and is set to null after any failed
     * or expired check.
     */
    public String dat;
    /**
     * Written by isDatExpired on each comparison, so it can still hold an expiry after an expired
     * token was dropped.
     */
    public Date datExpiry;

    @Override
    public String getPreferencesName() {
        return "sdk";
    }


    /**
     * Returns true only when now is strictly after the given time, so a token that expires at this
     * exact millisecond still counts as valid.
     */
    public final boolean isDatExpired(@NonNull final Date expiryDate) {
        this.datExpiry = expiryDate;

        final Date currentTime = new Date(System.currentTimeMillis());
        TmoLog.d("<datPreferences> checking currentTime: %s, against dat expiry time: %s", currentTime, expiryDate);

        return currentTime.after(expiryDate);
    }

    @Nullable
    public String getDat() {
        if (isDatAvailable()) {
            TmoLog.d("<datPreferences> dat is available returning dat string");
            return dat;
        }

        return null;
    }

    @Nullable
    public Date getDatExpiry() {
        if (isDatAvailable()) {
            TmoLog.d("<datPreferences> dat is available returning dat expiry time: %s", datExpiry);
            return datExpiry;
        }

        return null;
    }

    public boolean isDatAvailable() {
        // The raw value is read again on each call rather than taken from the cached field, so a
        // change to the stored value is seen at once.
        final String dat = getString("dat_info_dat_token");
        TmoLog.d("<datPreferences> did tmoid have a dat in shared prefs?: %b", !Verify.isEmpty(dat));

        try {
            if (!Verify.isEmpty(dat)) {
                final CryptoUtils.JWT jwt = new CryptoUtils.JWT(dat);

                jwt.parse();
                final String json = jwt.getPayloadString();

                //deserialize then grab the expiry time
                final Gson gson = new Gson();
                final JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

                if (jsonObject != null) {
                    final JsonElement jsonElement = jsonObject.get("exp");

                    if (jsonElement != null) {
                        //the expiry time is in seconds, it is multiplied by 1000 below to get milliseconds
                        final long expiryTime = jsonElement.getAsLong();

                        TmoLog.d("<datPreferences> expiryTime from TMOID sharedPrefs dat: %s", expiryTime);

                        // For example, an exp of 1700000000 seconds becomes a Date at
                        // 1700000000000 ms.
                        final boolean isDatExpired = isDatExpired(new Date(expiryTime * 1000) /* need milliseconds */);

                        TmoLog.d("<datPreferences> is dat expired: %b", isDatExpired);

                        this.dat = isDatExpired ? null : dat;

                        TmoLog.d("<datPreferences> dat from TMOID sharedPrefs kept: %b", this.dat != null);

                        return !isDatExpired;
                    }
                }
            }
        } catch (CryptoException ex) {
            TmoLog.e("<datPreferences> Error parsing DAT from ASDK: " + ex);
        }

        // Reached for an empty token, a payload that parses to null, a missing exp claim or a
        // CryptoException, so both getters then return null.
        this.dat = null;
        this.datExpiry = null;
        TmoLog.d("<datPreferences> no dat was found or dat was invalid.");
        return false;
    }

}
