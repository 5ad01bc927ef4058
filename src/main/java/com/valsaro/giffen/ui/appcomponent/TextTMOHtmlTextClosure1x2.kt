package com.valsaro.giffen.ui.appcomponent

import android.text.Spanned
import android.widget.TextView

/**
 * [AndroidView] update implementation of [TextView] that we need for displaying html formatted text
 */
internal class TextTMOHtmlTextClosure1x2(
    private val htmlDescription: Spanned,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Runs on each update, so the view always shows the latest Spanned passed in.
        it.text = htmlDescription
    }
}
