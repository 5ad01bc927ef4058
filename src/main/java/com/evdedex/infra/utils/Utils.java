package com.evdedex.infra.utils;

/**
 * Small parsing helpers of the messaging SDK.
 */
public class Utils {

    /**
     * @return the float value of str, or defaultValue when str is null or not a number
     */
    public static float tryParse(String str, float defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
