/*
 * POSTs a get-settings request for a user's consent programs. The constructor fixes dat, msisdn
 * and two flags saying which programs to ask for; a test-configured MSISDN replaces the given one
 * when it exists. buildAndRequest sends the JSON from buildPayload to the getIBAsettings endpoint.
 * Each result goes to the caller's success or error consumer.
 */
package com.valsaro.pr.mytmobile.oobe.iba.settings;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.TmoConsumer;
import com.valsaro.pr.mytmobile.login.MSISDN;
import com.valsaro.pr.mytmobile.oobe.iba.IBAHelper;
import com.valsaro.pr.mytmobile.test.env.TestJson;

import unnamed.GetSettingsPayload;

public class IBAGetSettingsCallable extends IBACallable {
    public String msisdn;
    public boolean networkConsent;
    public boolean locationConsent;

    /**
     * IBAController passes true for each program whose setting is not cached yet.
     */
    public IBAGetSettingsCallable(@NonNull String dat, @NonNull String msisdn, boolean networkConsent, boolean locationConsent) {
        this.dat = dat;

        // A custom MSISDN from the test configuration overrides the given one
        String customMsisdn = TestJson.getIBACustomMSISDN();
        if (null != customMsisdn) {
            this.msisdn = customMsisdn;
        } else {
            this.msisdn = msisdn;
        }
        this.networkConsent = networkConsent;
        this.locationConsent = locationConsent;
    }

    @SuppressLint("CheckResult")
    public void buildAndRequest(@NonNull TmoConsumer onSuccess, @NonNull TmoConsumer onError) {
        // The returned subscription is not kept, so results arrive only through the two consumers.
        setRequestMethod(HttpMethods.POST)
                .setUrl(buildUrl("getIBAsettings"))
                .setPayload(buildPayload())
                .asObservable()
                .subscribe(onSuccess, onError);
    }

    /**
     * Build Gson payload used in Get Settings API requests.
     * @return Generated JSON Payload based on current values of this class.
     */
    public final String buildPayload() {
        GetSettingsPayload model = new GetSettingsPayload();

        String id = IBAHelper.getIdValue(MSISDN.parseWithTrim(msisdn));
        if ((networkConsent && locationConsent) || locationConsent) {
        } else if (networkConsent) {
        }
        return new Gson().toJson(model, GetSettingsPayload.class);
    }
}
