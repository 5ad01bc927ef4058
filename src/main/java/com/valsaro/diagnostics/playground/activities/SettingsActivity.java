/*
 * Lists DiagnosticPreferences values in a ListView through SettingsAdapter: three text rows for
 * version, log level and last sync, and one check row for issue assist.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.playground.adapters.SettingsAdapter;
import com.valsaro.diagnostics.playground.models.SettingsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the SDK's stored settings: version, API log level, issue assist state and the last data
 * sync.
 */
public class SettingsActivity extends DSDKBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar("Settings");
        ListView listView = new ListView(this);
        listView.setAdapter(new SettingsAdapter(this, getSettings()));
        setContentView(listView);
    }

    private static List<SettingsData> getSettings() {
        DiagnosticPreferences preferences = new DiagnosticPreferences();
        List<SettingsData> settings = new ArrayList<>();
        // Text rows pass false for both check flags and put their content in value.
        settings.add(new SettingsData("DSDK version", false, false, preferences.getDsdkVersionName()));
        settings.add(new SettingsData("API log level", false, false, String.valueOf(preferences.getApiLogLevel())));
        settings.add(new SettingsData("Issue assist enabled", preferences.isIssueAssistEnabled(), true, null));
        // Read into a local so it is fetched once for both the test and the Date.
        long lastSync = preferences.getLastDataSyncTimestamp();
        // A timestamp of zero or less leaves the value null; a positive count is read as epoch
        // milliseconds and shown with Date.toString in the device time zone.
        settings.add(new SettingsData("Last data sync", false, false, lastSync > 0 ? new Date(lastSync).toString() : null));
        return settings;
    }
}
