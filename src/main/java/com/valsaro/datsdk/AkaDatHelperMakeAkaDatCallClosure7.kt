/*
 * On a successful token call, completes the shared session action builder with end time and status
 * 200, then builds it, keeps it on the helper and reports it.
 */
package com.valsaro.datsdk

import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.remmodule.GenerateRemReport

// Records a successful token call as a session action.
internal class AkaDatHelperMakeAkaDatCallClosure7(
    private val callSessionActionBuilder: SessionAction.Builder,
    private val helper: AkaDatHelper
) : (String?) -> Unit {

    /**
     * Only completion matters here; the token is ignored.
     */
    override fun invoke(token: String?) {
        // Extras are added to the shared builder before build captures them.
        callSessionActionBuilder.addTimestamp(
            "apiEndTime",
            helper.timeProvider.systemOrCachedTime
        ).addExtraAction(
            kotlin.Pair("apiHttpStatus", "200")
        )
        val action = callSessionActionBuilder.build()
        // The failure closures empty this list.
        helper.sessionActions.add(action)
        GenerateRemReport.addSessionAction(helper.context, action, "dat_token")
    }
}
