package auth

import com.valsaro.commonssdk.models.RunTimeData
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.utils.AppLocale

class RasRunTimeData(
    clientId: String,
    environment: String,
    transId: String,
    keepMeLogin: Boolean,
) : RunTimeData(
        clientId,
        environment,
        transId,
        RunTimeVariables.instance.sdkVersion,
        keepMeLogin,
    ) {

    /**
     * Copies this request's values into the shared runTimeVariables, overwriting what is there.
     * Call it only after the fields are final.
     */
    fun applyToRunTimeVariables( ) {
        runTimeVariables.isKeepMeLogin = isKeepMeLogin
        runTimeVariables.isNotMeUser = isNotMeUser
        runTimeVariables.notMeUserId = notMeUserId
        runTimeVariables.notMeSessionId = notMeSessionId
        runTimeVariables.notMeSessionTtl = notMeSessionTtl
        runTimeVariables.notMeUUID = notMeUUID
        runTimeVariables.language = this.language
        runTimeVariables.displayType = this.displayType

    }

    /**
     * Starts one agent call: loads the shared values from runTimeVariables, then takes the call's
     * OAuth params (language, redirect_uri) as applyOauthParams does.
     */
    fun addParams(oauthParams: MutableMap<String, String>) {
        isKeepMeLogin = runTimeVariables.isKeepMeLogin
        isNotMeUser = runTimeVariables.isNotMeUser
        notMeUserId = runTimeVariables.notMeUserId
        notMeSessionId = runTimeVariables.notMeSessionId
        notMeSessionTtl = runTimeVariables.notMeSessionTtl
        notMeUUID = runTimeVariables.notMeUUID
        displayType = runTimeVariables.displayType
        applyOauthParams(oauthParams)
    }

    /**
     * Ends one agent call: what its tasks changed goes back to runTimeVariables, and the next call's
     * addParams loads the shared values again, so nothing of this call stays behind in the session.
     */
    fun clear() {
        applyToRunTimeVariables()
    }

    fun applyOauthParams(oauthParams: MutableMap<String, String>) {
        // Take the language from the oauth params and make sure a redirect_uri is set
        language = oauthParams["language"]?.let { (if (it == "en") AppLocale.ENGLISH else AppLocale.SPANISH).id} ?: RunTimeVariables.instance.language


        // This changes the caller's map. An existing redirect_uri is never replaced.
        if (!oauthParams.containsKey("redirect_uri")) oauthParams["redirect_uri"] = "https://localhost"

    }

}
