package com.valsaro.diagnostics.issueassist.call;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Reads the customer care numbers from the app configuration's "schedule_callback" section
 * ("context_store_phone_number", one number or several separated by commas). Each number is kept
 * as digits only, the form CallStateTracker matches dialled numbers against. A configuration
 * without the section keeps the numbers read before.
 */
@Singleton
public class ScheduleCallBackParser {

    static final String SCHEDULE_CALLBACK = "schedule_callback";
    static final String CARE_PHONE_NUMBER = "context_store_phone_number";

    private volatile List<String> tmoCareNumbers = Collections.emptyList();

    @Inject
    public ScheduleCallBackParser() {
    }

    public void parse(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject section = new JSONObject(json).optJSONObject(SCHEDULE_CALLBACK);
            if (section == null) {
                return;
            }
            List<String> numbers = new ArrayList<>();
            for (String number : section.optString(CARE_PHONE_NUMBER, "").split(",")) {
                String digits = number.replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    numbers.add(digits);
                }
            }
            tmoCareNumbers = Collections.unmodifiableList(numbers);
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    public List<String> getTmoCareNumbers() {
        return tmoCareNumbers;
    }
}
