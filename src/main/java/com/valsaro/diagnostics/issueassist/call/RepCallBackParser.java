/*
 * Reads a JSON string, walks config → rep_callback → context_store_phone_number, and, when that
 * value is a non-empty string, appends it with a "(1?)" prefix to a list seeded with three
 * numbers. getTmoCareNumbers returns that same public list, so each successful parse grows it,
 * repeats included. The constructor runs member injection through the shared component. Any parse
 * or type error is logged, and the list is left as it was.
 */
package com.valsaro.diagnostics.issueassist.call;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valsaro.diagnostics.dagger.Injection;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Json parser for Rep callback TN configuration.
 */

@Singleton
public class RepCallBackParser {
    public static final String CONFIG_KEY = "config";
    public static final String REP_CALLBACK_KEY = "rep_callback";
    public static final String REP_CALLBACK_NUMBER_KEY = "context_store_phone_number";
    /**
     * One static parser shared by every instance.
     */
    public static final JsonParser PARSER = new JsonParser();

    /**
     * Seed entries use the same "(1?)" prefix form that parse adds to configured numbers; nothing
     * filters duplicates.
     */
    public List<String> TMO_CARE_NUMBERS = new ArrayList<>(Arrays.asList("611","(1?)8005550100","(1?)8005550101"));

    @Inject
    public RepCallBackParser() {
        // The injection component must already be set up when this object is built.
        Injection.instance().getComponent().inject(this);
    }


    private void addTmoCareNumber(String number) {
        TMO_CARE_NUMBERS.add(number);
    }

    public List<String> getTmoCareNumbers() {
        return TMO_CARE_NUMBERS;
    }

    public void parse(@NonNull String jsonString) {
        try {
            JsonElement jsonElement = PARSER.parse(jsonString);
            // Get {CONFIG} object
            JsonElement configElement = jsonElement.getAsJsonObject().get(CONFIG_KEY);
            // get returns null for a missing key, so each level is checked; a level that exists
            // but is not an object makes getAsJsonObject throw, and the catch below handles it.
            if (configElement != null) {
                // Get {REP_CALLBACK} from {CONFIG} object
                JsonElement repCallBackElement = configElement.getAsJsonObject()
                        .get(REP_CALLBACK_KEY);

                if (repCallBackElement != null) {
                    // Get {PHONE_NUMBER} from {REP_CALLBACK} object
                    JsonElement phoneNumberElement = repCallBackElement.getAsJsonObject()
                                .get(REP_CALLBACK_NUMBER_KEY);

                    if (phoneNumberElement != null) {
                        String number = phoneNumberElement.getAsString();

                        // Empty values are skipped; a value of "5551234" is stored as
                        // "(1?)5551234".
                        if (!TextUtils.isEmpty(number)) {
                            // Add to TMO_CARE_NUMBERS list.
                            addTmoCareNumber("(1?)" + number);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a root that is not an object ends up here, and the number is not
            // added.
            Timber.e("Json parse error : %s", e);
        }
   }
}
