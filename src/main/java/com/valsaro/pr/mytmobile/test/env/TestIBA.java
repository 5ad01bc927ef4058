/*
 * Carries three nullable flags (enabled, show location, show network) and an msisdn string as
 * Gson-exposed fields of a TmoModel.
 */
package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class TestIBA extends TmoModel implements DontObfuscateFields {
    @Expose
    public Boolean isEnabled;
    @Expose
    public Boolean showLocation;
    @Expose
    public Boolean showNetwork;
    @Expose
    public String msisdn;
}
