/*
 * Maps each feature repository result into a StartState for the profile screen and forwards it to
 * the wrapped collector. Errors log their code and route to the web profile. Successes choose
 * native line selection or the web profile from the native-profile flag and carry the features
 * along. Every emitted state has loading set to false.
 */
package com.valsaro.pr.mytmobile.profile

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import kotlinx.coroutines.flow.FlowCollector

internal class StartStateCollector(
    private val collector: FlowCollector<ProfileActivityViewModel.StartState>
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                // No features are attached on error, so heimdallFeatures stays null.
                TmoLog.e("<Profile> Error while reading nativeProfileEnabled flag with ErrorCode: ${result.errorCode}")
                collector.emit(
                    ProfileActivityViewModel.StartState(
                        loading = false,
                        startDestination = R.id.profileWebFragment
                    )
                )
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<Profile> fetch Heimdall success: ${result.data}")
                // A missing flag gives null, which is not ON, so only an explicit ON selects the
                // native screen; OFF or an absent flag falls back to the web fragment.
                val isProfileNative = result.data.getFeatureFlag(Features.FeatureFlagName.PROFILE_IS_NATIVE)?.action == FeatureFlag.Action.ON
                val startDestination =
                    if (isProfileNative) R.id.profileLineSelectionFragment else R.id.profileWebFragment
                collector.emit(
                    ProfileActivityViewModel.StartState(
                        loading = false,
                        startDestination = startDestination,
                        heimdallFeatures = result.data
                    )
                )
            }
        }
    }

}
