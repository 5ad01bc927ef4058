/*
 * Renders the view's text as HTML, makes its links clickable and gives bullets a dimension-based
 * gap and optional indent. Each constructor runs convertTextToHTML once, so text set in XML is
 * converted on inflation. Link taps call the registered listener and send a Analytics link event,
 * which needs AnalyticAttrs from the attribute-set constructors. With accessibility on, the whole
 * view's click listener handles links instead of per-link ClickableSpans.
 */
package com.valsaro.pr.mytmobile.analytics

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.valsaro.pr.androidcommon.ui.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.accessibilityManager
import com.valsaro.pr.mytmobile.extensions.toHtmlText

import java.util.Locale

/**
 * TextView that renders its text as HTML, makes the links in it clickable and reports
 * link clicks to Analytics using its AnalyticAttrs.
 */
class AnalyticsHTMLTextView: AppCompatTextView {
    /**
     * Stays null with the context-only constructor, so sendLinkClickEvent and the click override
     * then send nothing.
     */
    var analyticAttrs: AnalyticAttrs? = null
        private set
    /**
     * While this is null, link taps neither notify anything nor send analytics.
     */
    private var htmlTextViewLinkOnClickListener: AnalyticsHTMLTextViewLinkOnClickListener? = null
    constructor(context: Context) : super(context) {
        convertTextToHTML()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        analyticAttrs = AnalyticAttrs(this, attrs)
        convertTextToHTML()

    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        analyticAttrs = AnalyticAttrs(this, attrs)
        convertTextToHTML()
    }

    /**
     * This function should be used to set a link listener for this view.  This can be used
     * for handling anchor tags in the text
     */
    fun setHTMLTextViewLinkOnClickListener(listener: AnalyticsHTMLTextViewLinkOnClickListener?) {
        this.htmlTextViewLinkOnClickListener = listener
    }

    /**
     * Converts the contents of the TextView to HTML and makes sure that clickable links work.
     *
     * isUnderlineText determines if links are underlined.  Default is true.
     *
     * shouldIndentBullets adds a leading margin to the bullets.  Default is true.
     */
    fun convertTextToHTML(isUnderlineText: Boolean = true, shouldIndentBullets: Boolean = true) {
        // Starts from the plain string, so spans already on the text are dropped before parsing;
        // the builder lets spans be swapped.
        val sequence: CharSequence = text.toString().toHtmlText()
        val strBuilder = SpannableStringBuilder(sequence)
        var urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls.orEmpty()) {
            addClickListenerToUrlSpan(strBuilder, span, isUnderlineText)
        }
        val bullets = strBuilder.getSpans(0, sequence.length, BulletSpan::class.java)
        for (span in bullets.orEmpty()) {
            indentBullet(strBuilder, span, shouldIndentBullets)
        }
        setText(strBuilder, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod routes taps to ClickableSpans; text without URL spans keeps its
        // current movement method.
        if (urls.isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun addClickListenerToUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan, isUnderlineText: Boolean) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        // Here the URLSpan stays in place and the view gets one listener; each call replaces the
        // last, so with several links the last processed answers every click, and the override
        // below also sends its own event.
        if (KoinStatic.appContext.accessibilityManager.isEnabled) {
            setOnClickListener { view: View ->
                if (this.htmlTextViewLinkOnClickListener != null) {
                    var spanString = strBuilder.subSequence(start, end).toString()
                    if (spanString.isNotEmpty()) {
                        // Capitalizes only the first character, e.g. "terms of use" becomes "Terms
                        // of use".
                        spanString = "${spanString[0].toString().uppercase(Locale.ROOT)}${spanString.substring(1)}"
                    }
                    this.htmlTextViewLinkOnClickListener!!.onLinkClick(span.url, spanString)
                    this.sendLinkClickEvent(spanString, span.url)
                }
            }
        } else {
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    var spanString = strBuilder.subSequence(start, end).toString()
                    if (spanString.isNotEmpty()) {
                        spanString = "${spanString[0].toString().uppercase(Locale.ROOT)}${spanString.substring(1)}"
                    }
                    // Without a listener the tap does nothing and no event is sent.
                    if (htmlTextViewLinkOnClickListener != null) {
                        htmlTextViewLinkOnClickListener!!.onLinkClick(span.url, spanString)
                        sendLinkClickEvent(spanString, span.url)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies link color and underline; the underline is then set to the
                    // caller's choice.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = isUnderlineText
                }
            }
            strBuilder.setSpan(clickable, start, end, flags)
            // Removing the URLSpan stops its default click action from firing alongside the new
            // span.
            strBuilder.removeSpan(span)
        }
    }

    private fun sendLinkClickEvent(controlName: String?, urlToLoad: String?) {
        val attrs = analyticAttrs
        if (attrs != null && controlName != null) {
            Analytics.linkClickEvent(controlName, attrs.elementLocation, attrs.pageId, urlToLoad, this::class.java)
        }

    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // Always installs a wrapper, even for null, so the view becomes clickable; the caller's
        // listener runs first, then an event with the attribute control name and page destination.
        super.setOnClickListener { view ->
            onClickListener?.onClick(view)
            if (analyticAttrs != null) {
                sendLinkClickEvent(analyticAttrs?.controlName, analyticAttrs?.pageDestination)
            }
        }
    }

    private fun indentBullet(strBuilder: SpannableStringBuilder, span: BulletSpan, shouldIndentBullet: Boolean) {
        // One dimension serves as both the leading margin and the bullet gap.
        val indentByPx = context.resources.getDimensionPixelSize(R.dimen.tmo_space_b_1)
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        if (shouldIndentBullet) {
            strBuilder.setSpan(LeadingMarginSpan.Standard(indentByPx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Replaces the parsed bullet with one using that gap, keeping the original span flags.
        strBuilder.setSpan(BulletSpan(indentByPx), start, end, flags)
        strBuilder.removeSpan(span)
    }
}
