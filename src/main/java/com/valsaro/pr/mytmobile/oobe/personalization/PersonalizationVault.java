/*
 * Nested vault part of a personalization request; osEntry is written under the JSON key
 * "os-entry", while brand and channel keep their field names.
 */
package com.valsaro.pr.mytmobile.oobe.personalization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * {@link PersonalizationRequestModel} vault internal class.
 */
public final class PersonalizationVault extends TmoModel {
    @Expose
    public String brand;

    @Expose
    public String channel;

    @Expose
    @SerializedName("os-entry")
    public String osEntry;
}
