/*
 * Dialog that asks the user about the pre-authentication permission, with all texts taken from
 * PreAuthenticationConfig. The two buttons both go through handlePermissionResult, which records
 * or requests the permission, shows a toast and dismisses. Every dismissal broadcasts a card-page
 * reload event on the event bus. The branch taken depends on the boolean argument passed to
 * newInstance.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.permissions.util.PermissionsHelper
import com.valsaro.pr.mytmobile.preauthentication.config.PreAuthenticationConfig
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences
import com.valsaro.pr.mytmobile.utils.Commons

class PreAuthPermissionDialog : DialogFragment() {

    companion object {

        private const val IS_LOCAL_PERMISSION = "IS_LOCAL_PERMISSION"

        /**
         * @param isLocalPermission True if this dialog is for the local permission
         */
        @JvmStatic
        fun newInstance(isLocalPermission: Boolean): PreAuthPermissionDialog {
            // Stores the flag in the fragment arguments, so it is still there when the fragment is
            // recreated.
            val args = Bundle().apply {
                putBoolean(IS_LOCAL_PERMISSION, isLocalPermission)
            }
            return PreAuthPermissionDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.preauth_local_permission_dialog, container, false)
    }


    /**
     * Runs on every dismissal, including the dismiss that each button triggers, so the card page
     * reloads whichever choice was made.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Instances.eventBus().broadcast(BusEvent("card.event.reload_card_page"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * Title, subtitle and content are parsed as HTML; the button labels are set as plain text.
     */
    fun bindViews(view: View) {
        view.findViewById<TextView>(R.id.pre_auth_permission_title).text =
                Commons.getHtmlText(PreAuthenticationConfig.getLocalPermissionTitle(view.context))
        view.findViewById<TextView>(R.id.pre_auth_permission_subtitle).text =
                Commons.getHtmlText(PreAuthenticationConfig.getLocalPermissionSubTitle(view.context))
        view.findViewById<TextView>(R.id.pre_auth_permission_content_title).text =
                Commons.getHtmlText(PreAuthenticationConfig.getLocalPermissionContentTitle(view.context))

        view.findViewById<TextView>(R.id.pre_auth_permission_content).text =
                Commons.getHtmlText(PreAuthenticationConfig.getLocalPermissionContent(view.context))

        view.findViewById<TextView>(R.id.pre_auth_turn_on_button).apply {
            text = PreAuthenticationConfig.getLocalPermissionTurnOnButtonText(view.context)
            setOnClickListener {
                handlePermissionResult(true, PreAuthenticationConfig.getPermissionSuccessToast(view.context))
            }
        }

        view.findViewById<TextView>(R.id.pre_auth_maybe_later_button).apply {
            text = PreAuthenticationConfig.getLocalPermissionMaybeLaterButtonText(view.context)
            setOnClickListener {
                handlePermissionResult(false, PreAuthenticationConfig.getPermissionErrorToast(view.context))
            }
        }
    }

    /**
     * With newInstance(false), or with no arguments, isLocalPermission is true. Then a true result
     * only requests the OS outgoing-call permission and saves nothing here. A false result saves
     * false, shows the toast and reports the denied state. With newInstance(true), the else branch
     * runs: it saves the result, shows the toast, and logs a granted or denied page view under the
     * controller's analytics UUID.
     */
    fun handlePermissionResult(result: Boolean, toastMessage: String?) {
        // The application context is used for the string lookups and the state report, rather than
        // the fragment's activity.
        val context = TMobileApplication.tmoapp

        // true when the arguments are missing or the dialog is not for the local permission
        val isLocalPermission = arguments?.getBoolean(IS_LOCAL_PERMISSION) != true

        if (isLocalPermission) {
            if (result) {
                PermissionsHelper.requestProcessOutgoingCallPermission(activity)
            } else {
                PreAuthPreferences().apply { setPreAuthLocalPermissionState(result) }
                Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()
                PreAuthenticationController.reportPermissionState(context, false)
            }
        } else {
            PreAuthPreferences().apply { setPreAuthLocalPermissionState(result) }

            Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show()

            val adobeTag = if (result) {
                context.getString(R.string.page_id_pre_authentication_local_permission_granted)
            } else {
                context.getString(R.string.page_id_pre_authentication_local_permission_denied)
            }

            Analytics.pageViewAdobe(
                    "Native",
                    adobeTag,
                    PreAuthPermissionDialog::class.java,
                    PreAuthenticationController.getPreAuthAnalyticsUuid())
        }

        // Reached on every path, so each button press closes the dialog and fires the reload
        // broadcast in onDismiss.
        this.dismiss()
    }
}
