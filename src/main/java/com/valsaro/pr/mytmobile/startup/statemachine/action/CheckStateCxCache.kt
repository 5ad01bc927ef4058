/*
 * Runs as a startup state machine step that decides which privacy suppression rules still need a
 * location lookup before startup can go on. action launches a coroutine that loads the config into
 * a field and then collects the feature flags. Every outcome (a thrown exception, an error result
 * or a success) ends in checkIfMetaPririmexNeedToBeEnabled, and the two flags stay null when they
 * could not be read. That method resets the shared ruleTypes list, and then checkStateSuppression
 * and checkCxSuppression each either apply a cached decision or append a rule. A non-empty list
 * broadcasts a location-coordinates event; an empty list broadcasts suppression completed.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.action

import androidx.annotation.VisibleForTesting
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.ccpa.model.DoNotSellSetting
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.sharedpreferences.CcpaSharedPreference
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction
import com.valsaro.pr.mytmobile.utils.SuppressionUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckStateCxCache : StartUpAction(), KoinComponent {

    companion object {
        const val QM_USER_SESSION_COOKIE = "QM_USER_SESSION_COOKIE"
        const val QM_USER_COOKIE_KEY = "QuantumUserCookie"
        const val QM_SESSION_COOKIE_KEY = "QuantumSessionCookie"
        /**
         * 3600 seconds times 12 gives 43200 seconds.
         */
        const val QM_OFFSET_12_HOURS = 3600 * 12
        const val CURRENT_TIMESTAMP_MINUS_12_HOURS: String = "CURRENT_TIMESTAMP_MINUS_12_HOURS"
        const val CURRENT_TIMESTAMP_PLUS_12_HOURS: String = "CURRENT_TIMESTAMP_PLUS_12_HOURS"
    }

    /**
     * Koin's inject() resolves each dependency lazily, on first access, not when the action is
     * constructed.
     */
    private val ccpaSharedPreference: CcpaSharedPreference by inject()
    private val featuresUseCase: GetFeaturesUseCase by inject()
    val authMode: AuthMode by inject()
    private val suppressionCachePreference: SuppressionCachePreference by inject()
    val loadConfig: LoadConfigUseCase by inject()

    var getLocationCoordinatesForCx: Boolean = false
    var getLocationCoordinatesForState: Boolean = false
    /**
     * Assigned at the start of checkIfMetaPririmexNeedToBeEnabled; calling checkStateSuppression
     * or checkCxSuppression directly before that throws UninitializedPropertyAccessException when
     * they try to add a rule.
     */
    lateinit var ruleTypes: MutableList<SuppressionRuleTypes>
    /**
     * Stays null until the coroutine in action assigns it; checkCxSuppression passes it to
     * initializeQM as is.
     */
    var config: Config? = null

    override val name: String
        get() = "Check State and Cx cache"

    override fun action(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext
    ) {

        stateMachine.coroutineScope.launch {

            // The config is loaded before the flag flow starts, so the config field is already set
            // by the time any branch calls initializeQM.
            config = loadConfig.invoke()

            // The catch operator only intercepts exceptions from upstream of it, meaning the
            // feature fetch itself, not exceptions thrown inside collect below.
            featuresUseCase.invoke(TmoFirebasePerformance.ApiHeimdall.STATE_CX_CACHE)
                .catch { error ->
                    TmoLog.e("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - got exception: $error")

                    // No flags are passed, so both checks take their fallback paths: meta is
                    // computed from false, and QM is initialized without consulting the CxR cache.
                    checkIfMetaPririmexNeedToBeEnabled(
                        stateMachine,
                        stateMachineContext
                    )
                }
                .collect { repositoryResult: RepositoryResult<Features, CommonApiError> ->
                    when (repositoryResult) {
                        is RepositoryResult.Error -> {
                            TmoLog.e("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - got error: ${repositoryResult.errorBody}")

                            checkIfMetaPririmexNeedToBeEnabled(
                                stateMachine,
                                stateMachineContext
                            )
                        }
                        is RepositoryResult.Success -> {

                            //Heimdall success

                            TmoLog.d("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - isMetaEnabled: ${repositoryResult.data.getFeatureFlag(Features.FeatureFlagName.META_SDK_TRACKING)?.action}")

                            // A flag missing from the result makes the safe call yield null, and
                            // null == ON is false, so an absent flag counts as OFF rather than as
                            // a failed fetch.
                            val isMetaEnabledHeimdall =
                                repositoryResult.data.getFeatureFlag(Features.FeatureFlagName.META_SDK_TRACKING)?.action == FeatureFlag.Action.ON

                            val isQmEnabled =
                                repositoryResult.data.getFeatureFlag(Features.FeatureFlagName.DNSS_SUPPRESSION)?.action == FeatureFlag.Action.ON

                            checkIfMetaPririmexNeedToBeEnabled(
                                stateMachine,
                                stateMachineContext,
                                isMetaEnabledHeimdall,
                                isQmEnabled
                            )
                        }
                    }
                }
        }
    }

    @VisibleForTesting
    fun checkIfMetaPririmexNeedToBeEnabled(
        stateMachine: InteractiveStateMachine,
        stateMachineContext: StartUpStateMachineContext,
        isMetaEnabledHeimdall: Boolean? = null,
        isQmEnabled: Boolean? = null,
        ruleType: MutableList<SuppressionRuleTypes>? = null
    ) {

        // The list is rebuilt on every call so rules from an earlier run do not carry over; when
        // ruleType is supplied, that same list object is used and the checks append to it.
        ruleTypes = ArrayList()

        ruleType?.let {
            ruleTypes = it
        }

        // State is checked before Cx, so when both caches miss, the list becomes
        // [StateSuppression, CxRSuppression].
        checkStateSuppression(isMetaEnabledHeimdall)

        checkCxSuppression(isQmEnabled, stateMachineContext)

        when {
            ruleTypes.isNotEmpty() -> {

                // Two rules produce a RuleType whose ruleType is null; a single rule, for example
                // CxRSuppression alone, is carried as that value. A null ruleType therefore means
                // both rules.
                val ruleTypeParam = when {
                    ruleTypes.size > 1 -> createRuleType(null)
                    else -> createRuleType(ruleTypes.first())
                }

                stateMachine.broadcastEvent(
                    BusEvent("startup.event.get_location_coordinates", ruleTypeParam)
                )
            }
            else -> {
                TmoLog.d("<StartUp>  CheckStateCxCache -> SUPPRESSION_COMPLETED")
                // Reached when every applicable cache was usable or the checks were skipped, so no
                // location lookup is needed.
                stateMachine.broadcastEvent(
                    BusEvent("startup.event.suppression_completed")
                )
            }
        }
    }

    @VisibleForTesting
    fun checkStateSuppression(isMetaEnabledHeimdall: Boolean?) {
        //Check state suppressionPrefCCPA
        if (!authMode.isAuthenticated()) {
            // A manual DNS choice by the customer takes priority over any cached location result.
            if (!ccpaSharedPreference.dnsManualChange) {

                TmoLog.d("<StartUp>  CheckStateCxCache -> customer did not set the DNS")

                // The first value tells whether the cached state result can be used, and the
                // second is the cached location class that the when below branches on.
                val (isCacheNotExpiredOrNotEmpty, locationClass: String) = SuppressionUtils.checkSuppressionCacheExpiration(
                    "StateSuppression"
                )

                if (isCacheNotExpiredOrNotEmpty) {
                    TmoLog.d("<StartUp>  CheckStateCxCache -> isStateCacheNotExpiredOrNotEmpty == true")

                    // Any value other than "OutOfScope" is handled as in scope and stored as
                    // DO_NOT_SELL.
                    when (locationClass) {
                        "OutOfScope" -> {
                            ccpaSharedPreference.saveLocalDoNotSellResponse(DoNotSellSetting.SELL.value)

                            TmoLog.d("<StartUp>  CheckStateCxCache -> locationClass = OutOfScope, set pririmex, meta status")

                            // A null flag from a failed fetch falls back to false here.
                            SuppressionUtils.setMetaStatus(isMetaEnabledHeimdall ?: false)
                        }
                        else -> {
                            TmoLog.d("<StartUp>  CheckStateCxCache -> locationClass = InScope, set pririmex, meta status")

                            ccpaSharedPreference.saveLocalDoNotSellResponse(DoNotSellSetting.DO_NOT_SELL.value)

                            SuppressionUtils.setMetaStatus()
                        }
                    }
                } else {
                    //No Cache. So, Add State Rule
                    TmoLog.d("<StartUp>  CheckStateCxCache -> cache expired, get location")
                    ruleTypes.add(SuppressionRuleTypes.StateSuppression)
                }
            } else {
                TmoLog.d("<StartUp>  CheckStateCxCache -> customer set DNS preference: ${ccpaSharedPreference.isLocalSettingDoNotSell}")

                // Meta is enabled only when the stored local setting is not do-not-sell.
                val shouldEnableMeta = !ccpaSharedPreference.isLocalSettingDoNotSell

                SuppressionUtils.setMetaStatus(shouldEnableMeta)
            }
        }
    }

    @VisibleForTesting
    fun checkCxSuppression(
        isQmEnabled: Boolean?,
        stateMachineContext: StartUpStateMachineContext
    ) {

        //isQmEnabled == null, this means that the Heimdall call failed
        isQmEnabled?.let {

            TmoLog.d("<StartUp>  CheckStateCxCache -> Heimdall successfull, isQmEnabled flag not null")

            if (isQmEnabled) {
                TmoLog.d("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - DNSS_SUPPRESSION flag ON")

                //Check suppressionPrefCxR
                val (isCacheNotExpiredOrEmpty, locationClass) = SuppressionUtils.checkSuppressionCacheExpiration(
                    "CxRSuppression"
                )

                if (isCacheNotExpiredOrEmpty) {

                    TmoLog.d("<StartUp>  CheckStateCxCache -> isCacheNotExpiredOrNotEmpty == true")

                    when (locationClass) {
                        "OutOfScope" -> {

                            TmoLog.d("<StartUp>  CheckStateCxCache LocationClass.OutOfScope -> Initialize QM")
                            // With no activity in the context nothing happens, and no rule is
                            // added either.
                            stateMachineContext.activity?.let {
                                SuppressionUtils.initializeQM(config, it)
                            }
                        }
                        else -> {
                            TmoLog.d("<StartUp>  CheckStateCxCache LocationClass.InScope -> Stop QM")

                            // In scope still initializes QM when the stored consent is OptIn;
                            // every other consent value stops it.
                            if (suppressionCachePreference.getCxUserConsent() != ConsentValue.OptIn) {
                                SuppressionUtils.stopQM()
                            } else {
                                stateMachineContext.activity?.let {
                                    SuppressionUtils.initializeQM(config, it)
                                }
                            }
                        }
                    }
                } else {
                    //No Cache. So, Add QM Rule
                    TmoLog.d("<StartUp>  CheckStateCxCache -> isCacheNotExpiredOrEmpty == false")
                    // Collected by checkIfMetaPririmexNeedToBeEnabled after this method returns
                    // and sent with the location-coordinates event.
                    ruleTypes.add(SuppressionRuleTypes.CxRSuppression)
                }
            } else {
                TmoLog.d("<StartUp>  CheckStateCxCache -> Heimdall getFeatures - DNSS_SUPPRESSION flag OFF")
                SuppressionUtils.stopQM()
            }
        } ?: run {
            // On a failed fetch, QM is initialized without reading the CxR cache, and no CxR rule
            // is added.
            TmoLog.d("<StartUp>  CheckStateCxCache -> isQmEnabled flag null, heimdall call failed, initializeQM")
            stateMachineContext.activity?.let {
                SuppressionUtils.initializeQM(config, it)
            }
        }
    }

    /**
     * Builds the payload for the location-coordinates event, with a null rule type standing for
     * more than one rule.
     */
    private fun createRuleType(ruleType: SuppressionRuleTypes?): BusEventsHome.RuleType {
        return BusEventsHome.RuleType().also {
            it.ruleType = ruleType
        }
    }
}
