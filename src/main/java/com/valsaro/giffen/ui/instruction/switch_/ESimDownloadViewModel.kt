/*
 * Drives the eSIM switch step. It loads switch content, reserves an eSIM, and then either checks
 * that eSIM's ICCID status or hands its matching ID and SM-DP address to the installer. Both flows
 * run in viewModelScope and flag progress while they run: loading for the check, oneSIMDownloading
 * for the download. Caught errors go to the full-screen error page, and a result triggers
 * navigateToNextAction. Installer progress arrives separately through installCallBack, which
 * publishes to installState for observers.
 */
package com.valsaro.giffen.ui.instruction.switch_

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.JacocoExclusionGenerated
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class ESimDownloadViewModel(
    internal val esimRepository: EsimRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val aemRepository: AEMRepository,
    internal val navigateToNextAction: () -> Unit
) : BaseViewModel() {
    /**
     * Holds the downloading flag; read and replaced only through getESIMState and setESIMState.
     */
    private val esimState = mutableStateOf(ESIMState())

    /**
     * Stays null until the installer reports; exposed read-only as installState.
     */
    private val installCallBackState = MutableStateFlow<ESimInstallCallBack?>(null)
    val installState: StateFlow<ESimInstallCallBack?> = installCallBackState

    /**
     * Handed to installESim by downloadESIM; each callback overwrites the previous value, so only
     * the latest outcome is visible.
     */
    internal val installCallBack = object : InstallCallBack {
        override fun onFailure(error: InstallError) {
            TmoLog.e("Giffen downloadESIM() onFailure error:${error.name}")
            installCallBackState.value =
                ESimInstallCallBack.Failure(error = error.name)
        }

        override fun onResolvableErrors() {
            TmoLog.i("Giffen downloadESIM() onResolvableErrors...")
            installCallBackState.value = ESimInstallCallBack.Resolving
        }

        override fun onStartInstalling() {
            TmoLog.d("Giffen downloadESIM() success")
            installCallBackState.value = ESimInstallCallBack.Success
        }
    }

    /**
     * Incremented on each failed download flow and never reset here.
     */
    @VisibleForTesting
    var installESimFailTimes = 0

    /**
     * Counts failed status checks; set back to zero once an ICCID status response arrives.
     */
    @VisibleForTesting
    var retryCount = 0

    @JacocoExclusionGenerated
    fun checkESIMDownloadStatus() {
        viewModelScope.launch(Dispatchers.Main) {
            onLoading(true)
            // Each step feeds the next: content, then the reservation, then the status of the
            // reserved ICCID. Zipping with flowOf pairs the single value with only the first
            // emission of the other flow.
            aemRepository.getSwitchContent().fetchDabResData()
                .flatMapConcat { content ->
                    flowOf(content).zip(esimRepository.reserveSwitchESim().fetchDabResData()) { content, reserveeSimResponse ->
                        TmoLog.d("Giffen checkESIMDownloadStatus() iccid:${reserveeSimResponse.iccid}")
                        content to reserveeSimResponse
                    }
                }
                .flatMapConcat { (content, reserveeESimResonse) ->
                    flowOf(content.errorPage).zip(
                        esimRepository.getICCIDStatus(reserveeESimResonse.iccid).fetchDabResData()
                    ) { errorPages, iccidStatusResponse ->
                        errorPages to iccidStatusResponse
                    }
                }
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    TmoLog.e("Giffen checkESIMDownloadStatus() error:${e.message}")
                    retryCount++
                    onFullScreenErrorPage(throwable = e)
                }
                .map { (_, iccidStatusResponse) -> iccidStatusResponse }
                .map { iccidStatusResponse ->
                    retryCount = 0
                    iccidStatusResponse
                }
                .onCompletion { onLoading(false) }
                .flowOn(Dispatchers.Main)
                .collect { navigateToNextAction() }
        }
    }


    fun downloadESIM(activity: AppCompatActivity) {
        viewModelScope.launch {
            // Set before any request so the UI shows progress for the whole chain.
            setESIMState(getESIMState().copy(oneSIMDownloading = true))
            // firstOrNull stops after the first installESim result, and result is null when an
            // error was caught, so no navigation follows.
            val result = aemRepository.getSwitchContent().fetchDabResData()
                .flatMapConcat { esimRepository.reserveSwitchESim().fetchDabResData() }
                .transform { reserveeSimResponse ->
                    emit(esimRepository.installESim(activity, reserveeSimResponse.matchingId, reserveeSimResponse.smdpAddress, true, installCallBack))
                }
                .catch { e ->
                    TmoLog.e("Giffen downloadESIM() error:${e.message}")
                    installESimFailTimes++
                    onFullScreenErrorPage(throwable = e)
                }
                .onCompletion {
                    // onCompletion runs on success, error or the cancellation caused by
                    // firstOrNull, so the flag is always cleared.
                    setESIMState(getESIMState().copy(oneSIMDownloading = false))
                }.firstOrNull()

            if (result != null) {
                TmoLog.d("Giffen downloadESIM() installResult: $result")
                navigateToNextAction()
            }
        }
    }

    /**
     * The three outcomes installCallBack can publish to installState.
     */
    sealed class ESimInstallCallBack {
        class Failure(val error: String) : ESimInstallCallBack()
        object Success : ESimInstallCallBack()
        object Resolving : ESimInstallCallBack()
    }

    data class ESIMState(
        var oneSIMDownloading: Boolean = false
    )

    fun getESIMState(): ESIMState = esimState.value
    fun setESIMState(state: ESIMState) {
        esimState.value = state
    }

    companion object
}
