/*
 * Runs a pre-authentication permission prompt and reports the outcome through a state flow that
 * starts as Pending. When the UI reports the system and dialog choices, changePermissionState
 * either asks the UI to request the system permission or does the rest in the view model scope.
 * That work saves the dialog choice to preferences, maps the pair of flags to a result, records
 * analytics page views for it and publishes the result's message as a toast state.
 * getPermissionDialogText works on its own: it builds the dialog's texts from the loaded config in
 * Spanish or English.
 */
package com.valsaro.pr.mytmobile.preauthentication.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.extensions.toHtmlText
import com.valsaro.pr.mytmobile.preauthentication.PreAuthPermissionResults
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import com.valsaro.pr.mytmobile.preferences.shared.PreAuthPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

class PreAuthPermissionViewModel(
    application: Application,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val eventBus: EventBus,
    private val preAuthStateManager: PreAuthStateManager
) : AndroidViewModel(application) {

    /**
     * Only this class writes this flow, and the UI reads it through permissionState. It keeps
     * Pending until the first call to changePermissionState sets a value.
     */
    private val mutablePermissionState = MutableStateFlow<PreAuthPermissionState>(PreAuthPermissionState.Pending)
    val permissionState: StateFlow<PreAuthPermissionState> = mutablePermissionState.asStateFlow()

    /**
     * Sends the card page reload event on the bus's default scope. Nothing in this class calls it,
     * so the caller chooses when it fires.
     */
    fun broadcastBusEvent() {
        eventBus.broadcastDefaultScope(
            BusEvent("card.event.reload_card_page")
        )
    }

    fun changePermissionState(
        sysPermissionGranted: Boolean,
        dialogPermissionGranted: Boolean
    ) {
        // Only "dialog accepted, system not granted" takes the else branch. For example, sys=false
        // and dialog=true set RequestPermission with no preference write or analytics. Sys=true
        // and dialog=true, or any case where the dialog is declined, launch the work below.
        if (sysPermissionGranted || !dialogPermissionGranted) {
            this.viewModelScope.launch {
                // The dialog choice is saved first, so it is stored before any return below and
                // whether or not a toast follows.
                PreAuthPreferences().setPreAuthLocalPermissionState(dialogPermissionGranted)

                val resultsPreAuth =
                    toPermissionResults(sysPermissionGranted, dialogPermissionGranted) ?: return@launch
                trackPermissionResults(resultsPreAuth)
                // If the result has no message, the state is left as it was and no toast is shown.
                resultsPreAuth.message()?.let {
                    mutablePermissionState.value = PreAuthPermissionState.ShowToast(it)
                }
            }
        } else {
            mutablePermissionState.value = PreAuthPermissionState.RequestPermission
        }
    }

    /**
     * This is a suspend function because it calls loadConfigUseCase. The default locale is read
     * once on each call and picks the Spanish or English variant of every field. The first four
     * texts are converted with toHtmlText, while the button labels and toast messages stay plain
     * strings.
     */
    suspend fun getPermissionDialogText(): PreAuthPermissionText {
        val locale = Locale.getDefault()
        val isSpanish = locale.isSpanish
        val config = loadConfigUseCase()

        return PreAuthPermissionText(
            (if (isSpanish) config.preAuthentication.localPermissionTitle.es else config.preAuthentication.localPermissionTitle.en).toHtmlText(),
            (if (isSpanish) config.preAuthentication.localPermissionSubTitle.es else config.preAuthentication.localPermissionSubTitle.en).toHtmlText(),
            (if (isSpanish) config.preAuthentication.localPermissionContentTitle.es else config.preAuthentication.localPermissionContentTitle.en).toHtmlText(),
            (if (isSpanish) config.preAuthentication.localPermissionContent.es else config.preAuthentication.localPermissionContent.en).toHtmlText(),
            if (isSpanish) config.preAuthentication.localPermissionTurnOnButtonText.es else config.preAuthentication.localPermissionTurnOnButtonText.en,
            if (isSpanish) config.preAuthentication.localPermissionMaybeLaterButtonText.es else config.preAuthentication.localPermissionMaybeLaterButtonText.en,
            if (isSpanish) config.preAuthentication.permissionErrorToast.es else config.preAuthentication.permissionErrorToast.en,
            if (isSpanish) config.preAuthentication.permissionSuccessToast.es else config.preAuthentication.permissionSuccessToast.en
        )
    }

    // The case of a denied system permission with a granted local one yields no result.
    private fun toPermissionResults(
        sysPermissionGranted: Boolean,
        dialogPermissionGranted: Boolean
    ): PreAuthPermissionResults? {
        // Each branch tests both flags, so the branch order does not change the result. The else
        // case is system denied with dialog granted.
        return when {
            sysPermissionGranted && !dialogPermissionGranted -> PreAuthPermissionResults.SYSTEM_GRANTED_LOCAL_DENIED

            !sysPermissionGranted && !dialogPermissionGranted -> PreAuthPermissionResults.SYSTEM_AND_LOCAL_DENIED

            sysPermissionGranted && dialogPermissionGranted -> PreAuthPermissionResults.SYSTEM_AND_LOCAL_GRANTED

            else -> null
        }
    }

    /**
     * The application context is used only to resolve the page-id string resources. Both-granted
     * and both-denied send two page views each, system first and then local. The two mixed cases
     * send one local page view tagged with PreAuthPermissionDialog instead of this class. Every
     * view carries LOCAL_NAME and the state manager's uuid.
     */
    private fun trackPermissionResults(resultsPreAuth: PreAuthPermissionResults) {
        val context = getApplication<Application>()

        when (resultsPreAuth) {
            PreAuthPermissionResults.SYSTEM_AND_LOCAL_GRANTED -> {
                Analytics.pageViewAdobe(
                    LOCAL_NAME, context.getString(R.string.page_id_pre_authentication_system_permission_granted),
                    PreAuthPermissionViewModel::class.java, preAuthStateManager.uuid
                )
                Analytics.pageViewAdobe(
                    LOCAL_NAME, context.getString(R.string.page_id_pre_authentication_local_permission_granted),
                    PreAuthPermissionViewModel::class.java, preAuthStateManager.uuid
                )
            }

            PreAuthPermissionResults.SYSTEM_AND_LOCAL_DENIED -> {
                Analytics.pageViewAdobe(
                    LOCAL_NAME, context.getString(R.string.page_id_pre_authentication_system_permission_denied),
                    PreAuthPermissionViewModel::class.java, preAuthStateManager.uuid
                )
                Analytics.pageViewAdobe(
                    LOCAL_NAME,
                    context.getString(R.string.page_id_pre_authentication_local_permission_denied),
                    PreAuthPermissionViewModel::class.java, preAuthStateManager.uuid
                )
            }

            PreAuthPermissionResults.SYSTEM_GRANTED_LOCAL_DENIED -> {
                Analytics.pageViewAdobe(
                    LOCAL_NAME, context.getString(R.string.page_id_pre_authentication_local_permission_denied),
                    PreAuthPermissionDialog::class.java, preAuthStateManager.uuid
                )
            }

            PreAuthPermissionResults.SYSTEM_DENIED_LOCAL_GRANTED -> {
                Analytics.pageViewAdobe(
                    LOCAL_NAME, context.getString(R.string.page_id_pre_authentication_local_permission_granted),
                    PreAuthPermissionDialog::class.java, preAuthStateManager.uuid
                )
            }
        }
    }

    private companion object {
        /**
         * Sent as the first argument of every page view in trackPermissionResults.
         */
        const val LOCAL_NAME = "Native"
    }
}
