/*
 * Builds JSON bodies for two profile requests from run-time data and values stored in preferences.
 * Each builder takes the user id, parses the stored access token JSON, and returns null if a
 * required value is missing. Otherwise it serializes the request, passes the tree to
 * addOauthParams, and returns it.
 */
package auth

import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.sdk.tasks.RasNetworkTask

abstract class RasBaseTask(
    runTimeData: RasRunTimeData,
    oauthParamsMap: LinkedHashMap<String, String>
) : RasNetworkTask(runTimeData, oauthParamsMap) {
    fun buildProfileV1Request(): JsonObject? {
        // In the not-me flow the id comes from run-time data; otherwise it is read from
        // preferences with null as the default.
        val userId =
            if (runTimeData.isNotMeUser) runTimeData.notMeUserId else RasPrefsData.getInstance2()
                .readString("com.valsaro.userId", null)
        val accessTokenJson = RasPrefsData.getInstance2().readString("com.valsaro.rassdk.accesstoken")
        val accessToken: AccessToken? = if (accessTokenJson != null) {
            // Any parse exception is caught, so a malformed stored token makes the builder return
            // null instead of throwing.
            try {
                JsonUtils.gson.fromJson<AccessToken>(accessTokenJson, AccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val idToken = if (accessToken != null) accessToken.getFirstAccessTokenId() else null
        // Here userId only gates the call: the V1 body carries trans_id and id_token, not the user
        // id.
        if (idToken == null || userId == null) {
            return null
        }
        val request = ProfileV1Request(runTimeData.transId, idToken)
        // Gson names the keys after the data class fields, here trans_id and id_token.
        val profileRequestJson = JsonUtils.gson.toJsonTree(request) as JsonObject
        addOauthParams(profileRequestJson)
        return profileRequestJson
    }

    fun buildProfileV3Request(): JsonObject? {
        val userId =
            if (runTimeData.isNotMeUser) runTimeData.notMeUserId else RasPrefsData.getInstance2()
                .readString("com.valsaro.userId", null)
        val accessTokenJson = RasPrefsData.getInstance2().readString("com.valsaro.rassdk.accesstoken")
        val accessToken: AccessToken? = if (accessTokenJson != null) {
            try {
                JsonUtils.gson.fromJson<AccessToken>(accessTokenJson, AccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val accessTokenString = if (accessToken != null) accessToken.access_token else null
        if (accessTokenString == null || userId == null) {
            return null
        }
        // Unlike V1, the user id is sent in the body along with the raw access token string.
        val request = ProfileV3Request(runTimeData.transId, accessTokenString, userId)
        val profileRequestJson = JsonUtils.gson.toJsonTree(request) as JsonObject
        addOauthParams(profileRequestJson)
        return profileRequestJson
    }
}
