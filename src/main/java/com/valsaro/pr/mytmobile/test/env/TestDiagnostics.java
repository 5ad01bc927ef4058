/*
 * Gson data model of four @Expose Boolean flags, each bound to a JSON key through @SerializedName;
 * boxed types let a missing key stay null instead of false.
 */
package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class TestDiagnostics extends TmoModel implements DontObfuscateFields {
    @Expose
    @SerializedName("isDiagnosticAllowed")
    public Boolean isDiagnosticAllowed;

    @Expose
    @SerializedName("isOffersAllowed")
    public Boolean isOffersAllowed;

    /**
     * The JSON key isLocationAllowed fills the field named isIssueAssistAllowed, so here the JSON
     * and Java names differ.
     */
    @Expose
    @SerializedName("isLocationAllowed")
    public Boolean isIssueAssistAllowed;

    @Expose
    @SerializedName("shouldInitializeDSDK")
    public Boolean shouldInitializeDSDK;
}
