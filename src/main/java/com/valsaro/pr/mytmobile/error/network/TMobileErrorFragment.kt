package com.valsaro.pr.mytmobile.error.network

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment

/**
 * Base of the full-screen error pages that [ErrorActivity] shows: an icon, a headline, a body and
 * up to two buttons, with optional pull to refresh. Each page supplies its texts and actions; the
 * host activity hands back presses to [onBackPressed] through [BackButtonInterface].
 */
abstract class TMobileErrorFragment : TMobileFragment() {

    internal abstract fun getErrorType(): String

    internal abstract fun shouldPullToRefresh(): Boolean

    internal abstract fun onPullToRefresh()

    internal abstract fun shouldShowPrimaryButton(): Boolean

    internal abstract fun textForPrimaryButton(): String?

    internal abstract fun onTapButtonPrimary()

    internal abstract fun shouldShowSecondaryButton(): Boolean

    internal abstract fun textForSecondaryButton(): String?

    internal abstract fun onTapButtonSecondary()

    internal abstract fun getIconResourceId(): Int

    internal abstract fun textForHeadline(): String

    internal abstract fun textForBody(): Spannable

    internal abstract fun infoImageContentDescription(): String?

    /** The analytics page id of this error page. */
    abstract val pageId: String

    /**
     * Called by the host for a back press; true when the page consumed it.
     */
    open fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BackButtonInterface)?.setBackButtonHandler(this)
    }

    override fun onDetach() {
        (activity as? BackButtonInterface)?.setBackButtonHandler(null)
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (PADDING_DP * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply {
                setImageResource(getIconResourceId())
                contentDescription = infoImageContentDescription()
            })
            addView(TextView(context).apply {
                text = textForHeadline()
                gravity = Gravity.CENTER
                setPadding(0, padding, 0, padding)
            })
            addView(TextView(context).apply {
                text = textForBody()
                gravity = Gravity.CENTER
            })
            if (shouldShowPrimaryButton()) {
                addView(Button(context).apply {
                    text = textForPrimaryButton()
                    setOnClickListener { onTapButtonPrimary() }
                })
            }
            if (shouldShowSecondaryButton()) {
                addView(Button(context).apply {
                    text = textForSecondaryButton()
                    setOnClickListener { onTapButtonSecondary() }
                })
            }
        }
        return SwipeRefreshLayout(context).apply {
            isEnabled = shouldPullToRefresh()
            setOnRefreshListener {
                isRefreshing = false
                onPullToRefresh()
            }
            addView(ScrollView(context).apply { addView(content) })
        }
    }

    private companion object {
        const val PADDING_DP = 24
    }
}
