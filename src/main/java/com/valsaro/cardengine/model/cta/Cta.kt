package com.valsaro.cardengine.model.cta

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.CardEngineModel
import kotlinx.parcelize.Parcelize

/**
 * A card engine call to action: its id, the url it requests (relative ones are resolved against
 * the card base url) and the payload describing the request and its presentation.
 */
@Keep
@Parcelize
data class Cta(
    @SerializedName("cta_id") var ctaId: String? = null,
    @SerializedName("cta_payload") var ctaPayload: CtaPayload? = null,
    var url: String? = null
) : CardEngineModel(), Parcelable
