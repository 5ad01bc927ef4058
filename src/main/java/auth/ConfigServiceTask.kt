/*
 * Builds the config call body from the run's transId and fixed environment, client, platform and
 * version values, then adds the OAuth params.
 */
package auth

import com.google.gson.JsonObject
import com.valsaro.commonssdk.utils.JsonUtils

class ConfigServiceTask(
    runTimeData: RasRunTimeData,
    datToken: String
) : ApiConfigTask(runTimeData, datToken) {

    override fun buildRequestBody(): JsonObject {
        val transId = runTimeData.transId
        val request = ConfigRequest(
            environment = "PRODUCTION",
            client_id = "YOUR_CLIENT_ID",
            trans_id = transId,
            platform = "Android",
            os_version = "9",
            sdk_version = "10.0.33"
        )

        // The cast holds because a data class serializes to a JSON object.
        val bodyJson =  JsonUtils.gson.toJsonTree(request) as JsonObject
        addOauthParams( bodyJson )

        return bodyJson
    }

}
