package com.valsaro.cardengine.coredata

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One card engine answer: a page (or a single card) with its cards, header and footer. Every
 * field has a default, so JSON missing any key still decodes; cards is never null.
 */
@Keep
@Serializable
@Parcelize
data class CeData(
    @SerialName("page_id")
    val pageId: String? = null,
    val id: String? = null,
    val payload: CardRequestPayload? = null,
    val name: String? = null,
    @SerialName("evaluation_uuid")
    val evaluationId: String? = null,
    @SerialName("request_uuid")
    val requestId: String? = null,
    @SerialName("related_ids")
    val relatedIds: @RawValue RelatedId? = null,
    @SerialName("render_timestamp")
    val renderTimestamp: String? = null,
    @SerialName("publish_version")
    val publishVersion: String? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    val cards: List<CeCard> = listOf(),
    val header: List<CeCard>? = null,
    val footer: List<CeCard>? = null
) : Parcelable
