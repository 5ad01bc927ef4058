/*
 * Receives progress from the Giffen module install and updates the fragment. A failure or
 * cancellation hides the fragment's spinner and logs both an analytics event and an error line. On
 * INSTALLED, a lifecycle-bound coroutine fetches the environment. It then starts Giffen once for
 * each feature-flag value it collects. If the flag flow fails, Giffen is started without the flag
 * instead. All other install states are ignored.
 */
package com.valsaro.pr.mytmobile.home.card

import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenIntentStartHandler
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class CardsViewFragmentLaunchGiffenActivityClosure(
    private val analytics: FirebaseAnalytics,
    private val fragment: CardsViewFragment,
    private val cardProspectUrl: String
) : GiffenModuleInstallManger.GiffenDMCallback {
    override fun onFail(giffenDMError: GiffenModuleInstallManger.GiffenDMError, exception: Exception?) {
        fragment.showTmoSpinner(fragment.binding?.tmoSpinner, false)
        val fa = ParametersBuilder().apply {
            // The logged parameter value is the error's name, so renaming those constants changes
            // the analytics data.
            param("giffen_install_fail_state", giffenDMError.name)
        }.bundle
        analytics.logEvent("giffen_install_fail", fa)
        TmoLog.e("<Home>  Giffen install failed - ${giffenDMError.name} $exception")
    }

    override fun onInstallState(giffenDMState: GiffenModuleInstallManger.GiffenDMState, message: String?) {
        when (giffenDMState) {
            GiffenModuleInstallManger.GiffenDMState.CANCELED -> {
                analytics.logEvent("giffen_install_cancel", ParametersBuilder().bundle)
                TmoLog.e("<Home>  Giffen install canceled")
                fragment.showTmoSpinner(fragment.binding?.tmoSpinner, false)
            }
            // launchWhenResumed suspends the block while the fragment is below the resumed state
            // and cancels it when the lifecycle is destroyed, so requireActivity runs while the
            // fragment is attached.
            GiffenModuleInstallManger.GiffenDMState.INSTALLED -> fragment.lifecycleScope.launchWhenResumed {
                val env = GiffenIntentStartHandler.fetchEnvForGiffen()
                // Without the feature flag, Giffen is still started with the default options.
                val giffenFeatureFlagWithFallback =
                    fragment.cardViewModel.giffenFeatureFlag
                        .catch { ex ->
                            TmoLog.e("<Heimdall> error getting feature flag: $ex")
                            // The exception is caught upstream of onCompletion, so the flow then
                            // completes normally.
                            GiffenModuleInstallManger.startGiffenIntent(
                                fragment.requireActivity(),
                                env,
                                cardProspectUrl
                            )
                        }
                        .onCompletion {
                            // onCompletion runs after both normal completion and a caught failure,
                            // so the spinner is hidden on the flag path and on the fallback path
                            // alike. In the INSTALLED branch, this is the only place the spinner
                            // is hidden.
                            TmoLog.d("<Heimdall> fetch feature flag completion $it")
                            fragment.showTmoSpinner(fragment.binding?.tmoSpinner, false)
                        }
                giffenFeatureFlagWithFallback
                    .collect { giffenFeatureFlag ->
                        GiffenModuleInstallManger.startGiffenIntent(
                            fragment.requireActivity(),
                            env,
                            cardProspectUrl,
                            giffenFeature = giffenFeatureFlag
                        )
                    }
            }
            else -> {}
        }
    }
}
