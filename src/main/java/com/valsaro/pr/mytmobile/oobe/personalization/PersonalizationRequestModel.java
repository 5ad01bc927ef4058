/*
 * Carries the fields of a personalization consent request, each marked @Expose so Gson includes it
 * when exposure filtering is on; vault nests the brand, channel and entry data.
 */
package com.valsaro.pr.mytmobile.oobe.personalization;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.model.TmoModel;

import java.util.ArrayList;

/**
 * Personalization request model class.
 */
public final class PersonalizationRequestModel extends TmoModel {
    @Expose
    public String id;

    @Expose
    public String partner;

    @Expose
    public ArrayList<String> preference;

    @Expose
    public String preferenceSetTimestamp;

    @Expose
    public String      program;

    @Expose
    public PersonalizationVault vault;

    /**
     * Only id is checked, so a model with a null partner, program or vault still counts as valid.
     */
    public boolean isValidModel() {
        return !Verify.isEmpty(id);
    }
}
