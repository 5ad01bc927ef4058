/*
 * Holds two optional millisecond values, a request timeout and an expiration, as Gson-exposed
 * fields of a TmoModel.
 */
package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

@SuppressWarnings("unused")
public class TestDat extends TmoModel implements DontObfuscateFields {

    @Expose public Long datRequestTimeoutMillis;
    @Expose public Long datExpirationMillis;
}
