/*
 * Holds AES settings that Gson maps from snake_case JSON keys; each field is nullable and stays
 * null when its key is absent.
 */
package com.valsaro.pr.mytmobile.pririmex

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.model.TmoModel

class AESENcryption : TmoModel() {

    @SerializedName("aes_iteration")
    val aesIterations: Int? = null

    @SerializedName("aes_iv")
    val aesIv: String? = null

    @SerializedName("aes_psw")
    val aesPassword: String? = null

    @SerializedName("aes_salt")
    val aesSalt: String? = null
}
