/*
 * Builds a fake Heimdall response from debug options. It either throws to simulate a failed
 * request, or emits one successful Features holding a single NAVBAR feature with the messaging
 * flag, set ON or OFF.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Messaging feature flag built from the debug options.
 */
class MessagingActivityViewModelGetFeaturesUseCaseClosure2x1(
    private val options: MessagingActivityViewModel.DebugOptions
) : suspend (FlowCollector<RepositoryResult.Success<Features>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryResult.Success<Features>>) {
        // heimdallError takes precedence over heimdallStatus, and when it is set nothing is
        // emitted.
        if (options.heimdallError) {
            throw Exception("Debug Heimdall Status Exception")
        }

        // For example, heimdallStatus true yields action ON under the messaging flag name. Each
        // invocation emits exactly once.
        collector.emit(
            Features(
                features = listOf(
                    Feature(
                        feature = "NAVBAR",
                        flags = listOf(
                            FeatureFlag(
                                action = if (options.heimdallStatus) FeatureFlag.Action.ON else FeatureFlag.Action.OFF,
                                flag = Features.FeatureFlagName.MESSAGING.flagName
                            )
                        )
                    )
                )
            ).let { RepositoryResult.Success(it) }
        )
    }
}
