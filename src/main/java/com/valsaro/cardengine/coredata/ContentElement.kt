package com.valsaro.cardengine.coredata

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.coredata.position.ElementPosition
import com.valsaro.cardengine.coredata.properties.ViewProperties
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Building block for Card UI sections.
 * A ContentElement takes a recursive 'views' field along with styling specific attributes to render the Card elements.
 *
 * @see CeCard
 */
@Keep
@Serializable
@Parcelize
data class ContentElement(
    val id: String? = null,
    val style: List<Style>? = emptyList(),
    val value: List<String>? = emptyList(),
    val views: List<ContentElement>? = emptyList(),
    var cards: List<CeCard>? = emptyList(),
    val enabled: Boolean = false,
    val hint: String? = null,
    val location: String? = null,
    var operation: @RawValue Operation? = null,
    val visible: Boolean = true,
    @SerialName("background_color") val backgroundColor: String? = null,
    @SerialName("card_spacing") val cardSpacing: Int? = null,
    @SerialName("content_element_id") val contentElementId: String? = null,
    @SerialName("cta_id") var ctaId: String? = null,
    @SerialName("element_position") val elementPosition: ElementPosition? = null,
    @SerialName("event_type") val eventType: String? = null,
    @SerialName("selected") val isSelected: Boolean = false,
    @SerialName("media_controls") val mediaControls: Boolean? = false,
    @SerialName("looped_playback") val loopedPlayback: Boolean? = false,
    @SerialName("tappable") val isTappable: Boolean = false,
    @SerialName("view_properties") val viewProperties: @RawValue ViewProperties? = null,
    @JvmField val properties: Map<String, String>? = emptyMap()
) : Parcelable
