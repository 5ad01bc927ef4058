package com.valsaro.bassdk.models

import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JsonUtils

/**
 * Body of the BAS "send email" request that tells the user about a biometric change: which
 * client and transaction asked, the user, the biometry, the template (process) and the language.
 * Its JSON form (toString) is the request payload that is POP-signed and sent.
 */
class EmailRequest {
    @SerializedName("client") var client: String? = null
    @SerializedName("client_id") var clientId: String? = null
    @SerializedName("platform") var platform: String? = null
    @SerializedName("trans_id") var transId: String? = null
    @SerializedName("uuid") var uuid: String? = null
    @SerializedName("biometry_type") var biometryType: String? = null
    @SerializedName("process") var process: String? = null
    @SerializedName("language") var language: String? = null

    override fun toString(): String = JsonUtils.gson.toJson(this)
}
