/*
 * Lists the reason codes a TrialStatus may carry, or leave null, beside its status.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

enum class TrialStatusReasonCode {
    IN_TRIAL,
    MANUAL,
    EXPIRED,
    FRAUD,
    CONVERSION,
    CLOSED
}
