/*
 * Chooses the contact-info flow to use for a loaded profile: either a single empty placeholder, or
 * a trial contact-info request whose result is merged with the profile.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoRequest
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x4(private val viewModel: SwitchingAddressInfoViewModel) :
    suspend (ProfileResponseDto) -> Flow<TrialContactInfoResponse> {
    override suspend fun invoke(dto: ProfileResponseDto): Flow<TrialContactInfoResponse> {
        // This parses as !hasAddresses || (noMsisdn && noEligibilityId), so a profile with at
        // least one address, or with both trial values null or empty, skips the request.
        return if (!dto.addresses.isNullOrEmpty() || viewModel.prospectFactRepository.getTrialMsisdn()
                .isNullOrEmpty() && viewModel.prospectFactRepository.getTrialEligibilityId().isNullOrEmpty()
        ) {
            // Its null billing address means ContactInfoCollector leaves the UI as it is.
            flowOf(TrialContactInfoResponse(null, null, "", "", "", "", ""))
        } else {
            ContactInfoMappingFlow(
                viewModel.dabRepository.getTrialContactInfo(
                    TrialContactInfoRequest(
                        viewModel.prospectFactRepository.getTrialMsisdn(),
                        viewModel.prospectFactRepository.getTrialEligibilityId()
                    )
                ).fetchDabResData(), dto
            )
        }
    }
}
