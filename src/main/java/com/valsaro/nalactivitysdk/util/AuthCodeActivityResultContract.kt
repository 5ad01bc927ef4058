/*
 * Builds the NALActivity launch intent for an authorization-code request and maps the activity's
 * result to an AuthCodeOutput. It follows the same steps as the access-token contract: parameter
 * defaults, session clearing in RunTimeVariables and stored data, and filling the singleton
 * UserInfo with a new transaction id. No second-factor choice is made here: the request code is
 * always 2345, IS_AUTHCODE is true, and display is defaulted rather than forced.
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
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.nalactivitysdk.models.AuthCodeInput
import com.valsaro.nalactivitysdk.models.AuthCodeOutput
import com.valsaro.ras.model.UserInfo
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.ras.utils.Utility
import java.util.UUID

class AuthCodeActivityResultContract : ActivityResultContract<AuthCodeInput,AuthCodeOutput>() {
    /**
     * Message used in the failed output for any result code other than RESULT_OK.
     */
    val USER_TAG: String = "User closed UI"
    override fun createIntent(context: Context, input: AuthCodeInput): Intent {
        val myIntent = Intent(context,NALActivity::class.java)
        var oAuthParams: HashMap<String, String> = hashMapOf()
        if (input.oAuthParams != null) {
            // The cast reuses the caller's map, so the default entries added below are written
            // into it.
            oAuthParams = input.oAuthParams as HashMap<String, String>
        }
        if (oAuthParams["language"] != null) {
            // Any present language other than "en" selects Spanish; with no key the shared
            // language stays as it was.
            val language = when(oAuthParams["language"]){
                "en" -> AppLocale.ENGLISH
                else -> AppLocale.SPANISH
            }
            RunTimeVariables.getInstance().language = language.id
        }
        if (!oAuthParams.containsKey("redirect_uri")){
            oAuthParams["redirect_uri"] = "https://localhost"
        }
        // Here a caller's display value is kept, and "app" is set only when the key is missing.
        if (!oAuthParams.containsKey("display")) {
            oAuthParams["display"] = "app"
        }
        val runTimeVariables = RunTimeVariables.getInstance()
        val myUserInfo = UserInfo.getInstance(context)
        val notMeUserValid = Utility.isNotMeSessionValid()
        // Both checks run before any clearing, and the later user id choice depends on these
        // values.
        val userViewSessionValid = Utility.isSessionValid(context)
        //1.  NotMeUser Flow
        if (runTimeVariables.isNotMeUser) {
            //To check notMeUser Session Expired or not
            if (!notMeUserValid) {
                // notMeUser session expired: clear the notMeUser
                Utility.clearNotMeUser()

                //Primary users check sessionTTL
                if (!Utility.isSessionTtlEmpty(context)) {
                    // Session data is cleared only when a session TTL is stored; keep-me-logged-in
                    // is turned off either way.
                    Utility.clearSession()
                }
                runTimeVariables.isKeepMeLogin = false
            }
        } else if (!userViewSessionValid) {
            // Normal user with an invalid session, cleared like the expired not-me case.
            if (!Utility.isSessionTtlEmpty(context)) {
                Utility.clearSession()
            }
            runTimeVariables.isKeepMeLogin = false
        }
        // For a not-me user, a valid session uses the not-me id and a non-primary flag; an expired
        // one uses the stored id and marks the user primary.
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
        // A new random transaction id for each intent created.
        primaryUser.transId(UUID.randomUUID().toString())
        val bundle = Bundle()
        bundle.putSerializable("OAUTH_PARAMS",oAuthParams)
        bundle.putBoolean("IS_AUTHCODE",true)
        // Fixed request code with no second-factor branch; any acr_values in the map are passed
        // through unchanged.
        bundle.putInt("activity_contract_request",2345)
        bundle.putBoolean("IS_FALLBACK_LOGIN",false)
        bundle.putParcelable("USER_INFO_KEY",myUserInfo)
        bundle.putParcelable("CUSTOM_NAL_VIEW_KEY",input.nalView)
        myIntent.putExtras(bundle)
        return myIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthCodeOutput {
        if (resultCode == Activity.RESULT_OK) {
            // Requires an AuthCodeOutput under INTENT_RESULT_DATA_KEY; a null intent or missing
            // extra makes the !! throw.
            return intent?.getParcelableExtra<AuthCodeOutput>("INTENT_RESULT_DATA_KEY")!!
        }else {
            // Every non-OK code yields a failed output; the response messages are set only if the
            // new output already holds a non-null authCodeResponse.
            return AuthCodeOutput().apply {
                this.isSuccess = false
                this.authCodeResponse?.errorDescription = USER_TAG
                this.authCodeResponse?.errorMessage = USER_TAG
                this.exception = ASDKException(USER_TAG)
            }
        }
    }
}
