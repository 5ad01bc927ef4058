/*
 * Turns each log upload response into user feedback: a Success picks a message and shows it as a
 * short toast on the UI thread, while API errors and any other result are only logged. It is a
 * singleton, so every collection shares it, and its toast uses the application context.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.widget.Toast
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.logrecorder.data.LanguageModel
import com.valsaro.logrecorder.services.dabsplunk.CollectEventsResponse
import com.valsaro.logrecorder.services.dabsplunk.DabGenericApiError
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.mytmobile.analytics.logger.Logger
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.network.calladapter.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

object SplunkResponseCollector :
    FlowCollector<NetworkResponse<CollectEventsResponse, DabGenericApiError>> {

    /**
     * Toast must be created on a thread with a looper, which is why handleResponse posts this call
     * through TMobileThread.runOnUiThread instead of calling it from the collecting coroutine.
     */
    fun showToast(messageDisplay: String) {
        Toast.makeText(KoinStatic.appContext, messageDisplay, Toast.LENGTH_SHORT)
            .show()
    }

    override suspend fun emit(value: NetworkResponse<CollectEventsResponse, DabGenericApiError>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: NetworkResponse<CollectEventsResponse, DabGenericApiError>) {
        when (response) {
            is NetworkResponse.Success -> {
                TmoLog.d("<LoggerSDK>  sendLogsToSplunk. Response: ${response.body} ")
                // A code of -1 means the response carries its own message text
                val splunkText = if (response.body.code == -1) {
                    response.body.text
                } else {
                    // Any other code falls back to the configured success text, picking es when
                    // the default locale is Spanish and en otherwise; if the settings chain or
                    // successText is absent, the text is null.
                    val loggerSplunkConfig = Logger.loggerSettings?.remoteSettings?.splunkSettings
                    loggerSplunkConfig?.successText?.let { successText: LanguageModel ->
                        if (Locale.getDefault().isSpanish) successText.es else successText.en
                    }
                }

                TmoLog.d("<LoggerSDK>  sendLogsToSplunk. toastMessage: $splunkText")
                // A null text means no toast is shown, leaving only the debug log line above.
                splunkText?.let { flowText ->
                    TMobileThread.runOnUiThread {
                        showToast(flowText)
                    }
                }
            }
            is NetworkResponse.ApiError -> {
                TmoLog.e("<LoggerSDK>  error. code: ${response.code}, body: ${response.body}")
            }
            else -> {
                TmoLog.e("<LoggerSDK>  sendLogsToSplunk. unknown result: $response ")
            }
        }
    }
}
