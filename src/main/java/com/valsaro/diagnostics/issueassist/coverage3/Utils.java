/*
 * Static helpers that pull values out of key=value text, find an NR signal-strength section in a
 * string, parse integers with a fallback and test inclusive ranges. extractValue builds on
 * extractValues, while extractValueNRState uses its own pattern for text values.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utils {
    public static String extractValue(String key, String str)
    {
        Map<String, String> values = extractValues(str);
        // A missing key gives "" rather than null; for "rsrp=-95 rsrq = -10", the key "rsrq"
        // yields "-10".
        return values.containsKey(key) ? values.get(key) : "";
    }

    public static String extractValueNRState(String key, String str)
    {
        Map<String, String> values = new HashMap<>();
        // The key must end in a lowercase letter and the value must start with uppercase and be at
        // least two characters long, so "nrState=CONNECTED" matches while numeric values do not.
        Matcher patternMatcher = Pattern.compile("[\\w]+[a-z]\\s*=\\s*[A-Z]+[\\w]+").matcher(str);
        while(patternMatcher.find())
        {
            String[] keyValue = patternMatcher.group().split("\\s*=\\s*");
            values.put(keyValue[0], keyValue[1]);
        }
        return values.containsKey(key) ? values.get(key) : "";
    }

    public static Map<String, String> extractValues(String str)
    {
        Map<String, String> values = new HashMap<>();
        Matcher patternMatcher = Pattern.compile("[\\w]+\\s*=\\s*[-]?[\\d]+").matcher(str);
        while(patternMatcher.find())
        {
            String[] keyValue = patternMatcher.group().split("\\s*=\\s*");
            // A key that appears twice keeps its last value.
            values.put(keyValue[0], keyValue[1]);
        }
        return values;
    }

    public static String getNrCell(String str)
    {
        // The greedy match runs from "CellSignalStrengthNr" to the last "}," in the string, across
        // line breaks; null when the marker is absent.
        Matcher pm = Pattern.compile("CellSignalStrengthNr((.|\\n)*)\\},").matcher(str);
        return pm.find() ? pm.group() : null;
    }


    public static int parseInt(String digit, int defaultNumber) {
        try
        {
            // Null or non-numeric input logs the message and returns defaultNumber, so
            // parseInt("abc", -1) gives -1.
            return Integer.parseInt(digit);
        } catch (NumberFormatException | NullPointerException ex) {
            Timber.d(ex.getMessage());
            return defaultNumber;
        }
    }

    public static boolean isInRange(int number, int min, int max) {
        return min <= number && number <= max;
    }
}
