package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Describes an intent to extract events from. Action and scheme are never null; getExtras may be
 * null, so check isExtrasDefined first.
 */
public interface IIntentDescription {
    @Nullable
    Map<String, Object[]> getExtras();

    @NonNull
    String getAction();

    @NonNull
    String getScheme();

    /**
     * Extras may be present in intents or not, cases when they are needed ot not should be covered by additional
     * logic
     *
     * @return whether extras for intent should be extracted or not
     */
    boolean isExtrasDefined();

    /**
     * @return whether scheme for intent should be extracted or not
     */
    boolean isSchemeDefined();

}
