/*
 * Checks whether a prepared eSIM has been switched to and is usable, and moves the user to the
 * completion screen when it is. checkESIMSwitchStatus joins the cached switch info with the
 * primary line id and turns them into one Boolean through checks on the telephony service. It
 * collects the result in viewModelScope. eSimSwitchState is raised before the flow starts and
 * lowered in onCompletion, so the UI can show progress for the whole check. Any exception in the
 * chain, including the APIExceptions built by the two private helpers, goes to the full-screen
 * error page instead of navigation.
 */
package com.valsaro.giffen.ui.instruction.switch_

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.PermissionChecker
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.errors.ErrorCTA
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * navigateToCompleteAction is invoked only when the check resolves to true.
 */
class ESIMSwitchViewModel(
    private val esimRepository: EsimRepository,
    private val lineInfoRepository: LineInfoRepository,
    private val navigateToCompleteAction: () -> Unit
) : BaseViewModel() {

    data class ESimSwitchState(
        var onCheckingESIMSwitch: Boolean = true
    )

    /**
     * Compose state that is replaced with a copy on each update, so observers see a new value.
     */
    var eSimSwitchState by mutableStateOf(ESimSwitchState())

    @SuppressLint("MissingPermission")
    fun checkESIMSwitchStatus(context: Context) {
        viewModelScope.launch {
            // Set back to true on every call, so a repeated check shows progress again.
            eSimSwitchState = eSimSwitchState.copy(onCheckingESIMSwitch = true)
            // flowOf emits once, so zip stops after pairing the first cached value and the flow
            // yields at most one Triple. getPrimaryLineId is called once, while the chain is being
            // built.
            esimRepository.getCachedSwitchESimInfo()
                .zip(flowOf(lineInfoRepository.getPrimaryLineId())) { switchESimInfo, primaryLineId ->
                    Triple(
                        esimRepository.isESIMSwitched(switchESimInfo?.iccid),
                        switchESimInfo?.iccid,
                        primaryLineId
                    )
                }
                .map { (eSimSwitched, preloadedESimIccid, primaryLineId) ->
                    val hasPrimaryLineId = !primaryLineId.isNullOrBlank()
                    // A missing ICCID aborts with the default error even when the switch check
                    // itself returned false.
                    val iccId = preloadedESimIccid
                        ?: throw APIException(
                            dabError = defaultErrorForSwitchESIM()
                        )
                    if (eSimSwitched) {
                        val tMgr =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // The card lookup runs only with carrier privileges or the privileged
                        // phone-state permission; without either, the result is false and no error
                        // is raised.
                        val needCheckPermission = tMgr.hasCarrierPrivileges() ||
                                PermissionChecker.checkSelfPermission(
                                    context,
                                    "android.permission.READ_PRIVILEGED_PHONE_STATE"
                                ) == PermissionChecker.PERMISSION_GRANTED
                        if (needCheckPermission) {
                            // UICC card info can only be read from API 29 on
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Compares each card the device reports with the cached ICCID; if
                                // no card has that ICCID, the not-found error is thrown.
                                val targetUiccCard = tMgr.uiccCardsInfo.find { card ->
                                    card.iccId == iccId
                                }
                                targetUiccCard?.let {
                                    TmoLog.d("Giffen checkESIMSwitchStatus() find downloaded eSIM")
                                    // The final answer comes from the repository's lock check,
                                    // with the primary-account flag true when the line id is not
                                    // blank.
                                    esimRepository.isUiccCardUnLocked(
                                        uiccCardInfo = it,
                                        isPrimaryAccount = hasPrimaryLineId
                                    )
                                } ?: run {
                                    throwSimNotFoundError()
                                    false
                                }
                            } else {
                                // Below API 29 the cards cannot be inspected, so the switch is
                                // treated as complete.
                                TmoLog.w("Giffen checkESIMSwitchStatus() SDK <29, skip check to complete")
                                true
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
                .catch { ex ->
                    TmoLog.e("Giffen checkESIMSwitchStatus() error: $ex")
                    // catch handles only exceptions from upstream of it, not ones thrown in
                    // collect below.
                    onFullScreenErrorPage(throwable = ex)
                }
                .onCompletion {
                    // Runs on success, error or cancellation, which clears the progress flag in
                    // each case.
                    eSimSwitchState = eSimSwitchState.copy(onCheckingESIMSwitch = false)
                }
                .collect { eSimSwitched ->
                    if (eSimSwitched) {
                        navigateToCompleteAction.invoke()
                    }
                }
        }
    }

    /**
     * Always throws, so callers never get its Unit return; the error offers a dial action.
     */
    private fun throwSimNotFoundError() {
        TmoLog.w("Giffen errorForSIMNotFound() downloaded esim iccid can't find")
        throw APIException(
            dabError = DabError(
                code = "0",
                title = "Your eSIM install failed",
                displayMessage = "Your eSIM install failed",
                message = "Please contact us or visit us at a Northwind store.",
                cta = listOf(
                    ErrorCTA(
                        title = "Contact us",
                        action = "dial:18005550100"
                    )
                )
            )
        )
    }

    /**
     * Used when no ICCID is cached; unlike the not-found error, it carries no call-to-action.
     */
    private fun defaultErrorForSwitchESIM(): DabError = DabError(
        code = "0",
        title = "Your eSIM install failed",
        displayMessage = "Your eSIM install failed",
        message = "you can try to install again or visit us at a Northwind store."
    )
}
