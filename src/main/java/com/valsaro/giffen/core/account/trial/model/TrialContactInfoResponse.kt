package com.valsaro.giffen.core.account.trial.model

import kotlinx.serialization.Serializable

/**
 * Response for trial contact info
 */
@Serializable
class TrialContactInfoResponse (
    /**
     * billing address, may be absent
     */
    val billingAddress: BillingAddress?,

    /**
     * Contact info, may be absent
     */
    val contactInfo: ContactInfo?,

    /**
     * eligibility id of the trial
     */
    val eligibilityId: String,

    /**
     * Non TMO MSISDN
     */
    val nonTmoMsisdn: String,

    /**
     * trial end date
     */
    val trialEndDate: String,

    /**
     * TMO MSISDN of the trial
     */
    val trialTmoMsisdn: String?,

    /**
     * trial start date
     */
    val trialStartDate: String
)
