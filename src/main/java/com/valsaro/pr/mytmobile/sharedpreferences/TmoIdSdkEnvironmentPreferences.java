package com.valsaro.pr.mytmobile.sharedpreferences;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;

import unnamed.BasePreferences;

/*
 * Shared Preferences to deal with the logic behind the environment the TMO SDK should be pointing to
 */
public class TmoIdSdkEnvironmentPreferences extends BasePreferences implements PreferenceKey.TmoIdSdk {

    /**
     * Support function that will determine if the user has changed the environment key in their shared preferences
     *
     * @param clientId the client ID the user put in
     * @return true, user has changed the ASDK Environment, false, they have not and are using the same one
     */
    public boolean didUserChangeAsdkEnv(@NonNull final String clientId) {
        // A null stored value makes equalsIgnoreCase return false, which reports a change.
        final boolean b = !clientId.equalsIgnoreCase(getString(ENVIRONMENT));
        TmoLog.d("<Login> didUserChangeAsdkEnv: %b", b);
        return b;
    }

    public boolean isASDKProduction() {
        final String asdkEnv = getString(ENVIRONMENT);
        // Only an exact, case-sensitive match with the production name counts; anything else,
        // including null, is not production.
        if (ConfigurationEnvironments.PRODUCTION.getName().equals(asdkEnv)) {
            TmoLog.d("Using Production configuration URL");
            return true;
        } else {
            TmoLog.d("Using %s configuration URL", asdkEnv);
            return false;
        }
    }

    @Override
    public String getPreferencesName() {
        return "sdk_configuration";
    }

}
