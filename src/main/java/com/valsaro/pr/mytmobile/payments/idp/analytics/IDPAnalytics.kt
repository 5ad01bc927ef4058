/*
 * Builds analytics events for the data pass load and purchase flows and passes them to the
 * inherited report method as string-to-string maps. The DataPass overloads flatten a pass into
 * four text fields and delegate to the Fields variants. Those variants assemble their maps from
 * dataPassParams and errorParams. The failure paths call displayDebugErrorToast before reporting.
 */
package com.valsaro.pr.mytmobile.payments.idp.analytics

import android.view.accessibility.AccessibilityManager
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.common.analytics.BaseAuthPaymentsAnalytics

class IDPAnalytics(
    accessibilityManager: AccessibilityManager,
    loginManager: LoginManager
) : BaseAuthPaymentsAnalytics(accessibilityManager, loginManager) {

    /**
     * A null errorCode becomes an empty string and a null errorMessage falls back to "API
     * Failure", so both keys are always present.
     */
    fun errorParams(errorCode: String?, errorMessage: String?) = mapOf(
        "error_http_code" to errorCode.orEmpty(),
        "error_message" to (errorMessage ?: "API Failure")
    )

    /**
     * Each null argument is replaced by an empty string, so the map always holds all four keys
     * even when the pass data is incomplete.
     */
    fun dataPassParams(
        dataPassPrice: String?,
        dataPassSize: String?,
        dataPassDuration: String?,
        dataPassSoc: String?
    ) = mapOf(
        "data_pass_price" to dataPassPrice.orEmpty(),
        "data_pass_size" to dataPassSize.orEmpty(),
        "data_pass_duration" to dataPassDuration.orEmpty(),
        "data_pass_soc" to dataPassSoc.orEmpty()
    )

    fun reportPurchaseFailureFields(
        dataPassPrice: String?,
        dataPassSize: String?,
        dataPassDuration: String?,
        dataPassSoc: String?,
        errorCode: String?,
        errorMessage: String?
    ) {
        displayDebugErrorToast("Failed to purchase data pass", errorCode, errorMessage)

        // The copy is needed because mapOf returns a read-only map. The error keys differ from the
        // data pass keys, so putAll adds two entries without overwriting any, giving six in total.
        val params = dataPassParams(dataPassPrice, dataPassSize, dataPassDuration, dataPassSoc)
            .toMutableMap()
        params.putAll(errorParams(errorCode, errorMessage))

        report(GenericEvent.IDP_PURCHASE_FAILURE, params)
    }

    fun reportPurchaseSuccessFields(
        dataPassPrice: String?,
        dataPassSize: String?,
        dataPassDuration: String?,
        dataPassSoc: String?
    ) {
        val params = dataPassParams(dataPassPrice, dataPassSize, dataPassDuration, dataPassSoc)

        report(GenericEvent.IDP_PURCHASE_SUCCESS, params)
    }

    fun reportDataFailure(errorCode: String, errorMessage: String?) {
        displayDebugErrorToast("Failed to obtain IDP data", errorCode, errorMessage)

        report(GenericEvent.IDP_DATA_FAILURE, errorParams(errorCode, errorMessage))
    }

    fun reportDataSuccess(passesAmount: Int) {
        val params = mutableMapOf<String, String>()
        // The count is stored as text because the map holds only strings; for example, 3 passes is
        // sent as "3".
        params["data_pass_count"] = passesAmount.toString()

        report(GenericEvent.IDP_DATA_SUCCESS, params)
    }

    fun reportPurchaseFailure(dataPass: DataPass, errorCode: String, errorMessage: String?) {
        val dataPassPrice = dataPass.price.toString()
        // The limit and unit are joined with no separator, so a limit of 5 with unit GB gives
        // "5GB". Duration and its unit are joined the same way on the next line.
        val dataPassSize = "${dataPass.dataPassLimit}${dataPass.dataPassUnit}"
        val dataPassDuration = "${dataPass.duration}${dataPass.durationUnit}"
        // A null soc is sent as an empty string rather than being left out.
        val dataPassSoc = dataPass.soc ?: ""

        reportPurchaseFailureFields(
            dataPassPrice,
            dataPassSize,
            dataPassDuration,
            dataPassSoc,
            errorCode,
            errorMessage
        )
    }

    /**
     * The four fields are built exactly as in reportPurchaseFailure, so success and failure events
     * for the same pass carry matching values.
     */
    fun reportPurchaseSuccess(dataPass: DataPass) {
        val dataPassPrice = dataPass.price.toString()
        val dataPassSize = "${dataPass.dataPassLimit}${dataPass.dataPassUnit}"
        val dataPassDuration = "${dataPass.duration}${dataPass.durationUnit}"
        val dataPassSoc = dataPass.soc ?: ""

        reportPurchaseSuccessFields(
            dataPassPrice,
            dataPassSize,
            dataPassDuration,
            dataPassSoc
        )
    }
}
