package com.valsaro.datsdk

import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remmodule.GenerateRemReport
import org.json.JSONException
import org.json.JSONObject

// Records a failed token call as a session action and drops the collected ones.
internal class AkaDatHelperMakeAkaDatCallClosure8(
    private val callSessionActionBuilder: SessionAction.Builder,
    private val helper: AkaDatHelper
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val errorCode: String?;
        var errorMessage: String? = ""
        // Only ASDKException carries a code; any other throwable gets an empty status code.
        when (val exception = throwable) {
            is ASDKException -> {
                errorCode = exception.code
                errorMessage = exception.message
                // A message mentioning error_description is parsed as JSON and replaced by that
                // field; a malformed body or a missing key keeps the original message.
                errorMessage?.let {
                    if (it.contains("error_description")) {
                        try {
                            val jsonObject = JSONObject(it)
                            errorMessage = jsonObject.getString("error_description")
                        } catch (e: JSONException) {
                            // keep the original message
                        }
                    }
                }
            }
            else -> {
                errorCode = ""
            }
        }

        // errorCode!! fails if an ASDKException has a null code.
        callSessionActionBuilder
            .addTimestamp(
                "apiEndTime",
                helper.timeProvider.systemOrCachedTime
            )
            .addExtraAction(
                kotlin.Pair("apiHttpStatus", errorCode!!)
            )
            .addExtraActionWithInnerAction(
                "apiResponseBody", "errorCode", throwable.javaClass.simpleName
            ).addExtraActionWithInnerAction(
                "apiResponseBody", "errorDescription", errorMessage
            )

        // Earlier collected actions are dropped; only this failure action is reported.
        helper.sessionActions.clear()
        GenerateRemReport.addSessionAction(
            helper.context,
            callSessionActionBuilder.build(),
            "dat_token"
        )
    }
}
