/*
 * Defines a contract for reading customer, order, cart and trial details through suspend calls,
 * and for handing in an update repository, analytics objects and a pririmex object through plain
 * setters. Key and channel values are non-null properties.
 */
package com.valsaro.pr.mytmobile.modulemanager.giffen

import android.content.Context
import android.net.Uri
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository

interface GiffenInterface {

    /**
     * A nullable Boolean gives callers three outcomes (true, false or null), so each caller must
     * decide how to treat null.
     */
    suspend fun isNetworkBusinessCustomer(): Boolean?

    suspend fun isActiveUSCarrierCode(context: Context): Boolean?

    suspend fun isPortInLater(): Boolean?

    val cardProspectKey: String


    val orderNumberDeepLinkKey: String

    val invitationDeepLinkKey: String

    suspend fun isNewTrialCustomer(): Boolean?

    suspend fun getOrderID(): String?

    suspend fun getNewCustomer(): Boolean?

    suspend fun getCartID(): String?

    suspend fun getCartError(): String?

    suspend fun getTmoMsisdn(): String?

    suspend fun getTrialEligibilityID(): String?

    suspend fun saveFeatures(feature: Feature?)

    suspend fun getTrialOrderId() : String?

    suspend fun getTrialTmoMsisdn() : String?

    suspend fun getTrialError() : String?


    fun clearCache()

    /**
     * These setters and analytics calls are not suspend functions, so they can be called outside a
     * coroutine.
     */
    fun setEngineeringSDK(envName: String?)
    fun deepLinkAnalytics(deepLinkUri: Uri)
    fun notificationAnalytics(giffenFlow: String)
    fun setTmoAppUpdateRepository(tmoAppUpdateRepository: TmoAppUpdateRepository)
    fun setTmoMetaAnalytics(metaAnalytics: TmoMetaAnalytics)
    fun setPririmex(pririmex: TmoPririmex)
    val notificationChannelId : String

  /**
   * Unlike saveFeatures, this takes a non-null argument.
   */
  suspend fun saveTrialContactInfo(trialTmoMsisdn : String)
}
