/*
 * Holds one card as parsed from JSON via the serialized names, and can be parcelled between
 * Android components. The equality and hashing overrides compare only the identifying fields, so
 * display dates, ttl, tags, ctas and cardRenderUuid never affect whether two cards match.
 */
package com.valsaro.cardengine.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.cta.Cta
import java.util.Objects
import kotlinx.android.parcel.Parcelize

/**
 * Data Model for Card. This is a holder model for a card that includes other models such as Payload
 * and Cta.
 */
@Parcelize
@Keep
data class Card(
    @SerializedName("card_id")
    var cardId: String? = null,

    @SerializedName("display_from")
    var displayFrom: String? = null,

    @SerializedName("display_until")
    var displayUntil: String? = null,

    var ttl: Int? = null,

    var tags: List<String>? = null,

    @SerializedName("variant_id")
    var variantId: String? = null,

    @SerializedName("template_id")
    var templateId: String? = null,

    var weight: Int? = null,

    var ctas: ArrayList<Cta> = ArrayList(),

    var payload: Payload? = null,

    // Unique identifier for every card render
    @SerializedName("card_render_uuid")
    var cardRenderUuid: String? = null,

    @SerializedName("campaign_id")
    var campaignId: String? = null
) : CardEngineModel(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact Card class, so an instance of any subclass never equals a plain Card.
        if (other == null || Card::class.java != other.javaClass) {
            return false
        }

        // Cards missing any of their identifying fields never compare equal to another card
        if (cardId == null || variantId == null || payload == null || weight == null) {
            return false
        }

        val card = other as Card

        // templateId must also be non-null here, so two cards that are identical except for a null
        // templateId still compare unequal, and only the identity check above makes such a card
        // equal to itself.
        return cardId == card.cardId && variantId == card.variantId
                && (templateId != null && templateId == card.templateId) && weight == card.weight
                && (payload == card.payload) && campaignId == card.campaignId
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals compares, so equal cards always share a hash.
        return Objects.hash(cardId, variantId, templateId, weight, payload, campaignId)
    }

    override fun toString(): String {
        // Lists all twelve fields, including the ones that equals ignores.
        return "Card(cardId=$cardId, displayFrom=$displayFrom, displayUntil=$displayUntil, ttl=$ttl, tags=$tags, variantId=$variantId, templateId=$templateId, weight=$weight, ctas=$ctas, payload=$payload, cardRenderUuid=$cardRenderUuid, campaignId=$campaignId)"
    }
}
