package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

// Do not obfuscate, or GSON can't populate the field names
public final class TestStoreLocatorUrl extends TmoModel implements DontObfuscateFields {

    @Expose public String salesforceUrl;
}
