/*
 * Sends one cached consent choice to the backend and clears it locally once accepted. IBAHelper
 * builds it from the DAT and the cached PersonalizationRequestModel, and buildAndRequest PUTs that
 * model as JSON to updateIBAsettings. On a successful response, clearConsentState removes the
 * cached model for the named program and disables its screen, so neither the upload nor the screen
 * repeats. A failed response or error is reported through IBACrashlytics as an UPDATE failure, and
 * the cache stays for a later IBAHelper.verify.
 */
package com.valsaro.pr.mytmobile.oobe.iba.settings;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.mytmobile.oobe.OOBEScreen;
import com.valsaro.pr.mytmobile.oobe.iba.IBACrashlytics;
import com.valsaro.pr.mytmobile.oobe.personalization.PersonalizationRequestModel;
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences;

public final class IBAUpdateSettingsCallable extends IBACallable {
    public PersonalizationRequestModel requestModel;

    public IBAUpdateSettingsCallable(@NonNull String dat, @NonNull PersonalizationRequestModel requestModel) {
        this.dat = dat;
        this.requestModel = requestModel;
    }

    /**
     * Request API to update IBA settings. This function will clear out local setting caches on success.
     */
    @SuppressLint("CheckResult")
    public void buildAndRequest() {
        setRequestMethod(HttpMethods.PUT)
                .setUrl(buildUrl("updateIBAsettings"))
                .setPayload(new Gson().toJson(requestModel))
                .asObservable()
                .subscribe(this::onUpdateResponse, this::reportUpdateFailure);
    }

    public final void reportUpdateFailure(@NonNull Object obj) {
        IBACrashlytics.reportSettingsAPIFailure(false, obj);
    }

    public final void onUpdateResponse(Object o) {
        NetworkResponse response = (NetworkResponse) o;
        // On an unsuccessful response the cached model is left in place and only the failure is
        // reported.
        if (response.isSuccess()) {
            @SuppressWarnings("unchecked") NetworkResponse<Void> finalResponse = response;
            TmoLog.d("<IBA> Update success: %s", finalResponse.getResult());
            clearConsentState(requestModel.program);
        } else {
            reportUpdateFailure(response);
        }
    }

    /**
     * Uses a fresh OOBEPreferences and matches the program case-insensitively; an unknown program
     * name clears nothing.
     */
    public final void clearConsentState(@NonNull String programName) {
        OOBEPreferences preferences = new OOBEPreferences();
        if ("NetworkDataConsent".equalsIgnoreCase(programName)) {
            preferences.clearPersonalizationRequestModel(OOBEScreen.PERSONALIZATION_NETWORK);
            preferences.disableIBAScreen(OOBEScreen.PERSONALIZATION_NETWORK, true);
        } else if ("LocationDataConsent".equalsIgnoreCase(programName)) {
            preferences.clearPersonalizationRequestModel(OOBEScreen.PERSONALIZATION_LOCATION);
            preferences.disableIBAScreen(OOBEScreen.PERSONALIZATION_LOCATION, true);
        }
    }
}
