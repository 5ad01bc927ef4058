/*
 * Tap handler for the "affordableTag" annotation. When the tapped offset falls inside a span with
 * a non-empty value, that value is parsed as a URI and opened.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString

internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x18x1x1x2(
    private val annotatedString: AnnotatedString,
    private val localContext: Context
) : (Int) -> Unit {
    override fun invoke(charOffset: Int) {
        val annotation = annotatedString.getStringAnnotations(
            tag = "affordableTag", start = charOffset, end = charOffset
        ).firstOrNull()
        // An annotation whose value is empty opens nothing.
        annotation?.let { nonNullAnnotation ->
            if (nonNullAnnotation.item.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(nonNullAnnotation.item)
                localContext.startActivity(intent)
            }
        }
    }
}
