/*
 * Reacts to Giffen module install callbacks on behalf of the home activity. Failure and
 * cancellation log an analytics event and return the activity to its home content. A finished
 * install waits for the config to load, then reads the feature flag and starts the Giffen intent
 * with the prospect progress, order number, invitation code and deep link captured at
 * construction. Home content is shown again once the flag flow ends, whether it succeeded or
 * failed.
 */
package com.valsaro.pr.mytmobile.home

import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenIntentStartHandler
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class HomeActivityLaunchGiffenActivityClosure(
    private val analytics: FirebaseAnalytics,
    private val activity: HomeActivity,
    private val cardProspectProgress: String?,
    private val orderNumber: String?,
    private val invitationCode: String?,
    private val deepLinkUri: Uri?,
) : GiffenModuleInstallManger.GiffenDMCallback {

    override fun onFail(giffenDMError: GiffenModuleInstallManger.GiffenDMError, exception: Exception?) {
        // Home content is restored before logging, so the user is not left on a pending install
        // screen.
        activity.showHomeContent()
        analytics.logEvent("giffen_install_fail") {
            // The enum name of the error becomes the event parameter, for example a value named
            // FAILED is logged as "FAILED".
            param("giffen_install_fail_state", giffenDMError.name)
        }
        TmoLog.e("<Home>  Giffen install failed - ${giffenDMError.name}")
    }

    override fun onInstallState(giffenDMState: GiffenModuleInstallManger.GiffenDMState, message: String?) {
        // Only CANCELED and INSTALLED lead to any action; every other state falls to the empty
        // else branch.
        when (giffenDMState) {
            GiffenModuleInstallManger.GiffenDMState.CANCELED -> {
                analytics.logEvent("giffen_install_cancel") { }
                TmoLog.e("<Home>  Giffen install canceled")
                activity.showHomeContent()
            }
            GiffenModuleInstallManger.GiffenDMState.INSTALLED -> {
                // Giffen is ready - go there
                activity.lifecycleScope.launchWhenResumed {
                    activity.homeViewModel.configLoaded.collect {
                        // False values mean the config is not ready yet and are skipped; the
                        // launch below runs for each true emission.
                        if (!it){
                            return@collect
                        }
                        // The environment is fetched once per true config emission and shared by
                        // both launch paths below.
                        val env = GiffenIntentStartHandler.fetchEnvForGiffen()
                        // If reading the flag throws, the intent is still started, just without
                        // the feature argument.
                        activity.homeViewModel.giffenFeatureFlag.catch { ex ->
                            TmoLog.e("<Heimdall> error getting feature flag: $ex")
                            GiffenModuleInstallManger.startGiffenIntent(
                                activity,
                                env,
                                cardProspectProgress,
                                orderNumber,
                                invitationCode,
                                deepLinkUri
                            )
                        }.onCompletion {
                            TmoLog.d("<Heimdall> fetch feature flag completion")
                            // onCompletion runs after normal completion and after a caught error
                            // alike, so home content comes back in both cases.
                            activity.showHomeContent()
                        }.collect { feature ->
                            GiffenModuleInstallManger.startGiffenIntent(
                                activity,
                                env,
                                cardProspectProgress,
                                orderNumber,
                                invitationCode,
                                deepLinkUri,
                                feature
                            )
                        }
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

}
