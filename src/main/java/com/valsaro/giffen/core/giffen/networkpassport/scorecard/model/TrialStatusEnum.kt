/*
 * Lists the states a trial can be in, held in TrialStatus's status field.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

enum class TrialStatusEnum {
    IN_TRIAL,
    CANCELLED,
    EXPIRED,
    CLOSED
}
