/*
 * Models one content element of a card payload for Gson. Snake_case JSON keys map to properties
 * through SerializedName, and elements form a tree through views and cards.
 */
package com.valsaro.cardengine.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.cta.Operation
import com.valsaro.cardengine.model.position.ElementPosition
import com.valsaro.cardengine.model.properties.ViewProperties

/**
 * Keep stops the shrinker from renaming these properties, which Gson reads by reflection. Every
 * parameter has a default, so a no-arg constructor exists and a missing key keeps its default. For
 * example, visible stays true.
 */
@Keep
data class ContentElement(
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    var cards: ArrayList<Card>? = null,
    @SerializedName("card_spacing")
    var cardSpacing: Int? = null,
    @SerializedName("content_element_id")
    var contentElementId: String? = null,
    @SerializedName("cta_id")
    var ctaId: String? = null,
    @SerializedName("element_position")
    var elementPosition: ElementPosition? = null,
    var enabled: Boolean = false,
    @SerializedName("event_type")
    var eventType: String? = null,
    var hint: String? = null,
    var id: String? = null,
    @SerializedName("selected")
    var isSelected: Boolean = false,
    @SerializedName("tappable")
    var isTappable: Boolean = false,
    var location: String? = null,
    var operation: Operation? = null,
    @JvmField
    var properties: HashMap<String, Any>? = null,
    var style: List<Style> = ArrayList(),
    var value: List<String> = ArrayList(),
    var views: List<ContentElement>? = null,
    @SerializedName("view_properties")
    var viewProperties: ViewProperties? = null,

    var visible: Boolean = true
) : CardEngineModel()
