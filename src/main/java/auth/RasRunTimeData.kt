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

    fun applyOauthParams(oauthParams: MutableMap<String, String>) {
        // Take the language from the oauth params and make sure a redirect_uri is set
        language = oauthParams["language"]?.let { (if (it == "en") AppLocale.ENGLISH else AppLocale.SPANISH).id} ?: RunTimeVariables.instance.language


        // This changes the caller's map. An existing redirect_uri is never replaced.
        if (!oauthParams.containsKey("redirect_uri")) oauthParams["redirect_uri"] = "https://localhost"

    }

}
