/*
 * Lists the pre-authentication phases that PreAuthStateManager publishes, starting from
 * CHECKING_ELIGIBILITY.
 */
package com.valsaro.pr.mytmobile.preauthentication

enum class PreAuthState {
    CHECKING_ELIGIBILITY,
    ALLOWED,
    DENIED,
    COMPLETED
}
