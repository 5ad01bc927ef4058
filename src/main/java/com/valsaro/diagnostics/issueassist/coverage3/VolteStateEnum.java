/*
 * Maps VoLTE states to integer codes and turns a code back into the constant's name through a
 * lookup table built once when the enum loads.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import java.util.HashMap;
import java.util.Map;

public enum  VolteStateEnum {
    ENABLED(0),
    DISABLED(1),
    UNSUPPORTED(-1);

    private int value;
    private static final Map<Integer, String> values;

    static {
        values = new HashMap<>(3);
        for(VolteStateEnum vse : values()) {
            values.put(vse.getValue(), vse.name());
        }
    }

    VolteStateEnum(int value) {
        this.value = value;
    }

    /**
     * Codes other than 0, 1 and -1 return null.
     */
    public static String get(int key) {
        return values.get(key);

    }

    public int getValue() {
        return value;
    }
}
