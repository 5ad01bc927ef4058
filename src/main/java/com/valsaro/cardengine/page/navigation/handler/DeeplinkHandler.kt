/*
 * Base for CTA handlers: canNavigate decides whether a CTA is theirs and navigate acts on it. The
 * helpers hand a built fragment to an OnNavigateCallback or start an activity carrying the CTA.
 */
package com.valsaro.cardengine.page.navigation.handler

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.page.navigation.callback.OnNavigateCallback
import com.valsaro.cardengine.page.pages.UiTransitionUtils

abstract class DeeplinkHandler {

    abstract fun canNavigate(cta: CeCta): Boolean
    abstract fun navigate(sourceFragment: Fragment, ctaLink: CeCta, additionalParam: Any?): Boolean

    fun openFragment(
        onNavigateCallback: OnNavigateCallback,
        fragment: Fragment,
        cta: CeCta
    ): Boolean {
        // The title falls back to an empty string when the CTA has no payload; the method always
        // returns true.
        val pageTitle = if (cta.ctaPayload != null) cta.ctaPayload!!.title else ""
        onNavigateCallback.newFragmentCreatedFromCta(fragment, pageTitle)
        return true
    }
    fun startActivityForDeeplink(
        sourceActivity: Context,
        destinationActivityClass: Class<*>?,
        cta: Any?,
        key: String?) {
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance of the destination;
        // the cast throws if a non-null cta is not Parcelable.
        val intent = Intent(sourceActivity, destinationActivityClass).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(key, cta as Parcelable?)
        }
        UiTransitionUtils.startActivityWithSlideAnimation(sourceActivity, intent)
    }

}
