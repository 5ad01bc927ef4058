/*
 * Decides whether a card page may call its API, based on whether the page is volatile. fetchData,
 * the DNS-setting refresh and refreshPageIfVolatile all consult isPageVolatile. That check reads
 * the CeData held in cardRequest, and missing data counts as volatile. A non-volatile page loads
 * again only on pull-to-refresh. The class also exposes a PROSPECT feature-flag flow that yields
 * null on failure.
 */
package com.valsaro.pr.mytmobile.home.card

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.ccpa.BusEventsCcpa
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.CardViewModel
import com.valsaro.pr.mytmobile.login.LoginManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class CardFragmentViewModel(
    val loginManager: LoginManager,
    val authMode: AuthMode,
    val getFeaturesUseCase: GetFeaturesUseCase,
) : CardViewModel(getFeaturesUseCase) {

    override fun fetchData(url: String?, cta: CeCta?, fromPullRefresh: Boolean, prefetch: Boolean) {
        // A pull-to-refresh always loads. Otherwise a non-volatile page stops here, clearing the
        // loading state and hiding progress.
        if (!isPageVolatile() && !fromPullRefresh) {
            TmoLog.d("<Card> Page in not volatile aborting request: $title")
            setIsLoading(false)
            appRefresh.hideProgress()
        } else {
            super.fetchData(url, cta, fromPullRefresh, prefetch)
            fetchCards(url = url, cta = cta, fromPullRefresh = fromPullRefresh, prefetch = prefetch)
        }
    }

    val giffenFeatureFlag: Flow<Feature?>
        get() = flow {
            getFeaturesUseCase(
                source = TmoFirebasePerformance.ApiHeimdall.FCC_LABEL,
                featureName = Features.FeatureName.PROSPECT
            )
                .catch {
                    emit(null)
                }
                .collect(GiffenFeatureFlagCollector(this))
        }

    /**
     * Check whether page is volatile, only if it is we ALLOW API CALL.
     */
    fun isPageVolatile(): Boolean {
        val cardData = cardRequest.get() as CeData?
        val isVolatile: Boolean = cardData?.payload?.isVolatile ?: true
        TmoLog.d("<Card> Should initiate card request API call for $title page? => $isVolatile")
        return isVolatile
    }

    fun refreshCardsIfDnsSettingChanged(busEvent: BusEvent) {
        // Reacts only to events that carry data while the page is volatile. A missing response or
        // flag counts as unchanged.
        if (busEvent.hasData() && isPageVolatile()) {
            val dnsSettingUpdated =
                busEvent.getData(BusEventsCcpa.GetDoNotSellResponseBusData::class.java)?.doNotSellResponse?.isDnsSettingsUpdated
                    ?: false
            if (dnsSettingUpdated) {
                onPullRefresh()
            }
        }
    }

    fun refreshPageIfVolatile() {
        val shouldTriggerLoad = !isLoading.get() && isPageVolatile()
        // Skips while a load is running. In auth mode it also requires a logged-in user.
        if (shouldTriggerLoad && (!authMode.isAuth() || loginManager.isUserLoggedIn())) {
            onPullRefresh()
        }
    }
}
