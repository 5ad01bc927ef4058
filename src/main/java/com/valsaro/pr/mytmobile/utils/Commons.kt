/*
 * Collects stateless UI and system helpers: HTML parsing into styled text, non-cancelable
 * single-button error dialogs that report each shown alert to analytics, package-manager checks
 * for intent resolution and installed packages, and a URL filter. Each function takes its Context
 * per call and does nothing, or returns false, when that Context is null.
 */
package com.valsaro.pr.mytmobile.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.appcompat.app.AlertDialog
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics

@Suppress("UNUSED_PARAMETER")
object Commons {
    /**
     * Parses an HTML snippet into styled text for a TextView.
     */
    @JvmStatic
    fun getHtmlText(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * Shows the default error title and message with an OK button that only dismisses. Analytics
     * is recorded with the resolved strings right after show(), so nothing is logged when the
     * context is null.
     */
    @JvmStatic
    fun showAlertOkDialog(context: Context?) {
        if (context == null) return
        AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_message)
                .setPositiveButton(R.string.ok) { dialog, id -> dialog.dismiss() }
                .setCancelable(false)
                .create().apply {
                    show()
                    Analytics.alertView(context.getString(R.string.error_title), context.getString(R.string.error_message), Commons::class.java)
                }
    }

    /**
     * Same dialog with caller-supplied title and message resource ids. The caller's listener
     * handles the OK click instead of a plain dismiss.
     */
    @JvmStatic
    fun showAlertOkDialog(
            context: Context?,
            @StringRes title: Int,
            @StringRes message: Int,
            listener: DialogInterface.OnClickListener
    ) {
        if (context == null) return
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), listener)
                .setCancelable(false)
                .create().apply {
                    show()
                    Analytics.alertView(context.getString(title), context.getString(message), Commons::class.java)
                }
    }

    /**
     * Variant with an already-resolved title, which goes to analytics unchanged while only the
     * message id is resolved.
     */
    @JvmStatic
    fun showAlertOkDialog(
            context: Context?,
            title: String,
            @StringRes message: Int,
            listener: DialogInterface.OnClickListener
    ) {
        if (context == null) return
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), listener)
                .setCancelable(false)
                .create().apply {
                    show()
                    Analytics.alertView(title, context.getString(message), Commons::class.java)
                }
    }

    /**
     * Returns true only when the intent resolves to an activity whose class name equals
     * componentName exactly. A null context, no resolving activity, or a different class all give
     * false, and the same comparison is logged first.
     */
    @JvmStatic
    fun canResolveIntent(context: Context?, intent: Intent, componentName: String): Boolean {
        var result = false
        context?.run {
            val resolveActivity = intent.resolveActivity(this.packageManager)
            TmoLog.d("Commons", "canResolveIntent - intent action was resolved? ${resolveActivity != null && resolveActivity.className == componentName}")
            result = (resolveActivity != null
                    && resolveActivity.className == componentName)
        }

        return result
    }

    /**
     * A successful getApplicationInfo lookup counts as installed. NameNotFoundException is caught
     * and logged, leaving false, and a null context also gives false.
     */
    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        var isInstalled = false

        context?.run {
            try {
                this.packageManager.getApplicationInfo(packageName, 0)
                isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                TmoLog.d("Commons", "isAppInstalled - app info for package $packageName not found")
            }
        }

        return isInstalled
    }

    /**
     * Returns false only when the host is one of the six listed hosts and the path contains either
     * listed segment. Every other URL returns true, including one with a null host or path. For
     * example, a listed host with path /account/profile/carrier_id/edit gives false, while the
     * same path on an unlisted host gives true.
     */
    fun isWebAuthSupportedUrl(url: String): Boolean {
        return if (((Uri.parse(url).host == "www.carrier.example")
                        || (Uri.parse(url).host == "es.carrier.example")
                        || (Uri.parse(url).host == "account.carrier.example")
                        || (Uri.parse(url).host == "es.account.carrier.example")
                        || (Uri.parse(url).host == "my.carrier.example")
                        || (Uri.parse(url).host == "es.my.carrier.example"))
                && (Uri.parse(url).path?.contains("account/profile/carrier_id") == true
                        || Uri.parse(url).path?.contains("profile/app/security-dashboard") == true
                        )
        ) {
            false
        } else {
            true
        }
    }
}
