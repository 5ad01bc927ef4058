/*
 * Gson model of the deeplink configuration section; boxed field types let a key absent from the
 * JSON stay null so callers can fall back.
 */
package com.valsaro.pr.mytmobile.deeplink.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.HashMap;

public final class Deeplink extends TmoModel {

    @Expose
    public Boolean enabled;
    @Expose
    public Long ttl;
    @Expose
    @SuppressWarnings("squid:S1319")
    public HashMap<String, String> legacy_deeplink_map;

}
