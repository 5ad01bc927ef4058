/*
 * Gson data model carrying two @Expose string fields, url and path, both null until set or parsed.
 */
package com.valsaro.pr.mytmobile.test.env;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class TestAppCfg extends TmoModel implements DontObfuscateFields {
    @Expose
    public String url;

    @Expose
    public String path;
}
