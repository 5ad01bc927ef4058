/*
 * A click handler for annotated text that opens the URL stored in the first "FCC" annotation with
 * a view intent. The tapped offset is ignored, so a tap anywhere in the text opens the link.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString

internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x30x1x1x2(
    private val annotatedString: AnnotatedString,
    private val localContext: Context,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Looks up the FCC link over the whole text, regardless of the clicked offset
        annotatedString.getStringAnnotations("FCC", 0, annotatedString.length)
            .firstOrNull()
            ?.let { annotation ->
                localContext.run {
                    // An empty annotation value starts no intent, and text with no "FCC"
                    // annotation at all also does nothing.
                    if (annotation.item.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(annotation.item)
                        // Inside run this startActivity is called on localContext.
                        startActivity(intent)
                    }
                }
            }
    }
}
