/*
 * Wraps a contact-info flow so that each value is rewritten with the given profile's name and
 * email before it reaches the collector.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactInfoMappingFlow(
    private val source: Flow<TrialContactInfoResponse>,
    private val dto: ProfileResponseDto
) : Flow<TrialContactInfoResponse> {
    override suspend fun collect(collector: FlowCollector<TrialContactInfoResponse>) {
        // The source flow is collected again on every collect call.
        source.collect(ContactInfoMappingCollector(collector, dto))
    }
}
