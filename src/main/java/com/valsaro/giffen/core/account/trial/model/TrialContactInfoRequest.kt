package com.valsaro.giffen.core.account.trial.model

import kotlinx.serialization.Serializable

/**
 * Request for getting contact info for a trial listing
 */
@Serializable
data class TrialContactInfoRequest(
    /**
     * current user's TMO msisdn
     */
    val trialTmoPhoneNumber: String? = null,

    /**
     * targeted trial eligibility ID to get contact info
     */
    val eligibilityId: String? = null
)
