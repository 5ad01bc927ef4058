/*
 * Builds five check rows from EchoLocateConfiguration, one per flag, and shows them in a ListView
 * through SettingsAdapter. getSettings reads the stored configuration and keeps the default one
 * when loading fails, so it always returns the same five rows.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Bundle;
import android.widget.ListView;

import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.configurations.EchoLocateConfiguration;
import com.valsaro.diagnostics.playground.adapters.SettingsAdapter;
import com.valsaro.diagnostics.playground.models.SettingsData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows which Echo Locate collectors the current configuration turns on.
 */
public class EcholocateSettingsActivity extends DSDKBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar("Echo Locate");
        ListView listView = new ListView(this);
        listView.setAdapter(new SettingsAdapter(this, getSettings()));
        setContentView(listView);
    }

    private static List<SettingsData> getSettings() {
        // The default is assigned first, so a CombinedConfigurationException still leaves a
        // configuration to read.
        EchoLocateConfiguration configuration = EchoLocateConfiguration.DEFAULT_CONFIGURATION;
        try {
            configuration = new ConfigurationStorage().getConfiguration(EchoLocateConfiguration.class);
        } catch (CombinedConfigurationException e) {
            // The failure is only logged; the rows then show the default values.
            Timber.e(e);
        }
        List<SettingsData> settings = new ArrayList<>();
        // Every row passes shouldShowCheck true and a null value, so rows differ only in name and
        // check state.
        settings.add(new SettingsData("Echo Locate", configuration.isEchoLocateEnabled(), true, null));
        settings.add(new SettingsData("Voice", configuration.isEchoLocateVoiceEnabled(), true, null));
        settings.add(new SettingsData("LTE", configuration.isEchoLocateLteEnabled(), true, null));
        settings.add(new SettingsData("Scan", configuration.isEchoLocateScanEnabled(), true, null));
        settings.add(new SettingsData("5G", configuration.isEchoLocate5gEnabled(), true, null));
        return settings;
    }
}
