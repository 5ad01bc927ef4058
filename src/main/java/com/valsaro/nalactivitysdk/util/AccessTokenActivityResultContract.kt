/*
 * Builds the NALActivity launch intent for an access-token request and turns the activity's result
 * back into an AccessTokenOutput. createIntent first sets defaults in the caller's OAuth
 * parameters. It then clears expired not-me or normal-user sessions in the shared RunTimeVariables
 * and stored session data, and fills the singleton UserInfo with a user id, client id, primary
 * flag and a new transaction id. Next it picks a request code from the second-factor input and
 * packs the parameters, flags, user info and custom view into the intent extras. parseResult maps
 * RESULT_OK to the output the activity returned and any other code to a failed output.
 */
package com.valsaro.nalactivitysdk.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.nalactivitysdk.models.AccessTokenInput
import com.valsaro.nalactivitysdk.models.AccessTokenOutput
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import java.util.UUID

class AccessTokenActivityResultContract : ActivityResultContract<AccessTokenInput,AccessTokenOutput>() {
    /**
     * Message placed in the failed output for every result code other than RESULT_OK.
     */
    val USER_TAG: String = "User closed UI"
    override fun createIntent(context: Context, input: AccessTokenInput): Intent {
        val myIntent = Intent(context,NALActivity::class.java)
        var oAuthParams: HashMap<String, String> = hashMapOf()
        if (input.oAuthParams != null) {
            // The cast keeps the caller's map object, so the redirect_uri, display and acr_values
            // entries written below land in that same map.
            oAuthParams = input.oAuthParams as HashMap<String, String>
        }
        val acir = input.tmoIdSecondFactorAuthType
        if (oAuthParams["language"] != null) {
            // Only "en" maps to English; any other present value, for example "fr", selects
            // Spanish, and the shared language is left unchanged when the key is absent.
            val language = when(oAuthParams["language"]){
                "en" -> AppLocale.ENGLISH
                else -> AppLocale.SPANISH
            }
            RunTimeVariables.getInstance().language = language.id
        }
        // A caller-supplied redirect_uri is kept; the localhost default is used only when the key
        // is missing.
        if (!oAuthParams.containsKey("redirect_uri")){
            oAuthParams["redirect_uri"] = "https://localhost"
        }
        // Unlike redirect_uri, display is always overwritten, so a caller value such as "page"
        // becomes "sdk".
        oAuthParams["display"] = "sdk"
        val runTimeVariables = RunTimeVariables.getInstance()
        val myUserInfo = UserInfo.getInstance(context)
        // Both validity checks are read before any clearing below, so the user id choice further
        // down still uses these earlier results.
        val notMeUserValid = Utility.isNotMeSessionValid()
        val userViewSessionValid = Utility.isSessionValid(context)

        //1.  NotMeUser Flow
        if (runTimeVariables.isNotMeUser) {
            //To check notMeUser Session Expired or not
            if (!notMeUserValid) {
               // notMeUser session expired: clear the notMeUser
                Utility.clearNotMeUser()

                //Primary users check sessionTTL
                if (!Utility.isSessionTtlEmpty(context)) {
                    // Stored session data is cleared only when a session TTL exists; with no TTL
                    // nothing is cleared, but keep-me-logged-in is still turned off.
                    Utility.clearSession()
                }
                runTimeVariables.isKeepMeLogin = false
            }
        } else if (!userViewSessionValid) {
            // Reached only for a normal user whose session is invalid, and cleared the same way as
            // the expired not-me case.
            if (!Utility.isSessionTtlEmpty(context)) {
                Utility.clearSession()
            }
            runTimeVariables.isKeepMeLogin = false
        }

        // For a not-me user, a valid session gives the not-me id and a non-primary flag; an
        // expired one gives the stored id and marks the user primary.
        val primaryUser = if (runTimeVariables.isNotMeUser) {
            // NotMeUser Flow : 1. If notMEUser session is valid, the userId is the notMeUser's.
            myUserInfo.userId(if (notMeUserValid) {
                runTimeVariables.notMeUserId
            }
            else {
                // NotMeUser Flow : 2. If notMEUser Session Expired, the stored userId is used.
                RasPrefs.getInstance().readString("com.valsaro.userId")
            })
            //NotMeUser Flow : 3. Primary user only when the notMEUser session expired.
            myUserInfo.bioUpdateEmail(false)
                .clientId(RunTimeVariables.getInstance().clientId)
                .isPrimaryUser(!notMeUserValid)
        } else{
            //Me Flow : 1. Primary user with the stored userId
            myUserInfo.bioUpdateEmail(false)
                .clientId(RunTimeVariables.getInstance().clientId)
                .isPrimaryUser(true).userId(RasPrefs.getInstance().readString(
                    "com.valsaro.userId"
                ))
        }
        // Each created intent gets a new random transaction id.
        primaryUser.transId(UUID.randomUUID().toString())
        val bundle = Bundle()
        // Request code: 3456 when a second-factor type is given or 2FA is forced, 4567 when
        // neither; for example, a null type with isForce2fa false gives 4567.
        if (acir != null && acir.isNotEmpty()){
            // A non-empty second-factor type overrides any acr_values the caller put in the map.
            oAuthParams["acr_values"] = acir
            RunTimeVariables.getInstance().isShouldDeleteCookies = false
            bundle.putInt("activity_contract_request",3456)
            // ACIR available and content are OK
        }else{
            // if ACIR not available and ACIR is forced then CHECK acr_values in oAuthParams
            if (!input.isForce2fa){
                // now acir is not available and acir is not forced then LOGIN MODE
                bundle.putInt("activity_contract_request",4567)
            }else{
                // acir forced then CHECK acr_values in oAuthParams
                if (!oAuthParams.containsKey("acr_values")){
                    // Missing acr_values under forced 2FA is reported through the exception
                    // handler; if the handler returns, the code below still sets 3456.
                    ExceptionHandler.getInstance().handleCustomException(
                        ExceptionCode.MISSING_INPUT, "ACR value is missing in the oauthParams")
                }
                RunTimeVariables.getInstance().isShouldDeleteCookies = false
                // ACIR forced: acr_values in oauth params are OK
                bundle.putInt("activity_contract_request",3456)
            }
        }

        bundle.putSerializable("OAUTH_PARAMS",oAuthParams)
        // IS_AUTHCODE false separates this flow from the auth-code contract, which sets it true.
        bundle.putBoolean("IS_AUTHCODE",false)
        bundle.putBoolean("IS_FALLBACK_LOGIN",false)
        bundle.putParcelable("USER_INFO_KEY",myUserInfo)
        bundle.putParcelable("CUSTOM_NAL_VIEW_KEY",input.nalView)
        myIntent.putExtras(bundle)
        return myIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AccessTokenOutput {
        if (resultCode == Activity.RESULT_OK) {
            // Requires the activity to have put an AccessTokenOutput under INTENT_RESULT_DATA_KEY;
            // a null intent or missing extra makes the !! throw.
            return intent?.getParcelableExtra<AccessTokenOutput>("INTENT_RESULT_DATA_KEY")!!
        }else {
            // Any other result code, such as RESULT_CANCELED, yields a failed output; the response
            // messages are set only if the new output already holds a non-null
            // accessTokenResponse.
            return AccessTokenOutput().apply {
                    this.isSuccess = false
                    this.accessTokenResponse?.errorDescription = USER_TAG
                    this.accessTokenResponse?.errorMessage = USER_TAG
                    this.exception = ASDKException(USER_TAG)
                }
            }
    }
}
