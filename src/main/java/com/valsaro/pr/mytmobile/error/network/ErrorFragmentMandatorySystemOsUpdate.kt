/*
 * Error page telling the user the system software must be updated. The only visible button opens
 * the system update settings, back exits the application, and the result from settings is only
 * logged.
 */
package com.valsaro.pr.mytmobile.error.network

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication

class ErrorFragmentMandatorySystemOsUpdate : TMobileErrorFragment() {

    internal override fun getErrorType() = "mandatory_system_os_update"

    internal override fun shouldPullToRefresh() = false

    /**
     * The primary button is hidden, so its text and tap handler do nothing.
     */
    internal override fun shouldShowPrimaryButton() = false

    internal override fun textForPrimaryButton() = ""
    internal override fun onTapButtonPrimary() {
    }

    internal override fun shouldShowSecondaryButton() = true

    internal override fun textForSecondaryButton() = getString(R.string.mandatory_system_os_error_cta)
    internal override fun onTapButtonSecondary() {

        // Goes through the launcher, so the return from settings reaches the result callback
        // below.
        systemUpdateLauncher.launch(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS))

    }

    override fun getIconResourceId() = R.drawable.ic_error_triangle_magenta

    internal override fun textForHeadline() = getString(R.string.mandatory_system_os_error_title)

    internal override fun textForBody(): Spannable = SpannableString(getString(R.string.mandatory_system_os_error_description))

    internal override fun infoImageContentDescription() = getString(R.string.attention_icon_content_description)

    override val pageId: String get() = getString(R.string.page_id_error_mandatory_system_os_update)

    override fun onBackPressed(): Boolean {
        // Exits the application and returns true, so the activity does not also run default back
        // handling.
        TMobileApplication.die()

        return true
    }

    override fun onPullToRefresh() {
    }

    /**
     * Registered in the field initializer, during construction, which meets the rule that result
     * callbacks be registered before the fragment starts. The callback only logs whether settings
     * returned RESULT_OK.
     */
    private val systemUpdateLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            TmoLog.d("<SystemOsInstall> Installed.")
        } else {
            TmoLog.d("<SystemOsInstall> Not Installed.")
        }
    }
}
