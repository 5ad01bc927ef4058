/*
 * Opens URLs in an external browser app and decides whether a URL's host falls within configured
 * domain lists. Both `open` overloads build a VIEW intent from the trimmed URL, let
 * `resolveBrowserComponent` pick one handling activity, and either start that exact component or
 * show a toast when none exists. `isUrlAllowedListed` and `shouldInjectHeadersToURL` reduce a URL
 * to its host through `getDomainName` and test it against each listed domain with
 * `isHostInDomain`. The `AuthMode` dependency is fetched from Koin on first use, so Koin must be
 * started before `shouldInjectHeadersToURL` runs.
 */
package com.valsaro.pr.mytmobile.common.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.AllowedListConfigData
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.crashlytics.NonFatalCrashlytics
import org.koin.java.KoinJavaComponent

object Browser {
    /**
     * Lazy, so the Koin lookup happens on the first `shouldInjectHeadersToURL` call rather than
     * when the object is initialized.
     */
    private val authModeLazy: Lazy<AuthMode> = KoinJavaComponent.inject(AuthMode::class.java)

    fun open(url: String) {
        // Empty input returns without analytics or a toast. A whitespace-only URL passes this
        // check and is then trimmed to an empty string.
        if (url.isEmpty()) return
        val action = Intent.ACTION_VIEW

        // The predicate drops every leading and trailing character whose code is at or below a
        // space, so control characters go too, not only whitespace.
        val trimmedUrl = url.trim { it <= ' ' }

        val context = KoinStatic.appContext
        val browserIntent = Intent(action).apply {
            // NEW_TASK is required because the application context, not an Activity, starts the
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(trimmedUrl)
        }

        val preferredBrowser = resolveBrowserComponent(browserIntent)

        if (preferredBrowser != null) {
            // The event records the untrimmed URL, and it fires only when a handling app was
            // found.
            Analytics.navigateEvent(url, context.getString(R.string.page_id_external_web), Browser::class.java)
            // An explicit component skips the system chooser, so the chosen app always handles the
            // link.
            browserIntent.setComponent(preferredBrowser)
            // A failed launch is only logged. The caller is not told, and no toast is shown.
            try {
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                val errorMessage = e.localizedMessage ?: e.toString()
                TmoLog.e(errorMessage)
            }
        } else {
            showBrowserNotFoundToast(context)
        }
    }
    /**
     * Same flow as `open(url)`, except that the caller's page id, possibly null, goes to analytics
     * instead of the external-web page id.
     */
    fun open(url: String, pageId: String?) {
        if (url.isEmpty()) return
        val action = Intent.ACTION_VIEW

        val trimmedUrl = url.trim { it <= ' ' }

        val context = KoinStatic.appContext
        val browserIntent = Intent(action).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(trimmedUrl)
        }

        val preferredBrowser = resolveBrowserComponent(browserIntent)

        if (preferredBrowser != null) {
            Analytics.navigateEvent(url, pageId, Browser::class.java)
            browserIntent.setComponent(preferredBrowser)
            try {
                context.startActivity(browserIntent)
            } catch (e: Exception) {
                val errorMessage = e.localizedMessage ?: e.toString()
                TmoLog.e(errorMessage)
            }
        } else {
            showBrowserNotFoundToast(context)
        }
    }

    /**
     * This is a substring match on the package name, and the first entry in list order wins.
     */
    private fun findPackageMatch(resolveInfoList: List<ResolveInfo>, keyword: String): ResolveInfo? {
        return resolveInfoList.firstOrNull {
            it.activityInfo?.packageName?.contains(keyword) == true
        }
    }
    private fun resolveBrowserComponent(browserIntent: Intent): ComponentName? {
        val pm = KoinStatic.appContext.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept implicit intents in the default
        // category.
        val resolveInfoList = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfoList.isNotEmpty()) {
            val defaultResolve: ResolveInfo = resolveInfoList[0]
            // A single match is used as is. With several matches, `pickPreferredBrowser` chooses
            // among them.
            val resolveInfo = if (resolveInfoList.size > 1) pickPreferredBrowser(resolveInfoList) else defaultResolve
            val preferredActivity: ActivityInfo? = resolveInfo.activityInfo
            // A result with no activityInfo yields null, and the caller then shows the not-found
            // toast.
            return if (preferredActivity != null) ComponentName(preferredActivity.packageName, preferredActivity.name) else null
        }
        return null
    }

    private fun isDomainAllowedListingDisabled(): Boolean {
        return false
    }

    /**
     * A leading dot makes the domain a suffix. For example, ".a.com" matches "x.a.com" and
     * "a.com". Without the dot, "a.com" matches "a.com" and "x.a.com" but not "ba.com". An empty
     * domain matches nothing, and the comparison is case-sensitive.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        if (domain.isEmpty()) return false
        return if (domain.startsWith(".")) {
            host.endsWith(domain) || host == domain.substring(1)
        } else {
            host == domain || host.endsWith(".$domain")
        }
    }

    /**
     * Each keyword is tried against the whole list in turn, so an earlier keyword wins even when
     * its app comes later in the list. If no keyword matches, the first entry is used.
     */
    private fun pickPreferredBrowser(resolveInfoList: List<ResolveInfo>): ResolveInfo {
        return findPackageMatch(resolveInfoList, "chrome")
            ?: findPackageMatch(resolveInfoList, "firefox")
            ?: findPackageMatch(resolveInfoList, "com.android.browser")
            ?: resolveInfoList[0]
    }

    private fun showBrowserNotFoundToast(context: Context) {
        val toast = Toast.makeText(context, R.string.web_browser_not_found, Toast.LENGTH_SHORT)
        val displayHeight = Screen.getScreenHeight(context)
        // For a height of 2000 px, offsetY = (1000 * 0.29).toInt() = 290, so the toast's y offset
        // is 1000 - 290 = 710.
        val offsetY = (displayHeight / 2.0 * 0.29).toInt()
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, displayHeight / 2 - offsetY)
        toast.show()
    }

    @VisibleForTesting
    fun getDomainName(url: String): String? {
        var mutableUrl = url
        mutableUrl = removeTmoWebScheme(mutableUrl)
        return Uri.parse(mutableUrl).host
    }
    fun isUrlAllowedListed(
        url: String,
        allowedConfig: AllowedListConfigData
    ): Boolean {

        if (isDomainAllowedListingDisabled()) return true

        // A URL with no host is recorded as a non-fatal error and rejected.
        val host = getDomainName(url) ?: run {
            NonFatalCrashlytics.recordError("Allowed listed domain was null.")
            return false
        }

        // The first matching domain accepts the URL. Each miss logs a line before the next domain
        // is tried, and an empty list rejects every URL.
        allowedConfig.web.domainAllowedList.forEach { domain ->
            if (isHostInDomain(host, domain)) {
                TmoLog.d("<TmoAppWeb>  host $host ends with $domain, url allowed")
                return true
            }
            TmoLog.d("<TmoAppWeb>  host $host does not end with $domain, url ignored")
        }
        NonFatalCrashlytics.recordError("Allowed listed domain was $host rejected.")
        return false
    }

    fun removeTmoWebScheme(url: String): String =
        if (url.startsWith("tmoapp-web")) {
            url.replace("tmoapp-web://", "")
        } else {
            url
        }

    fun shouldInjectHeadersToURL(url: String, domainHeaderEnrichmentAllowedList: List<String>): Boolean {
        // Headers are never injected for unauthenticated users, and this is checked before the URL
        // is parsed.
        if (!authModeLazy.value.isAuth()) {
            return false
        }
        val urlDomain = getDomainName(url)

        if (urlDomain.isNullOrEmpty()) {
            TmoLog.d("<TmoAppWeb>  urlDomain is empty, NOT injecting headers")
            return false
        }

        if (isDomainAllowedListingDisabled()) {
            TmoLog.d("<TmoAppWeb>  app is in debug mode, with disableDomainAllowedListing selected, injecting headers")
            return true
        }

        // A non-empty list injects headers only on a host match. An empty list falls through to
        // the final false.
        if (domainHeaderEnrichmentAllowedList.isNotEmpty()) {
            domainHeaderEnrichmentAllowedList.forEach { domain ->
                if (isHostInDomain(urlDomain, domain)) {
                    TmoLog.d("<TmoAppWeb>  host $urlDomain ends with $domain, injecting headers to avoid blank web pages")
                    return true
                }
                TmoLog.d("<TmoAppWeb>  host $urlDomain does not end with $domain, not injecting headers")
            }
            return false
        }

        // With no allowed list configured, headers are not injected for any domain
        TmoLog.d("<TmoAppWeb>  deepLinksConfiguration is NULL, NOT injecting headers")
        return false
    }
}
