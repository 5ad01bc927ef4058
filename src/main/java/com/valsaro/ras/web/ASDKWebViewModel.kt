/*
 * Builds the query of the web login URL and picks the flow name for reporting, both reading shared
 * state from the RunTimeVariables singleton. addRequestQueryParams writes into a caller's
 * Uri.Builder, while getRemFlowName only returns a string.
 */
package com.valsaro.ras.web

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.remmodule.GenerateRemReport
import java.util.HashMap

/**
 * MVVM Model holding the [ASDKWebViewClient]
 * @param application The application needed for [AndroidViewModel]
 * @param webviewClient The [ASDKWebViewClient] for getting user session and account ids
 */
open class ASDKWebViewModel(application: Application, val webviewClient: ASDKWebViewClient) : AndroidViewModel(application) {
    
    companion object

    /**
     * Throws before touching the builder if either argument is null; the oauth params are added
     * only when includeOptional is true, but login_hint is added either way.
     */
    @Throws(ASDKException::class)
    open fun addRequestQueryParams(builder: Uri.Builder?, oauthParams: HashMap<String,String>?, includeOptional: Boolean){
        if(builder == null) throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "Url builder is missing")
        if(oauthParams == null) throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.NULL_VALUE, "oauth params are missing")

        if(includeOptional){
            for ((key, value) in oauthParams) {
                // Params with an empty value are left out of the query.
                if(value != ""){
                    builder.appendQueryParameter(key, value)
                }
            }
        }

        val userId = RunTimeVariables.getInstance().userId
        // Skipped when no user id is set at run time.
        if((!userId.isNullOrEmpty()) ){
            builder.appendQueryParameter("login_hint", userId)
        }

    }

    open fun getRemFlowName(oauthParams: Map<String,String>?): String {
        var rem_flow_name = "access_token"
        // The auth code flag wins over link line. A linelinkoption of "skip" keeps "access_token".
        if(RunTimeVariables.getInstance().isAuthCode){
            rem_flow_name = "auth_code"
        } else if(oauthParams != null && oauthParams.containsKey("linelinkoption") && oauthParams["linelinkoption"] != "skip"){
            rem_flow_name = "link_line";
        }

        val primaryApp = GenerateRemReport.getCurrentRemFlowPrimaryAppParams()
        // A flow from the current primary app replaces whichever name was chosen above.
        if(primaryApp != null && primaryApp.flow != null){
            rem_flow_name = primaryApp.flow ?: rem_flow_name
        }

        return rem_flow_name
    }

}
