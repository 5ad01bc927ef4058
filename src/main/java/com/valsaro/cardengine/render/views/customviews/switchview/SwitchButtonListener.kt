package com.valsaro.cardengine.render.views.customviews.switchview

/**
 * Receives the toggles of the card engine's switches; the parent of the card pages implements it.
 */
interface SwitchButtonListener {
    fun onSwitchToggled(ctaId: String, isChecked: Boolean)
}
