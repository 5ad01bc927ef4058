package com.evdedex.api.response.types;

/**
 * Kind of dialog: the main conversation with the agent, or the survey after it.
 */
public enum DialogType {
    MAIN,
    POST_SURVEY,
    OTHER;

    /** Reads a type ignoring case; an empty value is MAIN and an unknown one OTHER. */
    public static DialogType parse(String value) {
        if (value == null || value.isEmpty()) {
            return MAIN;
        }
        for (DialogType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return OTHER;
    }
}
