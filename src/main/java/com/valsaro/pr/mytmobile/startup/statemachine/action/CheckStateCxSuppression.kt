/*
 * Decides, during startup, how state privacy suppression and CX suppression are applied, then
 * reports "startup.event.suppression_completed" to the state machine. action loads the config and,
 * for an unauthenticated user with no saved coordinates, goes straight to the defaults. Otherwise
 * it zips the location rules flow with the Heimdall feature flow and passes the result to
 * collectSuppressionRulesResponse. That method hands any matching rules to
 * checkIfStateOrCxToUpdate, which picks the location-rule or default path for each kind of
 * suppression. The Meta flag is stored in isMetaEnabledHeimdall before the rules are applied,
 * because stateSuppressionUsingLocationRules reads it.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.LocationClass
import com.valsaro.coredata.cxsuppression.SuppressionRule
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.cxsuppression.GetLocationRulesUseCase
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.utils.SuppressionUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Startup action that applies state and CX suppression, using the location rules
 * when they are available and the default suppression otherwise.
 */
class CheckStateCxSuppression : StartUpAction(), KoinComponent {


    private val ccpaSharedPreference: CcpaSharedPreference by inject()
    val suppressionCache: SuppressionCachePreference by inject()
    val tmoPririmex: TmoPririmex by inject()
    val authMode: AuthMode by inject()
    val loadConfigUseCase: LoadConfigUseCase by inject()
    private val locationCoordinatesPreferences: LocationCoordinatesPreferences by inject()
    /**
     * Holds the latest location rules result, whether success or error; it stays null until the
     * rules flow emits.
     */
    var suppressionRules: RepositoryResult<SuppressionRules, CommonApiError>? = null
    /**
     * Stays false until the feature flow pairs a value with the rules, so a rule applied before
     * that sees Meta as off.
     */
    var isMetaEnabledHeimdall: Boolean = false

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
    ) {

        // These are lazy Koin delegates, so each use case is resolved only when the coroutine
        // first calls it.
        val getLocationRulesUsecase: GetLocationRulesUseCase by inject()
        val getFeaturesUseCase: GetFeaturesUseCase by inject()

        // All of the work, including reads of the preferences, runs in the state machine's
        // coroutine scope, so action returns before suppression is applied.
        stateMachine.coroutineScope.launch {


            val config = loadConfigUseCase.invoke()

            // For a non authenticated user without a known location
            // fall back to the default suppression
            if (!authMode.isAuthenticated() && locationCoordinatesPreferences.getLatLong() == null) {
                // No rules are passed here, so every branch of checkIfStateOrCxToUpdate falls back
                // to the default suppression.
                checkIfStateOrCxToUpdate(
                    stateMachineContext.ruleType?.ruleType,
                    stateMachineContext,
                    stateMachine,
                    config = config
                )
                // Returning skips the rules and feature calls entirely.
                return@launch
            }


            // Otherwise load the location rules together with the Meta feature flag
            getLocationRulesUsecase.invoke()
                .catch { e ->
                    TmoLog.e("<StartUp>  CheckStateSuppression -> LocationRules - got error: $e")
                    // This catch only sees failures from the rules flow. It applies the defaults
                    // and emits nothing, so zip gets no value and collect never runs for that
                    // failure.
                    checkIfStateOrCxToUpdate(
                        stateMachineContext.ruleType?.ruleType,
                        stateMachineContext,
                        stateMachine,
                        config = config
                    )
                }.map { result ->
                    suppressionRules = result
                    // An error result is only logged here and still travels downstream, where
                    // collectSuppressionRulesResponse decides by error code.
                    if (suppressionRules is RepositoryResult.Error) {
                        TmoLog.e("<StartUp>  CheckStateSuppression -> LocationRules - got error: $suppressionRules")
                    }
                    // zip pairs the first rules result with the first features result and stops as
                    // soon as either flow ends.
                    suppressionRules
                }.zip(getFeaturesUseCase.invoke(TmoFirebasePerformance.ApiHeimdall.STATE_CX_SUPPRESSION)
                ) { result, features ->
                    result to ((features as? RepositoryResult.Success<Features>)?.data
                        ?.getFeatureFlag(Features.FeatureFlagName.META_SDK_TRACKING)?.action == FeatureFlag.Action.ON)
                }.catch { e ->
                    TmoLog.e("<StartUp>  CheckStateSuppression -> LocationRules - got error: $e")
                    // This handles exceptions from the features flow or the zip step, again
                    // applying the defaults without emitting a value.
                    checkIfStateOrCxToUpdate(
                        stateMachineContext.ruleType?.ruleType,
                        stateMachineContext,
                        stateMachine,
                        config = config
                    )
                }.map { (result, metaEnabled) ->
                    isMetaEnabledHeimdall = metaEnabled ?: false
                    // The flag is stored before collect runs for the same element, so
                    // stateSuppressionUsingLocationRules already sees the current Meta setting.
                    result
                }.collect {

                    collectSuppressionRulesResponse(it, stateMachine, stateMachineContext, config)


                }
        }

    }

    @VisibleForTesting
    fun checkIfStateOrCxToUpdate(
        ruleType: SuppressionRuleTypes?,
        stateMachineContext: StartUpStateMachineContext,
        stateMachine: InteractiveStateMachine,
        stateSuppressionRule: SuppressionRule? = null,
        cxSuppressionRule: SuppressionRule? = null,
        config: Config
    ) {
        // ruleType comes from the startup context and restricts which suppression runs. A null
        // value, or any type other than these two, falls to else and handles both.
        when (ruleType) {
            SuppressionRuleTypes.StateSuppression -> {
                // A missing rule of the requested type means the default is used instead.
                stateSuppressionRule?.let {
                    stateSuppressionUsingLocationRules(it)
                } ?: defaultStateSuppression()

            }

            SuppressionRuleTypes.CxRSuppression -> {
                cxSuppressionRule?.let {
                    cxSuppressionUsingLocationRules(it, config, stateMachineContext.activity)
                } ?: defaultCxSuppression(config, stateMachineContext.activity)

            }

            else -> {
                // Location rules are used only when both rules exist. For example, a state rule
                // with a null CX rule sends both kinds to their defaults.
                if (cxSuppressionRule != null && stateSuppressionRule != null) {
                    stateSuppressionUsingLocationRules(stateSuppressionRule)
                    cxSuppressionUsingLocationRules(
                        cxSuppressionRule,
                        config,
                        stateMachineContext.activity
                    )
                } else {
                    defaultStateSuppression()
                    defaultCxSuppression(
                        config,
                        stateMachineContext.activity
                    )
                }
            }
        }
        // Each path through this method ends with the completion event, whichever branch ran.
        stateMachine.reportEvent(BusEvent("startup.event.suppression_completed"))
    }

    @VisibleForTesting
    fun collectSuppressionRulesResponse(
        commonRepositoryResult: RepositoryResult<SuppressionRules, CommonApiError>?,
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
        config: Config
    ) {
        // A null result matches neither case, so no suppression is applied and no completion event
        // is reported.
        when (commonRepositoryResult) {
            is RepositoryResult.Error -> {
                //Checking for 5xx errors
                if (commonRepositoryResult.errorCode >= 500) {
                    // Server errors (500 and up) fall back to the default suppression.
                    TmoLog.e("<StartUp>  CheckStateSuppression -> LocationRules - got error: ${commonRepositoryResult.errorBody}")
                    checkIfStateOrCxToUpdate(
                        stateMachineContext.ruleType?.ruleType,
                        stateMachineContext,
                        stateMachine,
                        config = config
                    )
                } else {
                    // Any other error code only reports completion, so neither the defaults nor
                    // the location rules are applied.
                    stateMachine.reportEvent(BusEvent("startup.event.suppression_completed"))
                }
            }

            is RepositoryResult.Success -> {
                TmoLog.d("<StartUp>  CheckStateSuppression -> LocationRules - got success: $commonRepositoryResult")
                // Only the first rule of each type in the list is used; later duplicates are
                // ignored.
                checkIfStateOrCxToUpdate(
                    stateMachineContext.ruleType?.ruleType,
                    stateMachineContext,
                    stateMachine,
                    commonRepositoryResult.data.suppressionRules.firstOrNull { rule -> rule.ruleType == SuppressionRuleTypes.StateSuppression },
                    commonRepositoryResult.data.suppressionRules.firstOrNull { rule -> rule.ruleType == SuppressionRuleTypes.CxRSuppression },
                    config
                )
            }

            else -> {
                //Do nothing
            }
        }
    }

    /**
     * The old consent is deleted before the scope check. For an in-scope location it stays
     * deleted, and QM is not initialized.
     */
    @VisibleForTesting
    fun cxSuppressionUsingLocationRules(
        suppressionRule: SuppressionRule,
        config: Config,
        activity: Activity?
    ) {
        // Caching data anyway
        suppressionCache.saveSuppressionData(
            suppressionRule
        )
        // Deleting old cx consent
        suppressionCache.deleteCxUserConsent()
        // Location is out of scope of the suppression
        if (suppressionRule.locationClass == LocationClass.OutOfScope) {

            // Force opt-in for the CX consent
            suppressionCache.saveCxUserConsent(ConsentValue.OptIn)

            // With no activity, QM is not initialized. The opt-in consent is still saved.
            activity?.let {
                SuppressionUtils.initializeQM(config, it)
            }

        }
    }

    @VisibleForTesting
    fun defaultCxSuppression(config: Config, activity: Activity?) {
        // The default CX path only starts QM, when an activity is present. It does not touch the
        // stored consent.
        activity?.let {
            SuppressionUtils.initializeQM(config, it)
        }
    }

    /**
     * Turns Meta on without checking the Heimdall flag, unlike the out-of-scope rule path.
     */
    @VisibleForTesting
    fun defaultStateSuppression() {
        // Enable Meta
        SuppressionUtils.setMetaStatus(true)

        // Save the local Do Not Sell response as SELL
        ccpaSharedPreference.saveLocalDoNotSellResponse(DoNotSellSetting.SELL.value)
    }


    /**
     * Name this action reports to the state machine.
     */
    override val name: String get() = "Check State Suppression for DNS"

    /**
     * An out-of-scope location allows selling and sets Meta from the Heimdall flag. Any other
     * location class is treated as in scope: it stores DO_NOT_SELL and calls setMetaStatus with
     * its default argument.
     */
    @VisibleForTesting
    fun stateSuppressionUsingLocationRules(suppressionRule: SuppressionRule) {
        // When the else branch applies both rules, this save runs before the CX rule's save.
        suppressionCache.saveSuppressionData(
            suppressionRule
        )

        // Location is out of scope of the suppression
        if (suppressionRule.locationClass == LocationClass.OutOfScope) {
            TmoLog.d("<StartUp>  CheckStateSuppression -> LocationRules Api - " + "locationClass is OutOfScope, enable Pririmex and Meta")

            ccpaSharedPreference.saveLocalDoNotSellResponse(DoNotSellSetting.SELL.value)

            SuppressionUtils.setMetaStatus(isMetaEnabledHeimdall)


        } else {
            TmoLog.d("<StartUp>  CheckStateSuppression -> LocationRules Api - " + "locationClass is InScope, disable Pririmex and Meta")
            ccpaSharedPreference.saveLocalDoNotSellResponse(DoNotSellSetting.DO_NOT_SELL.value)
            SuppressionUtils.setMetaStatus()

        }
    }
}
