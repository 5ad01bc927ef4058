/*
 * Maps visible_cards to a nullable Double, so fractional values like 1.5 survive.
 */
package com.valsaro.cardengine.model

import com.google.gson.annotations.SerializedName

data class ScrollViewProperties(@SerializedName("visible_cards") var visibleCards: Double? = null) : CardEngineModel()
