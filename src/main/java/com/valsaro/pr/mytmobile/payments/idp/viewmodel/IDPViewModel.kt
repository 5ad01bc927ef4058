/*
 * Loads the available data passes when the view model is created and buys the selected one,
 * publishing progress and results as IDPEvent values on LiveData. Before loading, it reads the
 * future-purchase URL from the config for English or Spanish. Restricted accounts skip the API and
 * get a browser-launch event with the restricted URL instead. Successful results go to collectors
 * that receive this view model and the coroutine scope. Errors go to handleException tagged with
 * the API type. selectDataPass picks the index that purchaseDataPass uses.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.coredata.orchestrator.idp.model.IDPResponse
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datarepository.orchestrator.idp.IDPRepository
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.idp.analytics.IDPAnalytics
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class IDPViewModel(
    val repository: IDPRepository,
    val accessTokenInfoManager: AccessTokenInfoManager,
    val config: LoadConfigUseCase,
    val deeplinkManager: DeeplinkManager
) : IDPBaseViewModel() {

    /**
     * Loading is posted when each request flow starts; LiveData keeps only the latest event, so an
     * observer that attaches late sees just that one.
     */
    sealed class IDPEvent : UIEvent() {
        object Loading : IDPEvent()
        object Empty : IDPEvent()
        class GetDataPass(val response: IDPResponse) : IDPEvent()
        class PurchaseDataPass(val response: IdpPurchaseResponse) : IDPEvent()
        class LaunchIDPInAppBrowser(val url: String) : IDPEvent()
        class LaunchIDPInBrowser(val url: String) : IDPEvent()
        class NotAvailable : IDPEvent()
    }

    /**
     * Must stay within 0 until the size of dataPasses, because getSelectedDataPass indexes the
     * list without a range check.
     */
    var selectedPosition = 0
    var closeIdpOnBack = false

    fun closeIdpOnBackPressed(): Boolean {
        return closeIdpOnBack
    }

    /**
     * Internal so code in the same module can post events, while observers get only the read-only
     * event.
     */
    internal val mutableEvent = MutableLiveData<IDPEvent>()
    val event: LiveData<IDPEvent> get() = mutableEvent

    /**
     * Starts empty. When it is null or empty, getSelectedDataPass returns null and
     * purchaseDataPass launches nothing.
     */
    var dataPasses: List<DataPass>? = mutableListOf()

    var idpFuturePurchaseUrl = ""
        private set

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val analytics: IDPAnalytics by inject()

    init {

        // Loading starts at construction, so no caller has to request it.
        getAvailableDataPasses()
    }

    fun availableDataPasses(): List<DataPass>? {
        return dataPasses
    }

    fun hasMultiplePasses(): Boolean {
        // Null counts as empty, so null or one pass gives false and two passes give true.
        return dataPasses.orEmpty().size > 1
    }

    fun getSelectedDataPass(): DataPass? {
        return if (!dataPasses.isNullOrEmpty())
            dataPasses!![selectedPosition]
        else
            null
    }

    fun purchaseDataPass() {
        viewModelScope.launch {
            getSelectedDataPass()?.let { pass ->
                repository.purchaseDataPass(getPurchaseRequest(pass))
                    .onStart {
                        mutableEvent.value = IDPEvent.Loading
                    }
                    .catch {
                        // catch handles only exceptions from the repository flow, not those thrown
                        // inside the collector.
                        handleException(it, IDPApiType.PURCHASE_DATAPASS)
                    }
                    .collect(PurchaseResultCollector(this@IDPViewModel, pass, this))
            }
        }
    }

    fun selectDataPass(position: Int) {
        this.selectedPosition = position
    }

    fun getAvailableDataPasses() {
        viewModelScope.launch {
            // The future purchase URL is taken from the config matching the device language
            idpFuturePurchaseUrl = if (!Locale.getDefault().isSpanish) {
                // Any default locale that is not Spanish uses the English config.
                config.invoke().idpConfigData.en.idpFuturePurchaseUrl
            } else {
                config.invoke().idpConfigData.es.idpFuturePurchaseUrl
            }
            // Restricted accounts never call the data-pass API and never get a Loading event.
            if (!accessTokenInfoManager.isAccountRestricted()) {
                repository.getDatapasses()
                    .onStart {
                        mutableEvent.value = IDPEvent.Loading
                    }
                    .catch {
                        handleException(it, IDPApiType.GET_DATAPASS)
                        TmoFirebasePerformance.onErrorTrace(
                            TmoFirebasePerformance.ErrorType.API_IDP_GET,
                            this.javaClass.simpleName,
                            errorMessage = it.message
                        )
                    }
                    .collect(AvailableDataPassesCollector(this@IDPViewModel, this))
            } else {
                val idpRestrictedUrl = if (!Locale.getDefault().isSpanish) {
                    config.invoke().idpConfigData.en.idpRestrictedUrl
                } else {
                    config.invoke().idpConfigData.es.idpRestrictedUrl
                }
                mutableEvent.value = IDPEvent.LaunchIDPInBrowser(idpRestrictedUrl)

            }
        }
    }

    fun openDeeplink(activity: Activity, url: String) {
        activity.apply {
            // Inside apply, this is the activity, which is handed to the deeplink manager with the
            // parsed URL.
            deeplinkManager.navigateToPage(
                this,
                Uri.parse(url)
            )
        }
    }

    companion object {
        /**
         * A target URL is appended after the trailing url= parameter.
         */
        const val WEB_DEEPLINK_URL: String = "https://www.carrier.example/app/webview?url="
    }
}
