/*
 * Holds optional correlation IDs and tokens, each staying null when its JSON key is absent.
 */
package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelatedId(
    @SerializedName("another_id_for_correlation")
    var anotherIdForCorrelation: String? = null,
    @SerializedName("app_token")
    var appToken: String? = null,
    @SerializedName("tmo_id_token")
    var tmoIdToken: String? = null
) : CardEngineModel()
