package com.valsaro.pr.mytmobile.googleoauth

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.utils.RawUtils

object GoogleIdentitySignIn {
    const val TMO_GOOGLE_ONE_SCOPE = "https://www.googleapis.com/auth/subscriptions.thirdparty.googleone"
    const val STATE = "state"

    val tmoPersonalCloudGSO: GoogleSignInOptions
        get() = signInOptions

    /**
     * Starts empty, so a URL built before this is assigned carries an empty state parameter.
     */
    var msisdnState: String = ""

    /**
     * Built once when the object is first used and then shared; the boolean asks for a refresh
     * token along with the server auth code.
     */
    private val signInOptions: GoogleSignInOptions =
            GoogleSignInOptions.Builder()
                .requestScopes(Scope(TMO_GOOGLE_ONE_SCOPE))
                .requestServerAuthCode(RawUtils.transform("==QMwGJG4CUN9IASapJPtVqmt7BapAksqXUrgGTvtjAGxHBl38fKtOWn1u0IaKBMnTWemUlRx60hopLR0ZWBeT8ohFPHiGkIc9Qn"), true)
                .build()

    /**
     * Builds the personal cloud redemption URL on the TMO host of the current web environment,
     * carrying the Google auth code and the MSISDN state.
     *
     * @return Generated url for personal cloud redemption.
     */
    fun getPersonalCloudRedemptionUrl(authCode: String): String {
        // authCode and msisdnState go into the query string as they are, with no URL encoding
        // applied. The host is read from the web environment each time this is called, so changing
        // that setting affects later URLs.
        val url = "https://" +
                DebugSettingsPreferences().webEnvironment().tmoUrl +
                "/account/benefit-redemption/googleone?googleauthcode=$authCode&$STATE=$msisdnState"
        TmoLog.d("<TmoPersonalCloud> generate the TMO personal cloud redemption url")
        return url
    }
}
