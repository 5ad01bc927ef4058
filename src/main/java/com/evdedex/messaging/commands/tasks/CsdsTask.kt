/*
 * Fetches the brand's service URL map from CSDS and stores it with accountsController.setCSDSMap.
 * Success is reported only when the stored values did not change. New or changed values are
 * reported as a CSDS error instead. The CSDS host is fixed at construction from the brand id
 * prefix, and pinning keys for the request come from accountsController.
 */
package com.evdedex.messaging.commands.tasks

import android.content.Context
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging.R
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.controller.AccountsController
import com.evdedex.messaging.model.AmsConnectionAnalytics
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Calculates all service URLs
 * @param context - context
 * @param brandId - brand id
 * @property mCallback - callback which is updates when csds request is finished
 * @property accountsController - for obtaining necessary accounts data
 */
internal class CsdsTask(context: Context, private val accountsController: AccountsController, brandId: String) : BaseAmsAccountConnectionTask() {

    /**
     * Set once in init from a string resource and used as the request host on every execute.
     */
    private var csdsUrl: String

    companion object {
        private const val TAG = "CsdsTask"
    }

    // Brands starting with "qa" or "le" use the QA CSDS host
    init {
        // The prefix check is case-sensitive. For example, "qa123" uses the QA host, while "QA123"
        // uses the regular one.
        csdsUrl = if (brandId.startsWith("qa") || brandId.startsWith("le")) {
            context.resources.getString(R.string.csds_qa_url)
        } else {
            context.resources.getString(R.string.csds_url)
        }
    }

    override fun execute() {
        LPLog.d(TAG, "Running CSDS task...")
        AmsConnectionAnalytics.csdsTaskStart()
        // The request is pinned with the brand's keys, as ACCDNConnectorsTask does.
        val certPinningKeys = accountsController.getCertificatePinningKeys(mBrandId)
        CSDSRequest(csdsUrl, mBrandId, certPinningKeys, object : ICallback<HashMap<String, String>, Exception> {
            override fun onSuccess(cSDSUrls: HashMap<String, String>?) {
                // setCSDSMap returns whether any stored value changed.
                val hasContentChanged = accountsController.setCSDSMap(mBrandId, cSDSUrls)
                if (hasContentChanged) {
                    LPLog.d(TAG, "onSuccess: One of the CSDS values had changed. Return error")
                    AmsConnectionAnalytics.csdsTaskEnd()
                    // Analytics end is recorded in both branches here. The onError path below does
                    // not record it.
                    mCallback.onTaskError(TaskType.CSDS, LpError.CSDS, Exception("New CSDS values were set."))
                } else {
                    AmsConnectionAnalytics.csdsTaskEnd()
                    mCallback.onTaskSuccess()
                }
            }

            override fun onError(e: Exception?) {
                // A peer-verification failure maps to INVALID_CERTIFICATE. ConcurrentTasks always
                // forwards that error. Any other error is reported as CSDS.
                val (type, lpError) = if (e is SSLPeerUnverifiedException) {
                    TaskType.INVALID_CERTIFICATE to LpError.INVALID_CERTIFICATE
                } else {
                    TaskType.CSDS to LpError.CSDS
                }

                mCallback.onTaskError(type, lpError, e)
            }
        }).execute()
    }

    override fun getName(): String = TAG
}
