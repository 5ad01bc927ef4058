package com.dalsalio.TrustDefender.RL;

/**
 * How a profiling run ended.
 */
public enum TMXStatusCode {
    TMX_OK("Okay"),
    TMX_NotYet("Profile not yet done"),
    TMX_ConfigurationError("The engine is not configured: no context or org id"),
    TMX_InvalidOrgID("Invalid org id"),
    TMX_Internal_Error("Internal error");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
