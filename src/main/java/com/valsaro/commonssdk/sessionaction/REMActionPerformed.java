/*
 * Holds string constants that name client-side steps for performance reporting. Each value is a
 * short uppercase group tag, a colon and a space, then the step, so names from one group share a
 * prefix. The class has no state or methods.
 */
package com.valsaro.commonssdk.sessionaction;

/**
 * The definition of some possible actions that could be executed to provide
 * important information about client performance.
 */
public class REMActionPerformed {

    // action names
    public static final String BAS_REG_INIT = "BAS: REG_INIT";
    public static final String BAS_AUTH_INIT = "BAS: AUTH_INIT";
    public static final String BAS_REG_FINISH = "BAS: REG_FINISH";
    public static final String BAS_AUTH_FINISH = "BAS: AUTH_FINISH";
    /**
     * RAS, DAT, LDAT, EDAT and LOGOUT values use the same "TAG: STEP" shape. The text before the
     * first colon separates the groups, and "DAT:" differs from "LDAT:" and "EDAT:" only by that
     * leading letter.
     */
    public static final String RAS_CALL = "RAS: ACCESS TOKEN CALL";
    public static final String RAS_CALL_AUTH_CODE = "RAS: AUTH CODE CALL";
    public static final String AKA_DAT_START = "DAT: GET AKA DAT TOKEN";
    public static final String AKA_DAT = "DAT: GET AKA DAT";
    public static final String DAT_START = "LDAT: GET DAT TOKEN";
    public static final String DAT_INIT_REG = "LDAT: INIT REGISTRATION";
    public static final String DAT_V2_CALL = "LDAT: MAKE V2 CALL";
    public static final String ENRICHED_DAT_START = "EDAT: GET EDAT TOKEN";
    public static final String ENRICHED_DAT_INIT_REG = "EDAT: INIT REGISTRATION";
    public static final String ENRICHED_DAT_V2_CALL = "EDAT: MAKE V2 CALL";
    public static final String ENRICHED_DAT_NETWORK_DETAILS = "EDAT: SAVE NETWORK DETAILS";
    public static final String LOGOUT_CALL = "LOGOUT: CALL";

}
