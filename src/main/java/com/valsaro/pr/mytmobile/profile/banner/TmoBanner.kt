/*
 * Builds a bottom banner on Material's BaseTransientBottomBar that shows an error or success icon
 * next to a message, plus a close area that dismisses it. The make factory inflates the layout,
 * attaches a content callback and a lifecycle callback, fills in the views, logs a view analytics
 * event and returns the banner without showing it, so the caller must call show. A close click
 * logs a click event and then dismisses the banner, and once the banner is shown its view is given
 * accessibility focus.
 */
package com.valsaro.pr.mytmobile.profile.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.sendAccessibilityFocus
import com.valsaro.pr.mytmobile.profile.ui.ProfileAnalytics

class TmoBanner(parent: ViewGroup, content: View, callback: com.google.android.material.snackbar.ContentViewCallback) :
    BaseTransientBottomBar<TmoBanner>(parent, content, callback) {

    enum class State {
        ERROR,
        SUCCESS
    }

    /**
     * A transparent background and zero padding leave the look to the inflated layout, and the
     * indefinite duration keeps the banner on screen until dismiss is called, for example by the
     * close click.
     */
    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        duration = BaseTransientBottomBar.LENGTH_INDEFINITE
    }

    companion object {
        fun make(
            parent: ViewGroup,
            message: String,
            state: State,
            analyticsViewText: String,
            analyticsCloseText: String,
            analyticsLocation: String,
            pageId: String,
            profileAnalytics: ProfileAnalytics
        ): TmoBanner {
            val context = parent.context
            // The layout is inflated with attachToRoot false, so it is not added to the parent
            // here; it is passed to the TmoBanner constructor as the content instead.
            val customView = LayoutInflater.from(context).inflate(R.layout.profile_banner, parent, false)
            val bannerIcon = customView.findViewById<ImageView>(R.id.image_banner_icon)
            val bannerMessage = customView.findViewById<TextView>(R.id.text_banner_message)
            val bannerCloseLayout = customView.findViewById<LinearLayout>(R.id.linear_close)

            val callback = TmoContentViewCallback(customView)
            val customBanner = TmoBanner(parent, customView, callback)
            customBanner.addCallback(TmoBannerTransientCallback())

            when (state) {
                State.ERROR -> bannerIcon.setImageDrawable(ContextCompat.getDrawable(parent.context, R.drawable.ic_error))
                State.SUCCESS -> bannerIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        parent.context, R.drawable.ic_banner_check_circle
                    )
                )
            }
            bannerMessage.text = message
            bannerMessage.contentDescription = message
            bannerCloseLayout.setOnClickListener { onCloseClick(profileAnalytics, analyticsCloseText, analyticsLocation, pageId, customBanner, it) }
            // This view event is recorded when the banner is built, before any call to show, even
            // if the banner is never shown.
            profileAnalytics.alertView(analyticsViewText, message)

            return customBanner
        }

        fun onCloseClick(
            profileAnalytics: ProfileAnalytics,
            analyticsCloseText: String,
            analyticsLocation: String,
            pageId: String,
            customBanner: TmoBanner,
            view: View
        ) {
            // The click event is recorded before dismiss, so it is logged even though the banner
            // then goes away.
            profileAnalytics.alertClickEvent(analyticsCloseText, analyticsLocation, pageId)
            customBanner.dismiss()
        }

        /**
         * Both methods are empty, so the content itself gets no extra animation when the bar
         * animates in or out.
         */
        class TmoContentViewCallback(val view: View) : com.google.android.material.snackbar.ContentViewCallback {
            override fun animateContentIn(delay: Int, duration: Int) {
            }

            override fun animateContentOut(delay: Int, duration: Int) {
            }
        }

        class TmoBannerTransientCallback : BaseTransientBottomBar.BaseCallback<TmoBanner>() {
            override fun onDismissed(transientBottomBar: TmoBanner?, event: Int) {
                super.onDismissed(transientBottomBar, event)
            }

            override fun onShown(transientBottomBar: TmoBanner?) {
                super.onShown(transientBottomBar)
                // Safe calls are used because the callback's banner parameter is nullable.
                transientBottomBar?.view?.sendAccessibilityFocus()
            }
        }
    }
}
