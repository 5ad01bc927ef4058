/*
 * Takes a configuration string sent by broadcast and stores it unchanged in DiagnosticPreferences
 * under CONFIG_SHARED_PREF. It then fires the same local
 * ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION broadcast as the content-provider path, so
 * listeners handle both sources alike.
 */
package com.valsaro.diagnostics.handshake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Broadcast event receiver to receive configuration from registered application
 * and update configuration in the  sharedpreperence and also notify the registered application about the updated configuration
 */
public class EcholocateAppConfigurationReceiver extends BroadcastReceiver {

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {

        // No constructor fills the field, so it is injected here before it is used.
        Injection.instance().getComponent().inject(this);
        // Intents without the extra are ignored, with nothing stored and no broadcast; the string
        // is stored without being parsed or checked.
        if (intent.hasExtra(HandshakeConstants.CONFIG_HANDSHAKE_INTENT)) {
            String configuration = intent.getStringExtra(HandshakeConstants.CONFIG_HANDSHAKE_INTENT);
            diagnosticPreferences.store(HandshakeConstants.CONFIG_SHARED_PREF,configuration);
            Timber.i( "--- Echolocate configuration received through broadcast -- %s",configuration);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(HandshakeConstants.ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION));
        }
    }
}
