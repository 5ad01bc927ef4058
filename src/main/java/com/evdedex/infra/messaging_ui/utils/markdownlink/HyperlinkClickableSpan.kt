package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

/**
 * The clickable title of a markdown hyperlink: drawn underlined in the link color, and a tap opens
 * the link in the app that handles it.
 */
class HyperlinkClickableSpan(private val link: String?, @ColorInt private val color: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        val url = link ?: return
        try {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            LPLog.e(TAG, ErrorCode.ERR_00000159, "No app can open the hyperlink", e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }

    companion object {
        private const val TAG = "HyperlinkClickableSpan"
    }
}
