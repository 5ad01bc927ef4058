/*
 * Maps four source names to enum constants both ways: toString returns the string form, and
 * fromValue looks it up in a static map filled once when the class loads.
 */
package com.valsaro.myaccount.events.pojos.collector.bundle;

import java.util.HashMap;
import java.util.Map;

public enum SourceClass {

    MY_ACCOUNT_CLIENT("my_account_client"),
    TROUBLESHOOTING("troubleshooting"),
    COUPLER("coupler"),
    GAMBIT("gambit");
    private final String value;
    private static Map<String, SourceClass> constants = new HashMap<String, SourceClass>();

    static {
        for (SourceClass c: values()) {
            constants.put(c.value, c);
        }
    }

    private SourceClass(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static SourceClass fromValue(String value) {
        SourceClass constant = constants.get(value);
        // Matching is exact and case-sensitive; an unknown string such as "Coupler", or null,
        // throws IllegalArgumentException carrying that value.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
