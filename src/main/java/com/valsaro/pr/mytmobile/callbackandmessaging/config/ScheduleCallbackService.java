/*
 * Gson model holding five string values of the schedule-callback configuration, one each for
 * options, scheduling, listing, cancelling and the context store. All five are exposed and printed
 * by toString for logging.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

public class ScheduleCallbackService extends TmoModel {
    /**
     * Each field stays null when its key is absent from the JSON, because Gson leaves unmatched
     * fields unset.
     */
    @Expose public String options;
    @Expose public String schedule_call;
    @Expose public String  list_appointments;
    @Expose public String  cancel_call;
    @Expose public String context_store;

    @Override
    public String toString() {
        return "RepCallbackService{" +
                "options='" + options + '\'' +
                ", schedule_call='" + schedule_call + '\'' +
                ", list_appointments='" + list_appointments + '\'' +
                ", cancel_call='" + cancel_call + '\'' +
                ", context_store='" + context_store + '\'' +
                '}';
    }
}
