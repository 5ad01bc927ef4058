/*
 * Decides whether the device's current APN satisfies a recommended APN by comparing the apn, mcc,
 * mnc and type fields. Each field pair is wrapped in a FieldComparison together with a comparator:
 * exact string equality for the first three fields, and set containment for the type list.
 * isFulfilled puts these comparisons into a map, and checkFields logs each pair and returns false
 * at the first one that differs. A null current APN never matches.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ApnContract {

    /**
     * The argument order matters, because implementations treat the first value as the requirement
     * and the second as the value being checked.
     */
    public interface IValueComparator<T> {
        /**
         * Compares two values based on recommended value
         */
        public boolean areValuesEqual(T recommendedValue, T currentValue);
    }

    /**
     * Pairs one recommended value with one current value and the comparator that judges them;
     * toString formats both values for logging.
     */
    public static class FieldComparison<T> {

        private T recommendedValue;
        private T currentValue;
        private IValueComparator<T> valueComparator;

        public FieldComparison(T recommendedValue, T currentValue, IValueComparator<T> valueComparator) {
            this.recommendedValue = recommendedValue;
            this.currentValue = currentValue;
            this.valueComparator = valueComparator;
        }

        @Override
        public String toString() {
            return "["
                    + "recommendedValue=" + Format.valueOf(recommendedValue)
                    + ", currentValue=" + Format.valueOf(currentValue)
                    + "]";
        }

        public boolean valuesAreEqual() {
            return valueComparator.areValuesEqual(recommendedValue, currentValue);
        }
    }

    public static class StringValueComparator implements IValueComparator<String> {

        private StringValueComparator() {
        }

        @Override
        public boolean areValuesEqual(String recommendedValue, String currentValue) {
            // An empty or null recommendation is satisfied only by an empty or null current value.
            // Otherwise the match is exact and case-sensitive, so a null current value fails.
            if (TextUtils.isEmpty(recommendedValue)) {
                return TextUtils.isEmpty(currentValue);
            }
            return recommendedValue.equals(currentValue);
        }
    }

    /**
     * Compare APN types
     */
    public static class TypesComparator implements IValueComparator<String> {

        private TypesComparator() {
        }

        /**
         * Splits on a comma or pipe with optional surrounding spaces and collapses duplicates. For
         * example, "default, mms|supl" gives {default, mms, supl}, and an empty or null value
         * gives an empty set.
         */
        private Set<String> parseTypes(String value) {
            if (TextUtils.isEmpty(value)) {
                return Collections.emptySet();
            }
            // split using optional whitespace surrounding a comma or |
            String[] types = value.split("\\s*[,|]\\s*");
            return new HashSet<>(Arrays.asList(types));
        }

        @Override
        public boolean areValuesEqual(String recommendedValue, String currentValue) {
            if (TextUtils.isEmpty(recommendedValue)) {
                return TextUtils.isEmpty(currentValue);
            }
            Set<String> recommendedTypes = parseTypes(recommendedValue);
            Set<String> currentTypes = parseTypes(currentValue);
            // The current set must include every recommended type but may contain extra types. For
            // example, recommended "default,mms" against current "default|mms|supl" matches, while
            // against current "default" it fails. The size check only short-circuits; containsAll
            // decides the remaining cases.
            if (recommendedTypes.size() > currentTypes.size()) {
                return false;
            }
            return currentTypes.containsAll(recommendedTypes);
        }

    }

    /**
     * Iterates in HashMap order, so which differing field is logged first is unspecified. A null
     * entry is skipped and treated as matching.
     */
    private static boolean checkFields(Map<String, FieldComparison<?>> comparisonFields) {
        for (String key : comparisonFields.keySet()) {
            FieldComparison<?> fieldComparison = comparisonFields.get(key);
            if (fieldComparison != null) {
                Timber.i("compare field " + key + " " + fieldComparison);
            }
            if (fieldComparison != null && !fieldComparison.valuesAreEqual()) {
                Timber.i("differs in field " + key);
                return false;
            }
        }
        return true;
    }

    /**
     * Compare APN with system settings APN
     */
    public static boolean isFulfilled(ApnSettingsTest.APNSettings recommendedApn, ApnSettings currentApn) {
        // recommendedApn must be non-null, because its getters are called directly below.
        if (currentApn == null) {
            return false;
        }
        Map<String, FieldComparison<?>> comparisonFields = new HashMap<>();
        StringValueComparator stringValueComparator = new StringValueComparator();
        comparisonFields.put("apn", new FieldComparison<String>(recommendedApn.getApn(), currentApn.getApn(), stringValueComparator));
        comparisonFields.put("mcc", new FieldComparison<String>(recommendedApn.getMcc(), currentApn.getMcc(), stringValueComparator));
        comparisonFields.put("mnc", new FieldComparison<String>(recommendedApn.getMnc(), currentApn.getMnc(), stringValueComparator));
        // The type field uses set containment instead of exact equality, so a current APN that
        // supports extra types still passes.
        comparisonFields.put("type", new FieldComparison<String>(recommendedApn.getType(), currentApn.getType(), new TypesComparator()));
        return checkFields(comparisonFields);
    }

}
