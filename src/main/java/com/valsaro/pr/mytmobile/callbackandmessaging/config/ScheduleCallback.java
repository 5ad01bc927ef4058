/*
 * Gson model for the schedule-callback configuration: an enabled flag, a slot count, a phone
 * number, and nested skills and service objects. When Gson is built to require @Expose, only these
 * annotated fields are read.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public final class ScheduleCallback extends TmoModel {
    @Expose public Boolean enabled;
    @Expose public Integer number_of_slots;
    @Expose public String context_store_phone_number;
    @Expose public ScheduleCallbackSkills skills;
    @Expose public ScheduleCallbackService services;

    @Override
    public String toString() {
        // The log text covers every field except services.
        return "RepCallback{" +
                "enabled=" + enabled +
                ", number_of_slots=" + number_of_slots +
                ", context_store_phone_number='" + context_store_phone_number + '\'' +
                ", skills=" + skills +
                '}';
    }
}
