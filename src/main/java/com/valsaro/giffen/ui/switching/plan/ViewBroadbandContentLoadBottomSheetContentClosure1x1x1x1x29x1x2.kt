/*
 * A click handler for annotated text. It finds a "Call" annotation at the tapped character offset
 * and opens the dialer with that annotation's value as the URI. A tap outside any such annotation
 * does nothing.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat

internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x29x1x2(
    private val annotatedString: AnnotatedString,
    private val localContext: Context,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The start and end are both the offset, so only annotations that cover that exact
        // character match; if several match, the first one returned is used.
        annotatedString.getStringAnnotations("Call", offset, offset)
            .firstOrNull()
            ?.let { annotation ->
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call; no options bundle is passed.
                    ContextCompat.startActivity(
                        localContext,
                        Intent(Intent.ACTION_DIAL, Uri.parse(annotation.item)),
                        null
                    )
                } catch (e: ActivityNotFoundException) {
                    // No dialer is available on this device
                }
            }
    }
}
