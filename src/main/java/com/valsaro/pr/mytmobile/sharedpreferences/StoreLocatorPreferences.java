package com.valsaro.pr.mytmobile.sharedpreferences;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.login.LoginManager;
import org.koin.java.KoinJavaComponent;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;

import java.lang.reflect.Type;

import unnamed.BasePreferences;

/*
 * Shared Preferences for Store Locator
 */
public class StoreLocatorPreferences extends BasePreferences implements PreferenceKey.StoreLocator {

    @Override
    public String getPreferencesName() {
        return "store_locator_shared_pref_db";
    }

    /**
     * Will fetch the lead id from Shared Pref DB
     *
     * @return array map of leadId per msisdn
     */
    @Nullable
    public ArrayMap<String, Lead> getLeadIdMap() {
        // The anonymous TypeToken subclass keeps the generic map type so Gson can rebuild
        // ArrayMap<String, Lead>.
        final Type type = new TypeToken<ArrayMap<String, Lead>>() {
        }.getType();
        final String json = getString("lead_shared_pref_key", null);
        // Null means nothing has been stored yet, not an empty map.
        return json != null ? new Gson().fromJson(json, type) : null;
    }

    /**
     * Will convert the lead to a gson(string) format and save it on Shared Prefs DB
     *
     * @param leadIdMap Stored lead id by msisdn
     */
    public void saveLeadIdMap(@NonNull final Lead leadIdMap) {
        // Read-modify-write of the whole map: concurrent saves can overwrite each other's entries.
        final ArrayMap<String, Lead> storedLeadMap = getLeadIdMap();
        // An empty or missing stored map is replaced with a fresh one so the put below always has
        // a target.
        final ArrayMap<String, Lead> leadMap = Verify.isEmpty(storedLeadMap) ? new ArrayMap<>() : storedLeadMap;
        // Keyed by the current msisdn, so each line keeps one lead and a new save replaces the old
        // one.
        leadMap.put(KoinJavaComponent.<LoginManager>get(LoginManager.class).getMsisdn(), leadIdMap);
        putString("lead_shared_pref_key", new Gson().toJson(leadMap));
    }
}
