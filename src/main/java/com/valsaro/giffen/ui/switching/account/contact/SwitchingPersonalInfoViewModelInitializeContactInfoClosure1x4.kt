/*
 * Picks the source of trial contact info for a profile: either a repository request built from
 * stored trial identifiers, or a single-item flow holding a placeholder response with null leading
 * fields.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoRequest
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// Loads the trial contact info only when the profile has no last name and a trial identifier is known.
internal class SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x4(private val viewModel: SwitchingPersonalInfoViewModel) {
    suspend operator fun invoke(profile: ProfileResponseDto): Flow<TrialContactInfoResponse> {
        return if (profile.lastName.isNullOrEmpty()) {
            when {
                // Either identifier is enough to send the request; both are then read again for
                // the request itself, so one of its two fields may be null or empty.
                !viewModel.prospectFactRepository.getTrialMsisdn().isNullOrEmpty() ||
                        !viewModel.prospectFactRepository.getTrialEligibilityId().isNullOrEmpty() -> {
                    // The repository flow is passed through fetchDabResData, and that result is
                    // returned as the flow of responses.
                    viewModel.dabRepository.getTrialContactInfo(
                        TrialContactInfoRequest(
                            viewModel.prospectFactRepository.getTrialMsisdn(),
                            viewModel.prospectFactRepository.getTrialEligibilityId()
                        )
                    ).fetchDabResData()
                }
                else -> {
                    // No stored identifiers means no request, so a placeholder is emitted instead
                    // of an error and the downstream collector still runs.
                    flowOf(TrialContactInfoResponse(null, null, "", "", "", "", ""))
                }
            }
        } else {
            // A profile that already has a last name never triggers a request and gets the same
            // placeholder.
            flowOf(TrialContactInfoResponse(null, null, "", "", "", "", ""))
        }
    }
}
