/*
 * Base type for deeplink handlers: each subclass decides in navigate whether it handled a CTA, and
 * this class supplies shared helpers to shorten in-app URLs, pass fragments or bundles to
 * navigation callbacks, and discover the keys a handler answers to by reflection.
 */
package com.valsaro.pr.mytmobile.deeplink.handler

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import com.valsaro.pr.mytmobile.home.OnNavigateCallback

abstract class DeeplinkHandler {

    abstract fun navigate(
        sourceActivity: Activity,
        cta: CeCta,
        additionalParam: Any?
    ): Boolean

    /**
     * Returns the last path segment for in-app links, otherwise the url unchanged.
     */
    fun getCtaUrl(url: String): String? {
        return if (url.contains("www.carrier.example/mobileapp") ||
            url.contains("www.my.carrier.example/mobileapp") ||
            url.contains("es.carrier.example/mobileapp")
        ) {
            Uri.parse(url).lastPathSegment
        } else {
            url
        }
    }

    fun openFragment(onNavigateCallback: OnNavigateCallback, fragment: Fragment, cta: CeCta) {
        // A CTA with no payload or title gives an empty title instead of null.
        val title: String = cta.ctaPayload?.title ?: ""
        onNavigateCallback.newFragmentCreatedFromCta(fragment, title)
    }

    fun openFragmentUsingDeeplink(navigateToFragmentCallback: NavigateToFragmentCallback, bundle: Bundle) {
        navigateToFragmentCallback.launchFragment(bundle)
    }

    /**
     * Collects the values of the handler's declared String fields as its navigation keys.
     *
     * @return navigation keys
     */
    fun getNavigationKeys(): List<String> {
        val keys = mutableListOf<String>()
        val handlerFields = this::class.java.declaredFields
        for (field in handlerFields) {
            try {
                // True for String fields, and also for Object or CharSequence fields, whose values
                // may then fail the cast.
                if (field.type.isAssignableFrom(String::class.java)) {
                    // The null receiver reads static fields; access and cast failures are logged
                    // and that field is skipped, so the other keys are still collected.
                    keys.add(field[null] as String)
                }
            } catch (e: IllegalAccessException) {
                TmoLog.e("<Deeplink> Exception while reading DeeplinkHandler field: $field")
            } catch (e: ClassCastException) {
                TmoLog.e("<Deeplink> ClassCastException while reading DeeplinkHandler field: $field")
            }
        }
        return keys
    }
}
