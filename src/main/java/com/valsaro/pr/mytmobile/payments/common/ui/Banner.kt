/*
 * Drives a banner layout that already sits inside a container view. The constructor styles it as
 * error or warning. display fills in the message, shows the container and announces the text for
 * accessibility. update restyles the banner with a new message. Error banners hide the dismiss
 * control. Warning banners show it, and a click on it tags its analytics page id, hides the
 * container, then calls the caller's listener.
 */
package com.valsaro.pr.mytmobile.payments.common.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsIcon
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show

/**
 * Simple UI component that is a dynamic banner view
 */
class Banner(type: BannerType, private val container: View, private var message: String, private val pageId: String, onDismissClick: View.OnClickListener? = null) {

    init {
        configureType(type, onDismissClick)
    }

    private fun configureType(type: BannerType, onDismissClick: View.OnClickListener?) {
        val icon = container.findViewById<View>(R.id.banner_icon) as ImageView
        // Any type other than ERROR (that is, WARNING) takes the dismissible branch.
        if (type == BannerType.ERROR) {
            val dismiss = container.findViewById<View>(R.id.banner_dismiss)
            dismiss.remove()
            icon.setImageResource(R.drawable.ic_icon_error_red_white)
            icon.contentDescription = container.context.getString(R.string.content_description_icon_error)
        } else {
            val dismiss = container.findViewById<View>(R.id.banner_dismiss)
            dismiss.show()
            icon.setImageResource(R.drawable.ic_banner_warning)
            icon.contentDescription = container.context.getString(R.string.content_description_icon_warning)
            // This listener is rebound on each configureType call, so update replaces the earlier
            // dismiss callback.
            container.findViewById<View>(R.id.banner_dismiss).setOnClickListener { view ->
                onDismissClicked(this, onDismissClick, view)
            }
        }
    }

    private fun onDismissClicked(banner: Banner, listener: View.OnClickListener?, view: View?) {
        (view as AnalyticsIcon).analyticAttrs?.pageId = banner.pageId
        banner.dismiss()
        listener?.onClick(view)
    }

    fun dismiss() {
        container.remove()
    }

    fun display() {
        val messageView = container.findViewById<View>(R.id.banner_message) as TextView
        messageView.text = message
        container.show()
        container.announceForAccessibility(message)
    }

    fun update(type: BannerType, message: String, onDismissClick: View.OnClickListener?) {
        // The message is stored but not redrawn here, so display must be called again for the new
        // text to appear.
        this.message = message
        configureType(type, onDismissClick)
    }
}
