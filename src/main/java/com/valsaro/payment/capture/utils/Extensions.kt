package com.valsaro.payment.capture.utils

import android.view.View

/** The digits as typed, without the spaces and hyphens the input filters insert. */
internal fun CharSequence.removeSpacesAndHyphens(): CharSequence = filterNot { it == ' ' || it == '-' }

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    visibility = View.GONE
}
