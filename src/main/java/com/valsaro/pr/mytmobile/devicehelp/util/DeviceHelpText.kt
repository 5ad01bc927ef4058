/*
 * Resolves display text for the device help screens by treating each key string as the name of a
 * string resource in the app package. Keyed getters and computed properties all go through
 * getTextOrDefault, which falls back to a fixed default resource when the lookup fails or gives an
 * empty string. getTextForKey instead returns an empty string on a miss, and getSpannedForKey
 * turns non-empty text into HTML-styled text or null. Every property is recomputed on each read,
 * so no text is cached.
 */
package com.valsaro.pr.mytmobile.devicehelp.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned

import androidx.annotation.VisibleForTesting

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.extensions.toHtmlText

/**
 * The context is used both for resource-name lookups and for reading the default strings.
 */
class DeviceHelpText(appContext: Context) {
    private val context = appContext

    // Default resources for view text
    private val contactUsTitleResId = R.string.device_help_contact_us_title_default
    private val needMoreHelpResId = R.string.device_help_need_more_help_default
    private val contactUsCtaTitleResId = R.string.device_help_contact_us_default
    private val callUsResId = R.string.device_help_call_us_default
    private val contactUsBodyResId = R.string.device_help_contact_us_body_default
    private val didItWorkResId = R.string.device_help_did_it_work_default
    private val additionalSolutionsResId = R.string.device_help_here_are_solutions_default
    private val noInternetTitleResId = R.string.device_help_issue_nointernet_fixing_title
    private val progressMessageResId = R.string.device_help_in_progress_default
    private val doneResId = R.string.device_help_done_default


    companion object {
        // These keys are looked up as string resource names
        @VisibleForTesting
        object Key {
            /**
             * Each value is passed to getIdentifier as a resource name by the properties below,
             * while the keyed methods take names from their callers.
             */
            const val CONTACT_US_TITLE = "devicehelp.contact_us.title"
            const val CONTACT_US_CTA_TITLE = "devicehelp.contact_us.cta.title"
            const val CONTACT_US_HEADER = "devicehelp.contact_us.header"
            const val CONTACT_US_BODY = "devicehelp.contact_us.body"
            const val SOLUTION_DID_IT_WORK = "devicehelp.solution.did_it_work"
            const val CONTACT_US_SOLUTION = "devicehelp.solution.contact_us"
        }
    }


    // get accessors for the parameters
    val CONTACT_US_TITLE: Int get() = contactUsTitleResId
    val CONTACT_US_CTA_TITLE: Int get() = contactUsCtaTitleResId
    /**
     * The header default is the call-us resource, not a separate header string.
     */
    val CONTACT_US_HEADER: Int get() = callUsResId
    val CONTACT_US_BODY: Int get()  = contactUsBodyResId
    val SOLUTION_DID_IT_WORK: Int get() = didItWorkResId
    val SOLUTION_ADDITIONAL_SOLUTIONS: Int get() = additionalSolutionsResId
    /**
     * The contact-us solution falls back to the need-more-help text.
     */
    val CONTACT_US_SOLUTION: Int get() = needMoreHelpResId
    val NO_INTERNET_TITLE: Int get() = noInternetTitleResId
    val PROGRESS_MESSAGE: Int get() = progressMessageResId
    val DONE_DEFAULT: Int get() = doneResId

    // get Strings for the parameters
    fun getDoneButtonTitle(key: String): String = getTextOrDefault(key, DONE_DEFAULT)
    fun getProgressMessage(key: String): String = getTextOrDefault(key, PROGRESS_MESSAGE)
    fun getNoInternetTitle(key: String): String = getTextOrDefault(key, NO_INTERNET_TITLE)
    fun getSolutionAdditionalSolutions(key: String): String = getTextOrDefault(key, SOLUTION_ADDITIONAL_SOLUTIONS)
    val solutionDidItWork: String get() = getTextOrDefault(Key.SOLUTION_DID_IT_WORK, SOLUTION_DID_IT_WORK)

    val contactUsTitle: String get() = getTextOrDefault(Key.CONTACT_US_TITLE, CONTACT_US_TITLE)
    val contactUsCtaTitle: String get() = getTextOrDefault(Key.CONTACT_US_CTA_TITLE, CONTACT_US_CTA_TITLE)
    val contactUsHeader: String get() = getTextOrDefault(Key.CONTACT_US_HEADER, CONTACT_US_HEADER)
    val contactUsBody: String get() = getTextOrDefault(Key.CONTACT_US_BODY, CONTACT_US_BODY)
    val contactUsSolution: String get() = getTextOrDefault(Key.CONTACT_US_SOLUTION, CONTACT_US_SOLUTION)

    // Looks up the string resource whose name is the key; null if it cannot be read
    private fun getLocalizedString(key: String): String? {
        return try {
            // getIdentifier returns 0 when no string has that name, and getString(0) then throws
            // Resources.NotFoundException, which the catch turns into null.
            context.getString(context.resources.getIdentifier(key, "string", context.packageName))
        } catch (e: Throwable) {
            TmoLog.e("<DeviceHelp> Error while retrieving String from device_help for Key: $key")
            null
        }
    }

    /**
     * Passing "" to ifEmpty leaves empty text unchanged, so only a failed lookup is replaced, and
     * it becomes the empty string.
     */
    private fun getTextOrEmpty(cfgKey: String): String =
        getLocalizedString(cfgKey)?.ifEmpty { "" } ?: ""

    /**
     * For example, with Key.CONTACT_US_BODY, a missing resource gives null and an existing but
     * empty one gives ""; both return the text of contactUsBodyResId.
     */
    private fun getTextOrDefault(cfgKey: String, resIdDefault: Int): String =
        getLocalizedString(cfgKey)?.ifEmpty { context.getString(resIdDefault) }
            ?: context.getString(resIdDefault)

    /**
     * An empty result is logged as a warning but still returned, so callers must handle empty
     * text.
     */
    fun getTextForKey(key: String) = getTextOrEmpty(key)
        .also { localText -> if (localText.isEmpty()) TmoLog.w("<DeviceHelp> No device help text for key: $key") }

    @SuppressLint("NewApi")
    fun getSpannedForKey(key: String): Spanned? {
        val text = getTextForKey(key)
        // Empty text yields null rather than parsing an empty string.
        return if (text.isNotEmpty()) text.toHtmlText() else null
    }
}
