/*
 * Shows and hides a strip attached to the activity's decor view and pushes the content view down
 * while the strip is present. The strip's height is the top of the visible window frame plus 48dp.
 * showBanner inflates the strip only when a lookup by id finds none, adds it to the decor view and
 * sets the content top margin; hideBanner removes it and resets that margin to zero. A
 * layout-change listener re-applies the height on each layout until the hosting activity is
 * finishing or destroyed. The underlined leave-session text opens a confirmation dialog whose
 * positive button calls the repository's endSession(true).
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository

class QuararaBanner(private val repository: QuararaRepository) {
    companion object {
        private val TAG = QuararaBanner::class.java.simpleName
        private val BANNER_HEIGHT = 48.dp

        /**
         * Multiplies by the display density and truncates, so 48dp at density 2.75 gives 132
         * pixels.
         */
        private fun dpToPixels(dp: Dp, context: Context): Int {
            return (dp.value * context.resources.displayMetrics.density).toInt()
        }
    }

    fun createControls(activity: Activity): View {
        val inflater = LayoutInflater.from(activity)
        val banner = inflater.inflate(R.layout.tmo_quarara_banner, null)
        // The height covers the top inset as well as the strip itself; with a 63-pixel visible top
        // and 132 pixels for 48dp, the height is 195.
        banner.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            getVisibleTop(activity) + dpToPixels(BANNER_HEIGHT, activity)
        )

        // An object expression is used instead of a lambda so it can pass itself as `this` to
        // resizeBanner, which needs that reference to detach it.
        val listener = object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                resizeBanner(
                    activity,
                    this,
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
        }

        banner.addOnLayoutChangeListener(listener)

        // If the layout has no view with this id, no text or click handler is set and the strip is
        // still returned.
        banner.findViewById<TextView>(R.id.quarara_banner_text2)?.run {
            val htmlText = "<u>${activity.resources.getString(R.string.tmo_quarara_banner_leave_session)}</u>"
            text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            setOnClickListener {
                onLeaveSessionClick(activity, it)
            }
        }

        return banner
    }

    // Keeps the banner tall enough to cover the top inset; detaches itself once the activity is gone.
    private fun resizeBanner(
        activity: Activity,
        listener: View.OnLayoutChangeListener,
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The finishing check runs only when the view's context is an Activity; any other context
        // always falls through to the resize.
        if (v.context is Activity) {
            val ctxt = v.context as Activity
            if (ctxt.isFinishing || ctxt.isDestroyed) {
                v.removeOnLayoutChangeListener(listener)
                return
            }
        }

        // The inset is read from the activity captured at creation, but the density comes from the
        // view's own context.
        val newHeight = getVisibleTop(activity) + dpToPixels(BANNER_HEIGHT, v.context)
        v.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, newHeight)
    }

    fun findBanner(activity: Activity): View? {
        return getDecorView(activity).findViewById(R.id.tmo_quarara_banner)
    }

    fun showBanner(activity: Activity) {
        val existing = findBanner(activity)
        // Repeated calls never add a second strip; they only raise the existing one above siblings
        // added later.
        if (existing == null) {
            val banner = createControls(activity)
            getDecorView(activity).addView(banner)
            banner.bringToFront()
            // The margin is only the 48dp part, without the visible-top inset that is included in
            // the strip's height.
            setContentTopMargin(dpToPixels(BANNER_HEIGHT, activity), activity)
        } else {
            existing.bringToFront()
        }
    }

    fun hideBanner(activity: Activity) {
        val existing = findBanner(activity)
        // Removal and the margin reset happen only while the activity is neither destroyed nor
        // finishing; otherwise the strip and margin are left as they are.
        if(existing != null) {
            if(!activity.isDestroyed) {
                if(!activity.isFinishing) {
                    (existing.parent as? ViewGroup)?.removeView(existing)
                    setContentTopMargin(0, activity)
                }
            }
        }
    }

    private fun getDecorView(activity: Activity): ViewGroup {
        return activity.window.decorView as ViewGroup
    }

    /**
     * Gives the top edge, in window pixels, of the frame the window can show content in.
     */
    private fun getVisibleTop(activity: Activity): Int {
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        return r.top
    }

    private fun setContentTopMargin(top: Int, activity: Activity) {
        val decorView = getDecorView(activity)
        // If the content view's params are not MarginLayoutParams, the margin is left unchanged
        // but a layout pass is still requested.
        decorView.findViewById<ViewGroup>(android.R.id.content)?.apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            if(params != null) {
                Log.d(TAG, "Setting content margin to: $top")
                params.topMargin = top
            }
            requestLayout()
        }
    }

    private fun onLeaveSessionClick(activity: Activity, v: View) {
        // The repository call is wrapped in a lambda, so it runs only when the user confirms in
        // the dialog.
        showEndSessionDialog(activity) {
            repository.endSession(true)
        }
    }

    private fun showEndSessionDialog(activity: Activity, endSession: () -> Unit) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.resources.getString(R.string.tmo_quarara_end_session_alert_title))
        builder.setMessage(activity.resources.getString(R.string.tmo_quarara_end_session_alert_message))
        builder.setPositiveButton(activity.resources.getString(R.string.tmo_quarara_end_session_alert_positive), DialogInterface.OnClickListener { dialog, which ->
            onConfirmEndSession(endSession, dialog, which)
        })
        builder.setNegativeButton(activity.resources.getString(R.string.tmo_quarara_end_session_alert_negative), DialogInterface.OnClickListener { dialog, which ->
            onCancelEndSession(dialog, which)
        })
        // A new dialog is built on every click.
        builder.create().show()
    }

    private fun onConfirmEndSession(endSession: () -> Unit, di: DialogInterface, i: Int) {
        endSession()
    }

    /**
     * The cancel button has no action of its own; the dialog closes through the builder's default
     * button handling.
     */
    private fun onCancelEndSession(di: DialogInterface, i: Int) {
    }
}
