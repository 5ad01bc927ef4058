/*
 * Creates a plain TextView for the given context on each invocation.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet

import android.content.Context
import android.widget.TextView

private object HtmlTextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context) = TextView(context)
}
