/*
 * Holds one card record, decoded by kotlinx.serialization from snake_case keys and passed between
 * Android components as a Parcelable; defaults let absent keys decode. Equality and hashing are
 * narrowed to six identifying fields.
 */
package com.valsaro.cardengine.coredata

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.dynamicattributes.DynamicAttributes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Objects

/**
 * Keep stops shrinking from removing or renaming the class, which the serializer and Parcelable
 * reflection depend on.
 */
@Keep
@Serializable
@Parcelize
data class CeCard(
    @SerialName("card_id")
    val cardId: String = "",
    @SerialName("display_from")
    val displayFrom: String? = null,
    @SerialName("display_until")
    val displayUntil: String? = null,
    @SerialName("variant_id")
    val variantId: String = "",
    @SerialName("template_id")
    val templateId: String = "",
    @SerialName("card_render_uuid")
    val cardRenderUuid: String = "",
    @SerialName("campaign_id")
    val campaignId: String? = null,
    @SerialName("dynamic_attributes")
    val dynamicAttributes: @RawValue DynamicAttributes? = null,
    val payload: CardPayload? = null,
    val ctas: List<CeCta> = listOf(),
    val tags: List<String>? = listOf(),
    val ttl: Int? = null,
    val type: String? = null,
    val weight: Int? = null
) : Parcelable {

    // Only the identifying fields take part; a card without payload or weight equals only itself.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only this card's payload and weight must be non-null; the other's are checked by
        // equality below.
        if (other != null && CeCard::class.java == other.javaClass && payload != null && weight != null) {
            other as CeCard
            // cardRenderUuid, ctas, tags and the display window are ignored, so two renders
            // differing only in cardRenderUuid compare equal.
            return cardId == other.cardId && variantId == other.variantId && templateId == other.templateId &&
                weight == other.weight && payload == other.payload && campaignId == other.campaignId
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal cards share a hash; Objects.hash
        // accepts the nullable ones.
        return Objects.hash(cardId, variantId, templateId, weight, payload, campaignId)
    }
}
