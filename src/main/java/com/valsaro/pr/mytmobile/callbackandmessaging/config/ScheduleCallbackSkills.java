/*
 * Gson model with one exposed string read from the JSON key "OTHERS"; ScheduleCallback holds it in
 * its skills field.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.pr.mytmobile.model.TmoModel;

public final class ScheduleCallbackSkills extends TmoModel {
    @SerializedName("OTHERS") @Expose public String others;

    @Override
    public String toString() {
        return "RepCallbackSkills{" +
                "others='" + others + '\'' +
                '}';
    }
}
