/*
 * Top-level Gson model that ties brand, project and intercept identifiers to nested AES settings
 * and survey URLs; every field is nullable.
 */
package com.valsaro.pr.mytmobile.pririmex

import com.google.gson.annotations.SerializedName
import com.valsaro.pr.mytmobile.model.TmoModel

class PririmexModel : TmoModel() {

    @SerializedName("brand_id")
    val brandId: String? = null

    @SerializedName("project_id")
    val projectId: String? = null

    @SerializedName("intercept_id")
    val interceptId: String? = null

    @SerializedName("aes_encryption")
    val aesEncryption: AESENcryption? = null

    val services: SurveyUrls? = null

}
