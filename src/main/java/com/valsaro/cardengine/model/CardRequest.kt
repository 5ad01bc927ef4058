/*
 * Models a card page decoded from JSON by Gson and passed between Android components as a
 * Parcelable. It turns the prefetch-marked CTAs of its body cards into full URLs, and it limits
 * its card type to two accepted values.
 */
package com.valsaro.cardengine.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.model.cta.CtaPayload
import com.valsaro.pr.androidcommon.`object`.Verify
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardRequest(
        @SerializedName("page_id")
        var pageId: String? = "",
        var id: String? = "",
        var payload: CardRequestPayload? = null,
        var name: String? = "",
        @SerializedName("evaluation_uuid")
        var evaluationId: String? = null,
        @SerializedName("request_uuid")
        var requestId: String? = null,
        @SerializedName("related_ids")
        var relatedIds: RelatedId? = null,
        @SerializedName("render_timestamp")
        var renderTimestamp: String? = null,
        @SerializedName("publish_version")
        var publishVersion: String? = null,
        @SerializedName("background_color")
        var backgroundColor: String? = null,
        var cards: ArrayList<Card?>? = null,
        var header: ArrayList<Card?>? = null,
        var footer: ArrayList<Card?>? = null

) : CardEngineModel(), Parcelable {

    private var cardType: String? = null

    companion object {
        private const val CARD_PAGE = "application/page"
        private const val SINGLE_CARD = "application/card"
    }

    /**
     * Reads only cards, not header or footer, and skips CTAs without a payload; baseUrl "base/"
     * with URL "p1" yields "base/p1".
     */
    fun getPrefetchCtas(baseUrl: String): List<String> {
        val prefetchCtas: MutableList<String> = ArrayList<String>()
        if (!Verify.isEmpty(cards)) {
            cards!!.forEach { card ->
                card!!.ctas?.forEach { cta: Cta ->
                    val payload: CtaPayload? = cta.ctaPayload
                    if (payload != null && payload.isPrefetch) {
                        prefetchCtas.add(baseUrl + cta.url)
                    }
                }
            }
        }
        return prefetchCtas
    }

    fun setCardType(aString: String) {
        // Any other string resets cardType to null rather than keeping the previous value.
        cardType = if (aString == CARD_PAGE || aString == SINGLE_CARD) aString else null
    }
}
