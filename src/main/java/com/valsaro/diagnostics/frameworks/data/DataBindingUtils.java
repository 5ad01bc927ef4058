/*
 * Turns a DataBinding choice into a storage id string and classifies ids produced that way. For
 * SIM_BOUND it hashes the SIM's IMSI through HashUtil and saves the result in
 * DiagnosticPreferences under one key, so later calls can fall back to that saved id when the IMSI
 * can't be read. NOT_BOUND always maps to a fixed id. The injected preferences and telephony
 * fields must be set before createDataStorageId runs, which the constructor does through the
 * shared component.
 */
package com.valsaro.diagnostics.frameworks.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.hash.HashUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import javax.inject.Inject;

import timber.log.Timber;

public class DataBindingUtils {

    private static final String NO_SIM_ID = "no_sim";

    private static final String NOT_BOUND_ID = "not_bound";

    private static final String EMULATED_ID = "emulated";

    private static final String STORAGE_ID_KEY = "storage_id";

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public DataBindingUtils(){
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns the hash of the current IMSI, or "no_sim" when the IMSI is empty. An unknown SIM
     * state also counts as not absent. So when the IMSI is empty and the SIM state is anything but
     * ABSENT, a non-empty saved id is reused. With the state ABSENT, the id becomes "no_sim".
     */
    private String getBoundSimStorageId(Context context) {

        String imsi = sharedTelephonyManager.getImsi();

        // IMSI unreadable although a SIM may be present: fall back to the saved id
        if (TextUtils.isEmpty(imsi) && ((SettingsReader.isAirplaneModeOn(context) && isSimInUnknownState(sharedTelephonyManager))
            || isSimPhysicallyPresent(sharedTelephonyManager))) {
                String storedImsi = diagnosticPreferences.fetch(STORAGE_ID_KEY);
                if (!TextUtils.isEmpty(storedImsi)) {
                    Timber.d("use saved storageId");
                    return storedImsi;
                }
        }

        if (TextUtils.isEmpty(imsi)) {
            imsi = NO_SIM_ID;
        } else {
            imsi = HashUtil.getHash(imsi);
        }

        // Runs on every path past the fallback, so the newly computed id, hashed or "no_sim",
        // replaces the saved one.
        diagnosticPreferences.store(STORAGE_ID_KEY, imsi);

        return imsi;
    }

    private boolean isSimInUnknownState(SharedTelephonyManager sharedTelephonyManager) {
        return TelephonyManager.SIM_STATE_UNKNOWN == sharedTelephonyManager.getSimState();
    }

    private boolean isSimPhysicallyPresent(SharedTelephonyManager sharedTelephonyManager) {
        return TelephonyManager.SIM_STATE_ABSENT != sharedTelephonyManager.getSimState();
    }

    /**
     * A null dataBinding makes the switch throw NullPointerException; otherwise sId is always set,
     * since the enum has just these two constants.
     */
    public String createDataStorageId(Context context, DataBinding dataBinding) {
        String sId = null;
        switch (dataBinding) {
            case NOT_BOUND:
                sId = NOT_BOUND_ID;
                break;
            case SIM_BOUND:
                sId = getBoundSimStorageId(context);
                break;
        }
        return sId;
    }

    /**
     * Null-safe, because the constant is the receiver of equals.
     */
    public boolean isBoundToEmulatedSim(String id){
        return EMULATED_ID.equals(id);
    }

    /**
     * True for any non-empty id other than "not_bound" and "no_sim", including "emulated" and any
     * hashed or saved id.
     */
    public boolean isBoundToValidSim(String id){
        if(TextUtils.isEmpty(id)){
            return false;
        }
        return ! (NOT_BOUND_ID.equals(id) || NO_SIM_ID.equals(id));
    }

}
