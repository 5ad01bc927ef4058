/*
 * A singleton preferences store fixed to PreferencesType.SOFTWARE_VERSION; its string and boolean
 * accessors only pass through to DiagnosticPreferences.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.app.PreferencesType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SoftwareVersionPreferences extends DiagnosticPreferences {

    @Inject
    public SoftwareVersionPreferences() {
        // Every instance is tied to SOFTWARE_VERSION, since the constructor accepts no type.
        super(PreferencesType.SOFTWARE_VERSION);
    }


    @Override
    public String getString(String key, String defaultValue) {
        return super.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        super.putString(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        super.putBoolean(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return super.getBoolean(key, defaultValue);
    }



}
