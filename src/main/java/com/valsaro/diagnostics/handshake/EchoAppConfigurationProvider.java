/*
 * Copies the handshake configuration from a content provider into DiagnosticPreferences and
 * announces it in-process. fetchDsdkHandshakeConfiguration checks the read permission, queries the
 * table and turns the first row's three columns into an EcholocateAppHandshakeConfiguration. It
 * then stores the GsonUtils JSON of that object under CONFIG_SHARED_PREF and sends the
 * ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION local broadcast. The constructor must have injected
 * the fields before the method runs.
 */
package com.valsaro.diagnostics.handshake;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.handshake.model.EcholocateAppHandshakeConfiguration;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles logic for reading Configuration data from content provider and store in sharedpreference
 * and notify the registered application about the updated configuration.
 */

public class EchoAppConfigurationProvider {

    public EchoAppConfigurationProvider() {
        Injection.instance().getComponent().inject(this);
    }

    @Inject
    public Context context;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public GsonUtils gsonUtils;

    public void fetchDsdkHandshakeConfiguration(){
        Cursor mPbCursor = null;
        // Without the permission nothing is queried, stored or broadcast, and the previously
        // stored configuration stays.
        if(context.checkSelfPermission(HandshakeConstants.CONFIG_CONTENT_PROVIDER_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            Uri URI = Uri.parse("content://" + HandshakeConstants.DSDK_HANDSHAKE_CONTENT_URI + "/" + HandshakeConstants.DSDK_HANDSHAKE_TABLE);
            try {
                mPbCursor = context.getContentResolver().query(URI, null, null, null,  null);
                if (mPbCursor != null) {
                    if (mPbCursor.moveToFirst()) {
                        EcholocateAppHandshakeConfiguration configuration = new EcholocateAppHandshakeConfiguration();
                        // Columns are read by position: 0 voice, 1 LTE, 2 NR5G. Any positive int
                        // means true, so a row of 1, 0, 3 gives true, false, true.
                        configuration.setVoiceStopDataCollection(mPbCursor.getInt(0) > 0 ? true : false);
                        configuration.setLteStopDataCollection(mPbCursor.getInt(1) > 0 ? true : false);
                        configuration.setNr5gStopDataCollection(mPbCursor.getInt(2) > 0 ? true : false);
                        String updatedConfiguration = gsonUtils.toJson(configuration);
                        diagnosticPreferences.store(HandshakeConstants.CONFIG_SHARED_PREF,updatedConfiguration);
                        Timber.i( "Configuration Values from content provider %s",updatedConfiguration);
                        // Sent after the store, so listeners that read the preference see the new
                        // JSON.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(HandshakeConstants.ECHOLOCATEAPP_HANDSHAKE_CONFIGURATION_ACTION));
                    } else {
                        Timber.i("Empty Cursor");
                    }

                }else {
                    Timber.i("Not able to get data from provider");
                }
            }finally {
                if(mPbCursor != null){
                    mPbCursor.close();
                }
            }
        }else {
            Timber.i("Permission denied for URI");
        }
    }
}
