/*
 * Bridges the host app's GiffenInterface to the Giffen module's repositories. Most getters forward
 * directly to ProspectFactRepository. The setters hand host-provided objects to their
 * repositories. Several methods start work on a new IO coroutine scope and return before that work
 * ends, so callers cannot rely on it having finished. saveTrialContactInfo writes the trial MSISDN
 * and eligibility ID that getTrialTmoMsisdn and getTrialEligibilityID later read back.
 */
package com.valsaro.giffen.init

import android.content.Context
import android.net.Uri

import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoRequest
import com.valsaro.giffen.data.analytics.fusion.FusionRepositoryImpl
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.pririmex.TmoPririmexRepository
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.hasUSSimNetworkMCC
import com.valsaro.giffensdk.utils.Environment
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenInterface
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class GiffenInterfaceImpl(
    val roomDataStore: RoomDataStore,
    val configRepository: ConfigRepository,
    val prospectFactRepository: ProspectFactRepository,
    val dabRepository: DABRepository,
    val lineInfoRepository: LineInfoRepository,
    val esimRepository: EsimRepository,
    val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    val tmoPririmexRepository: TmoPririmexRepository,
    val tmoMetaAnalyticsRepository: TmoMetaAnalyticsRepository,
    val giffenAppUpdateRepository: GiffenAppUpdateRepository,
    val heimdallRepository: HeimdallRepository,
) : GiffenInterface {

    /**
     * The key getters all return a fixed literal, so every read yields the same string.
     */
    override val notificationChannelId: String
        get() = "giffen_prospect_switching"

    override fun notificationAnalytics(giffenFlow: String) {
        // A fresh scope is created on each call and is never kept, so the analytics work cannot be
        // cancelled from here; giffenFlow and this are passed to the closure that runs it.
        CoroutineScope(Dispatchers.IO).launch(
            block = GiffenInterfaceImplNotificationAnalyticsClosure(giffenFlow, this)
        )
    }

    override fun clearCache() {
        TmoLog.i("Giffen", "clearCache()")
        // The database is cleared in the background, so clearCache returns before the tables are
        // empty and a read made straight after may still see old rows.
        CoroutineScope(Dispatchers.IO).launch {
            async {
                roomDataStore.clearDatabase()
            }.start()
        }
    }

    override val orderNumberDeepLinkKey: String
        get() = "orderNumber"

    override val cardProspectKey: String
        get() = "GIFFEN_CARD_PROSPECT_KEY"

    override fun deepLinkAnalytics(deepLinkUri: Uri) {
        // This writes a shared field on FusionRepositoryImpl rather than instance state, so each
        // call replaces the URI stored by the previous one for every reader.
        FusionRepositoryImpl.deepLinkUri = deepLinkUri
    }

    override val invitationDeepLinkKey: String
        get() = "invitationCode"

    /**
     * Each of these getters returns whatever ProspectFactRepository holds, including null when
     * nothing has been saved.
     */
    override suspend fun getCartError(): String? {
        return prospectFactRepository.getCartError()

    }

    override suspend fun getCartID(): String? {
        return prospectFactRepository.getCartId()
    }

    override suspend fun getNewCustomer(): Boolean? {
        return prospectFactRepository.getNewCustomer()
    }

    override suspend fun getOrderID(): String? {
        return prospectFactRepository.getOrderId()
    }

    override suspend fun getTmoMsisdn(): String? {
        return prospectFactRepository.getTmoMsisdn()
    }

    override suspend fun getTrialEligibilityID(): String? {
        return prospectFactRepository.getTrialEligibilityId()
    }

    override suspend fun getTrialError(): String? {
        return prospectFactRepository.getTrialError()
    }

    override suspend fun getTrialOrderId(): String? {
        return prospectFactRepository.getTrialOrderId()
    }

    /**
     * This reads the value that saveTrialContactInfo stores through saveTrialMsisdn.
     */
    override suspend fun getTrialTmoMsisdn(): String? {
        return prospectFactRepository.getTrialMsisdn()
    }

    override suspend fun isActiveUSCarrierCode(context: Context): Boolean? {
        // Only the first configuration emission is used; if the flow emits nothing or
        // prospectUnauth is null, a null mccConfig is passed to hasUSSimNetworkMCC.
        val unauthConfig =
            configRepository.getGiffenConfiguration().fetchDabResData().firstOrNull()?.prospectUnauth
        return hasUSSimNetworkMCC(context, unauthConfig?.mccConfig)
    }

    override suspend fun isNetworkBusinessCustomer(): Boolean? {
        return prospectFactRepository.isNetworkBusinessCustomer()
    }

    override suspend fun isNewTrialCustomer(): Boolean? {
        return prospectFactRepository.isNewTrialCustomer()
    }

    override suspend fun isPortInLater(): Boolean? {
        return prospectFactRepository.isPortInLater()
    }

    override suspend fun saveFeatures(feature: Feature?) {
        // A null feature or null flag list saves nothing; otherwise each flag is saved in list
        // order, one suspend call at a time.
        feature?.flags?.forEach {
            heimdallRepository.saveFeatureFlag(it.flag, it.action)
        }
    }

    override suspend fun saveTrialContactInfo(trialTmoMsisdn: String) {
        // The catch sits upstream of onCompletion, which runs whether the flow ends normally or
        // with an error. The trial MSISDN is therefore saved even when the request fails, while an
        // eligibility ID is saved only for each response actually emitted.
        dabRepository.getTrialContactInfo(
            TrialContactInfoRequest(trialTmoMsisdn)
        ).fetchDabResData().catch(GiffenInterfaceImplSaveTrialContactInfoClosure2())
            .onCompletion { prospectFactRepository.saveTrialMsisdn(trialTmoMsisdn) }
            .collect { prospectFactRepository.saveTrialEligibilityId(it.eligibilityId) }
    }

    override fun setEngineeringSDK(envName: String?) {
        // choose one of the Environment options e.g. Environment.PRODUCTION
        val environment = when {
            // Only an empty string or "stg01" selects PRODUCTION; null and every other name, for
            // example "dev02", select STAGE.
            envName == "" || envName == "stg01" -> Environment.PRODUCTION
            else -> Environment.STAGE
        }
        // Collecting with an empty block runs the returned flow to completion and discards its
        // values, and the catch closure receives any upstream error.
        CoroutineScope(Dispatchers.IO).launch {
            esimRepository.setEnvironment(environment)
                .catch(GiffenInterfaceImplSetEngineeringSDKClosure1x1())
                .collect { }
        }
    }

    /**
     * These setters only pass the host's objects to the repositories that store them.
     */
    override fun setPririmex(pririmex: TmoPririmex) {
        tmoPririmexRepository.setPririmex(pririmex)
    }

    override fun setTmoAppUpdateRepository(tmoAppUpdateRepository: TmoAppUpdateRepository) {
        giffenAppUpdateRepository.setTmoAppUpdateRepository(tmoAppUpdateRepository)
    }

    override fun setTmoMetaAnalytics(metaAnalytics: TmoMetaAnalytics) {
        tmoMetaAnalyticsRepository.setTmoMetaAnalytics(metaAnalytics)
    }
}
