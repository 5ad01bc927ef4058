/*
 * Works out which session recording consent state the screen should show. checkCxSuppressionCache
 * reads the cached consent and the cached "CxRSuppression" rule. If that rule passes the
 * expiration check, it posts a consent description and a default choice. Otherwise it raises the
 * coordinates flag. getLocationRules collects fresh rules and keeps the rule in the cache for
 * signed-in users, or in memory for guests. It then clears any stored consent and posts
 * LocationRules, Error or null to the same state LiveData. sendCxUserConsent hands its work to a
 * closure that reaches this class's internal accessors.
 */
package com.valsaro.pr.mytmobile.cxsuppression

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.cxsuppression.ConsentDescription
import com.valsaro.coredata.cxsuppression.ConsentValue
import com.valsaro.coredata.cxsuppression.LocationClass
import com.valsaro.coredata.cxsuppression.SuppressionRule
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import com.valsaro.pr.mytmobile.utils.SuppressionUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class SessionCaptureViewModel(
    private val locationRulesUsecase: GetLocationRulesUseCase,
    private val consentRepository: CxConsentRepository,
    private val suppressionCachePreference: SuppressionCachePreference,
    private val locationCoordinatesPreferences: LocationCoordinatesPreferences,
    internal val loadConfigUseCase: LoadConfigUseCase,
    private val authMode: AuthMode,
) : ViewModel() , KoinComponent{

    /**
     * Set to true only when the cached rule fails the expiration check, so observers of
     * getCoordinates learn that the cache could not supply a state.
     */
    private val coordinates = MutableLiveData<Boolean>()
    /**
     * Holds the fetched rule only for guests; for signed-in users the rule goes into
     * suppressionCachePreference instead.
     */
    var suppressionRule: SuppressionRule? = null
    @VisibleForTesting
    var isDefaultConsentEnabled = false
    val getCoordinates: LiveData<Boolean> = coordinates

    sealed class State {
        object Loading : State()
        object Error : State()
        object Consent : State()
    /**
     * Pairs the result of getConsentDescriptionText with the consent value to preselect.
     */
    data class LocationRules(val pair: Pair<ConsentDescription, String>, val consentValue: ConsentValue) : State()
    }

    /**
     * A null value means either no CxRSuppression rule was found or no consent text could be built
     * for it.
     */
    private val mutableState = MutableLiveData<State?>()
    val state: LiveData<State?> = mutableState

    // The names SessionCaptureViewModelSendCxUserConsentClosure and ConsentResultCollector use.
    internal val uiState get() = mutableState
    internal val authenticationManager get() = authMode
    internal val suppressionManager get() = suppressionCachePreference
    internal val cxConsentRepository get() = consentRepository

    @VisibleForTesting
    fun checkCxSuppressionCache() {
        var userConsent = suppressionCachePreference.getCxUserConsent()

        if(userConsent!=null) {
            // Only when the first element of the check's pair is true is the cached rule used; a
            // false value raises coordinates instead.
            if (SuppressionUtils.checkSuppressionCacheExpiration("CxRSuppression").first) {
                val cxRSuppression= suppressionCachePreference.getSuppressionRule("CxRSuppression")!!
                // Any stored value other than OptIn becomes OptOut, and QM is stopped before the
                // state is posted.
                if (userConsent != ConsentValue.OptIn) {
                    SuppressionUtils.stopQM()
                    userConsent = ConsentValue.OptOut
                }
                isDefaultConsentEnabled = true
                val consentText = SuppressionUtils.getConsentDescriptionText(
                    cxRSuppression,
                    "CxRecording_Update"
                )
                if (consentText != null) {
                    mutableState.value=State.LocationRules(consentText,userConsent)
                } else {
                    mutableState.value=null
                }

            } else {
                coordinates.value = true
            }
        }
        else{
            // With no stored consent, a usable cached rule is shown with OptIn preselected. A
            // missing cached rule posts null.
            if(SuppressionUtils.checkSuppressionCacheExpiration("CxRSuppression").first) {
                suppressionCachePreference.getSuppressionRule("CxRSuppression")?.let {
                    val consentText = SuppressionUtils.getConsentDescriptionText(
                        it,
                        "CxRecording_Update"
                    )
                    if (consentText != null) {
                        mutableState.value=State.LocationRules(consentText,ConsentValue.OptIn)
                    } else {
                        mutableState.value=null
                    }
                } ?: run {
                    mutableState.value=null
                }
            }
            else {
                coordinates.value = true
            }
        }
    }

    @VisibleForTesting
    fun sendCxUserConsent(userConsent: Boolean, activity: Activity) {
        // Launching in viewModelScope ties the closure's work to this view model's lifetime.
        viewModelScope.launch(block = SessionCaptureViewModelSendCxUserConsentClosure(userConsent, this, activity))
    }

    @VisibleForTesting
    fun getLocationRules() {
        // Guests without stored coordinates get the default ones saved first
        if (!authMode.isAuthenticated() && locationCoordinatesPreferences.getLatLong() == null) {
            locationCoordinatesPreferences.saveLatLong()
        }
        viewModelScope.launch {
            val flow=locationRulesUsecase.invoke()
                .catch {
                    // catch only sees exceptions thrown upstream of it; this branch posts Error
                    // and records a trace instead of crashing the coroutine.
                    mutableState.value= State.Error
                    TmoFirebasePerformance.onErrorTrace(apiTrackerType = TmoFirebasePerformance.ErrorType.API_LOCATION_RULES , apiName = this.javaClass.simpleName, errorMessage = it.message)
                }
                .onCompletion {
                    // onCompletion runs after a normal finish, an error or a cancellation, so the
                    // coordinates are reset to the default in every case.
                    locationCoordinatesPreferences.defaultLatLong()
                }

                flow
                     .collect { result ->
                    when (result) {
                        is RepositoryResult.Success -> {
                            // Takes the first rule of type CxRSuppression. If there is none, the
                            // state is set to null and return@collect skips only the rest of this
                            // emission.
                            val cxrSuppressionRule = result.data.suppressionRules.firstOrNull { it.ruleType == SuppressionRuleTypes.CxRSuppression }
                                ?: run {
                                    mutableState.value = null
                                    return@collect
                                }
                            if (authMode.isAuthenticated()) {
                                suppressionCachePreference.saveSuppressionData(cxrSuppressionRule)
                            } else {
                                suppressionRule = cxrSuppressionRule
                            }
                            // Any earlier consent is dropped, so the default derived from the new
                            // rule replaces the user's previous choice.
                            if (suppressionCachePreference.getCxUserConsent() != null) {
                                suppressionCachePreference.deleteCxUserConsent()
                            }
                            // An OutOfScope location defaults to OptIn. Every other location class
                            // stops QM and defaults to OptOut.
                            val consent = if (cxrSuppressionRule.locationClass == LocationClass.OutOfScope) {
                                ConsentValue.OptIn
                            } else {
                                SuppressionUtils.stopQM()
                                ConsentValue.OptOut
                            }
                            isDefaultConsentEnabled = true
                            val consentText = SuppressionUtils.getConsentDescriptionText(
                                cxrSuppressionRule,
                                "CxRecording_Update"
                            )
                            if(consentText!=null)
                                mutableState.value = State.LocationRules(consentText,consent)
                            else
                                mutableState.value = null
                        }

                        is RepositoryResult.Error -> {
                            mutableState.value= State.Error
                            // The error message falls back to the body's status when its message
                            // is null.
                            TmoFirebasePerformance.onErrorTrace(errorCode = result.errorCode,apiTrackerType = TmoFirebasePerformance.ErrorType.API_LOCATION_RULES, errorMessage = result.errorBody?.message ?: result.errorBody?.status , apiName = this.javaClass.simpleName)
                        }
                    }
                }
        }
    }
}
