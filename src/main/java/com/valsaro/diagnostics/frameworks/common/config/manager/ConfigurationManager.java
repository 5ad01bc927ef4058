/*
 * Delivers configuration requests inside the app process by placing the JSON in a local broadcast
 * for some receiver to act on. It adds an injected connectionFactory and uses the base-class logic
 * for timing, roaming and SIM checks.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.connector.ConnectionFactory;
import com.valsaro.diagnostics.dagger.Injection;

import javax.inject.Inject;

import timber.log.Timber;

public class ConfigurationManager extends BaseConfigurationManager {

    @Inject
    public ConnectionFactory connectionFactory;

    public ConfigurationManager() {
        // Runs after the base constructor has already injected the inherited fields, then asks for
        // injection again for this subclass type so that connectionFactory is filled as well.
        Injection.instance().getComponent().inject(this);
    }

    @SuppressLint("TimberArgCount")
    @Override
    public void doGetConfigOperation(String request) {



        Timber.w(COMBINED_CFG_REQUEST, request);

        // The request travels under the COMBINED_CFG_REQUEST extra key. Only receivers registered
        // with LocalBroadcastManager for this action in the same process get it, and sending
        // returns without waiting for them.
        Intent cfgIntent = new Intent("ACTION_GET_CONFIG_COMMAND");
        cfgIntent.putExtra(BaseConfigurationManager.COMBINED_CFG_REQUEST, request);
        LocalBroadcastManager.getInstance(context).sendBroadcast(cfgIntent);

        Timber.d("Request for Configuration Update is sent to Consumer");

    }

    //************************ Common Methods **************************//

    @Override
    public void updateConfiguration() {
        super.updateConfiguration();
    }
}
