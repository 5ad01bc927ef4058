/*
 * Lists the environments the app can load its remote configuration from, and each constant pairs a
 * configuration endpoint URL with environment settings. Every entry that is not pristine has
 * prePopulate false, no web prefix and zero for both environment indices. The pristine entries set
 * prePopulate true, a web prefix, and the ordinals of the matching PristineEnvironment and
 * Environment constants.
 */
package com.valsaro.pr.mytmobile.configmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.environmentsdk.Environment;
import com.valsaro.pr.connectionsdk.sdk.PristineEnvironment;

public enum Config {
    PROD("https://redesign-config.api.example/PRD/configuration", false, null, 0, 0),
    OLD_PROD("https://redesign-config-old.api.example/PRD/configuration", false, null, 0, 0),

    //    Mothership Environments
    MOTHERSHIP_PREPROD("https://redesign-config.pqa.api.example/PPD/configuration", false, null, 0, 0),
    MOTHERSHIP_STAGING("https://redesign-config.stg.api.example/STG/configuration", false, null, 0, 0),
    MOTHERSHIP_TEST("https://redesign-config.tst.api.example/TST/configuration", false, null, 0, 0),

    APIARY_TEST( "https://config.mock.example/config", false, null, 0, 0),

//    Pristine Environments
    PRISTINE_REGRESSION("https://redesign-config.reg.api.example/REG/configuration", true, "qlab01.eservice", PristineEnvironment.QLAB01.ordinal(), Environment.QLAB01.ordinal()),
    PRISTINE_PERFORMANCE("https://redesign-config.prf.api.example/PRF/configuration", true, "plab01.eservice", PristineEnvironment.PLAB01.ordinal(), Environment.PLAB01.ordinal()),
    PRISTINE_INTEGRATION("https://redesign-config.ing.api.example/ING/configuration", true, "ilab01.eservice", PristineEnvironment.ILAB01.ordinal(), Environment.ILAB01.ordinal()),

    PRISTINE_PREPROD("https://redesign-config.ppr.api.example/PPR/configuration", true, "qlab06.eservice", PristineEnvironment.QLAB06.ordinal(), Environment.QLAB06.ordinal()),
    PRISTINE_STAGING("https://redesign-config.pst.api.example/PST/configuration", true, "qlab07.eservice", PristineEnvironment.QLAB07.ordinal(), Environment.QLAB07.ordinal()),

    ;

    public final String webPrefix;
    public final String endpoint;
    public final boolean prePopulate;
    /**
     * These hold ordinal() values, so reordering the constants in PristineEnvironment or
     * Environment changes which environment a stored number refers to. The zero used by the other
     * entries is also the ordinal of whichever constant comes first.
     */
    public final int pristineEnvironment;
    public final int asdkEnv;

    /**
     * The url argument is stored as endpoint, and webPrefix is null in every entry that is not
     * pristine.
     */
    Config(@NonNull String url, boolean prePopulate, @Nullable String webPrefix, int pristineEnvironment, int asdkEnv) {
        this.endpoint = url;
        this.prePopulate = prePopulate;
        this.webPrefix = webPrefix;
        this.pristineEnvironment = pristineEnvironment;
        this.asdkEnv = asdkEnv;
    }
}
