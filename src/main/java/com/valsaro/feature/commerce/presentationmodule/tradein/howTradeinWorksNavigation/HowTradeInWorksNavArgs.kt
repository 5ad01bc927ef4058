/*
 * Holds the optional trade-in model argument, set directly or read from a SavedStateHandle under
 * the "model" key.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation

import androidx.lifecycle.SavedStateHandle

class HowTradeInWorksNavArgs(
    val model: String? = null
) {
    companion object {
        const val MODEL = "model"
    }

    constructor(savedStateHandle: SavedStateHandle) : this(
        model = savedStateHandle[MODEL]
    )
}
