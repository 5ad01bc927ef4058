/*
 * A text view that renders HTML and reports each link click to analytics. The click then goes to a
 * caller-supplied listener, or to the browser if there is none. setTextViewWithSpannableStr
 * converts the HTML and swaps every URLSpan for the ClickableSpan built in
 * addClickListenerToUrlSpan. The listener is read when the click happens, so it can be set before
 * or after the text.
 */
package com.valsaro.pr.mytmobile.analytics

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.utils.Commons
import java.util.Locale

class AnalyticsTextViewWithHyperLink : AppCompatTextView {

    interface HyperlinkClickListener {

        fun onClick(title: String?, urlToLoad: String?)

    }

    /**
     * Stays null for views made with the context-only constructor, so their clicks log an error
     * instead of an event.
     */
    private var analyticAttrs: AnalyticAttrs? = null

    private var hyperlinkClickListener: HyperlinkClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        analyticAttrs = AnalyticAttrs(this, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        analyticAttrs = AnalyticAttrs(this, attrs)
    }

    fun setHyperlinkClickListener(hyperlinkClickListener: HyperlinkClickListener) {
        this.hyperlinkClickListener = hyperlinkClickListener
    }

    fun setTextViewWithSpannableStr(stringWithHtml: String) {
        val htmlContent = Commons.getHtmlText(stringWithHtml)
        TmoLog.d("Support Page Text: %s", htmlContent.toString())
        val strBuilder = SpannableStringBuilder(htmlContent)
        // Collects the link spans across the whole converted text, from 0 to its length.
        val urls = strBuilder.getSpans(0, htmlContent.length, URLSpan::class.java)
        urls?.forEach {
            addClickListenerToUrlSpan(strBuilder, it)
        }
        text = strBuilder
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun addClickListenerToUrlSpan(strBuilder: SpannableStringBuilder, url: URLSpan) {
        // The range and flags are captured before the swap so the new span covers exactly the
        // link's text.
        val start = strBuilder.getSpanStart(url)
        val end = strBuilder.getSpanEnd(url)
        val flags = strBuilder.getSpanFlags(url)
        val htmlClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val urlToLoad = url.url
                val name = analyticAttrs?.controlName
                val value = analyticAttrs?.pageId
                if (analyticAttrs != null && name != null && value != null) {
                    val elementLocation = analyticAttrs!!.elementLocation

                    Analytics.linkClickEvent(
                        name,
                        elementLocation,
                        value,
                        urlToLoad,
                        javaClass
                    )

                } else {
                    // Missing attributes only skip the event; the click still goes on to the
                    // listener or the browser.
                    TmoLog.e("Analytics Attribute values are not set for HyperLink: %s", urlToLoad)
                }

                hyperlinkClickListener?.let {
                    // The title is the link's visible text with its first character uppercased in
                    // the default locale, for example "support page" becomes "Support page". The
                    // link text must be non-empty, since substring(0, 1) needs at least one
                    // character.
                    val title = strBuilder.subSequence(start, end).toString().run {
                        substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
                    }

                    it.onClick(title, urlToLoad)
                } ?: kotlin.run {
                    Browser.open(urlToLoad)
                }
            }
        }
        strBuilder.setSpan(htmlClickableSpan, start, end, flags)
        // Removing the URLSpan leaves the ClickableSpan as the only handler, so the link is not
        // also opened by the default URL behaviour.
        strBuilder.removeSpan(url)
    }
}
