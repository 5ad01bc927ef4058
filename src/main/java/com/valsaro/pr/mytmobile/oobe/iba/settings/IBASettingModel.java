/*
 * One entry of the get-settings response, parsed by Gson: a consent program name, its default flag
 * under the JSON key default, and an id. The two public checks tell IBAController whether an entry
 * is the network or the location consent for a given MSISDN.
 */
package com.valsaro.pr.mytmobile.oobe.iba.settings;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class IBASettingModel extends TmoModel {
    @Expose @SuppressWarnings("HardCodedStringLiteral") public String program;
    @Expose @SerializedName("default") public Boolean isDefault;
    @Expose public String id;

    private boolean isValidUserPreference(@NonNull String programName, @NonNull String msisdn) {
        // The program name is compared case-insensitively. The id match is a substring match, and
        // a null id never matches; for example, "msisdn:5551234" matches "5551234".
        return programName.equalsIgnoreCase(program) && null != id && id.contains(msisdn);
    }

    public boolean isValidUserLocationPreference(@NonNull String msisdn) {
        return isValidUserPreference("LocationDataConsent", msisdn);
    }

    public boolean isValidUserNetworkPreference(@NonNull String msisdn) {
        return isValidUserPreference("NetworkDataConsent", msisdn);
    }
}
