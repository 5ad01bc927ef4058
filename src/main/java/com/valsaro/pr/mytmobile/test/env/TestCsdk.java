/*
 * Gson data model with one @Expose Boolean, neverResume, which stays null when the JSON omits it.
 */
package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class TestCsdk extends TmoModel implements DontObfuscateFields {
    @Expose
    public Boolean neverResume;
}
