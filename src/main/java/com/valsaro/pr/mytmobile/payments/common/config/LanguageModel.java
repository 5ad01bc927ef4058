/*
 * Holds English and Spanish variants of one text, both marked for Gson.
 */
package com.valsaro.pr.mytmobile.payments.common.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public final class LanguageModel extends TmoModel {

    @Expose
    public String en;

    @Expose
    public String es;
}
