/*
 * Rebuilds each incoming contact-info response so that its contact details come from a fixed
 * profile, then forwards it downstream; ContactInfoMappingFlow wraps the downstream collector with
 * it.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.ContactInfo
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoMappingCollector(
    private val collector: FlowCollector<TrialContactInfoResponse>,
    private val dto: ProfileResponseDto
) : FlowCollector<TrialContactInfoResponse> {
    /**
     * Every other field is copied unchanged, and any contact info already present in the value is
     * discarded.
     */
    override suspend fun emit(value: TrialContactInfoResponse) {
        // populate contact info from profile response and billing address from dab response
        val response = TrialContactInfoResponse(
            value.billingAddress,
            ContactInfo(
                dto.firstName,
                dto.lastName,
                dto.middleName,
                dto.emailId
            ),
            value.eligibilityId,
            value.nonTmoMsisdn,
            value.trialEndDate,
            value.trialTmoMsisdn,
            value.trialStartDate
        )
        // Forwarding suspends until the wrapped collector has finished handling the response.
        collector.emit(response)
    }
}
