/*
 * Builds a VoiceCallAppTriggered record and links it to the stored app identifier found for the
 * ApplicationPackageName extra. A lookup that finds nothing or fails with a database error is only
 * logged. The record is still returned, without an identifier, so the base handler can store it.
 */
package com.valsaro.diagnostics.echolocate.voice.intenthandlers;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggered;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModule;

import java.sql.SQLException;

import timber.log.Timber;

public class VoiceCallAppTriggeredHandler extends EchoLocateVoiceIntentHandler<VoiceCallAppTriggered> {

    private static final String APPLICATION_PACKAGE_NAME = "ApplicationPackageName";

    public VoiceCallAppTriggeredHandler(IDaoContainer container, Context context) {
        super(container, DataType.of(VoiceCallAppTriggered.class));
    }

    @Override
    public VoiceCallAppTriggered getVoiceIntent(Intent intent, long timestamp) {
        VoiceCallAppTriggered voiceCallAppTriggered = new VoiceCallAppTriggered(timestamp);
        try {
            String packageName = intent.getStringExtra(APPLICATION_PACKAGE_NAME);
            AppIdentifierModel appIdentifierModel = AppIdentifierModule.getAppIdentifierModel(daoContainer,packageName);
            // No match leaves the app identifier unset instead of stopping the intent.
            if(appIdentifierModel == null){
                Timber.e("Couldn't find AppIdentifier for given packageName: %s", packageName);
            } else {
                voiceCallAppTriggered.setAppIdentifier(appIdentifierModel);
            }
        } catch (SQLException e) {
            Timber.e("Incorrect package name provided. Setting null reference %s",e);
        }
        return voiceCallAppTriggered;
    }
}
