/*
 * Named flows, each carrying the string value used for it in reporting; Keep stops shrinking tools
 * from stripping or renaming the enum.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
enum class FlowTypes(val flowType: String) {
    BIO_PUSH_FLOW("bio_push"),
    AUTH_CODE_FLOW("auth_code"),
    SSO_AUTH_CODE_FLOW("sso_code"),
    UPDATE_PUSH_DB_FLOW("update_push_db"),
    NSE_EMAIL_FLOW("nse_email"),
    ACCESS_TOKEN_FLOW("access_token"),
    LOGOUT_ACTION_FLOW("logout"),
    USER_PROFILE_FLOW("user_profile"),
    FIRST_NAME_FLOW("first_name"),
    CONFIG_SERVICE_FLOW("config_service"),
    DAT_TOKEN_FLOW("dat_token"),
    NETWORK_AUTH_FLOW("network_auth_token"),
    /**
     * Unlike the other values, this one has capitals and a space rather than lower snake case.
     */
    SILENT_LOGIN_FLOW("Silent Login"),
    SET_BIO_ENABLED_FLOW("set_bio_enabled"),
    LINK_LINE_FLOW("link_line"),
    TEST_DEBUG_FLOW("test_debug");
}
