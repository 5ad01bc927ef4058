/*
 * Runs the eSIM steps of the network pass screen: each entry point reads the network pass content
 * and the trial order id, reserves an eSIM for that order, and ends by calling
 * navigateToNextAction. checkESIMDownloadStatus then looks up the reserved ICCID's status, while
 * downloadESIM hands the reservation to the SDK installer. SDK progress comes back through
 * installCallBack into installState. eSIMState drives the downloading indicator, and each flow
 * runs in its own viewModelScope coroutine.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.zip

@OptIn(ExperimentalCoroutinesApi::class)
class ESimDownloadViewModel(
    internal val esimRepository: EsimRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val aemRepository: AEMRepository,
    internal val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    internal val navigateToNextAction: () -> Unit
) : BaseViewModel("eSim Downloading") {

    companion object {}

    data class ESIMState(
        var oneSIMDownloading: Boolean = false
    )

    /**
     * Backed by Compose snapshot state, so only a reassignment notifies readers; that is why
     * updates go through copy rather than mutating oneSIMDownloading in place.
     */
    var eSIMState: ESIMState by mutableStateOf(ESIMState())

    @VisibleForTesting
    var installESimFailTimes = 0

    @VisibleForTesting
    var retryCount = 0

    private val mutableInstallState: MutableStateFlow<ESimInstallCallBack?> =
        MutableStateFlow(null)
    /**
     * Read-only view, so only installCallBack can change the install state.
     */
    internal val installState: StateFlow<ESimInstallCallBack?> = mutableInstallState

    // Publishes the SDK's install progress to installState
    internal val installCallBack: InstallCallBack = object : InstallCallBack {
        override fun onStartInstalling() {
            TmoLog.d("Giffen downloadESIM() success")
            mutableInstallState.value = ESimInstallCallBack.Success
        }

        override fun onResolvableErrors() {
            TmoLog.i("Giffen downloadESIM() onResolvableErrors...")
            mutableInstallState.value = ESimInstallCallBack.Resolving
        }

        override fun onFailure(error: InstallError) {
            TmoLog.e("Giffen downloadESIM() onFailure error:${error.name}")
            mutableInstallState.value =
                ESimInstallCallBack.Failure(error.name)
        }
    }

    /**
     * Each member matches one InstallCallBack method; Failure keeps the InstallError name as a
     * string.
     */
    internal sealed class ESimInstallCallBack {
        object Resolving : ESimInstallCallBack()
        class Failure(val error: String) : ESimInstallCallBack()
        object Success : ESimInstallCallBack()
    }

    @JacocoExclusionGenerated
    fun checkESIMDownloadStatus() {
        // Runs on Main so the loading and navigation calls happen on the UI thread; the network
        // steps are moved to IO by the first flowOn.
        viewModelScope.launch(Dispatchers.Main) {
            onLoading(true)
            // zip pairs items by position, so with the single-value order id flow at most one
            // content/order pair is produced; a null order id is passed to reserveNpESim as an
            // empty string.
            aemRepository.getNetworkPassContent().fetchDabResData().zip(
                flowOf(prospectFactRepository.getTrialOrderId())
            ) { aemRes, orderIdRes ->
                flowOf(aemRes.eSimErrors)
                    .zip(
                        esimRepository.reserveNpESim(orderIdRes ?: "", true).fetchDabResData()
                    ) { errors, reserveNetPassESimResponse ->
                        TmoLog.d("Giffen checkESIMDownloadStatus() iccid:${reserveNetPassESimResponse.iccid}")
                        errors to reserveNetPassESimResponse
                    }
            }.flattenConcat().flatMapConcat {
                val errors = it.first
                val response = it.second
                flowOf(errors).zip(
                    esimRepository.getICCIDStatus(response.iccid).fetchDabResData()
                ) { eSimErrors, iccidStatusResponse ->
                    eSimErrors to iccidStatusResponse
                }
            }.flowOn(Dispatchers.IO).catch {
                // The error is only logged, so the flow ends without items: collect never runs and
                // there is no navigation.
                TmoLog.e("Giffen checkESIMDownloadStatus() error: ${it.message}.")
            }.map {
                // The errors half of the pair is dropped here; only the ICCID status goes on.
                it.second
            }.map { result ->
                TmoLog.d("Giffen checkESIMDownloadStatus() result: $result")
                onLoading(false)
                result
            }.onCompletion {
                // Clears loading on every ending, including the error path where the map above
                // never ran.
                onLoading(false)
            }.flowOn(Dispatchers.Main).collect {
                // Called once for each status item, which with the single-pair zip is at most
                // once.
                navigateToNextAction.invoke()
            }
        }
    }

    fun downloadESIM(activity: AppCompatActivity) {
        viewModelScope.launch {
            // Set before any network call so the UI shows the download in progress at once.
            eSIMState = eSIMState.copy(oneSIMDownloading = true)
            val esimError = aemRepository.getNetworkPassContent().fetchDabResData()
            val orderId = flowOf(prospectFactRepository.getTrialOrderId())
            // The content value is ignored; it only has to emit for the reservation to start.
            val result = esimError.zip(orderId) { _, orderIdRes ->
                esimRepository.reserveNpESim(orderIdRes ?: "", true).fetchDabResData()
            }.flattenConcat().transform { reserveESimResponse ->
                esimRepository.installESim(activity, reserveESimResponse.matchingId, reserveESimResponse.smdpAddress, true, installCallBack)
                // The iccid is emitted after installESim is called with the callback; SDK results
                // arrive separately through installState.
                emit(reserveESimResponse.iccid)
            }.catch {
                TmoLog.e("Giffen downloadESIM() error: ${it.message}")
                // The flow ends empty, so firstOrNull returns null and navigation is skipped; the
                // error page is shown instead.
                installESimFailTimes += 1
                onFullScreenErrorPage(throwable = it)
            }.onCompletion {
                // Clears the flag on success and on error, and also when firstOrNull cancels the
                // flow after its first item.
                eSIMState = eSIMState.copy(oneSIMDownloading = false)
            }.firstOrNull()
            if (result != null) {
                TmoLog.d("Giffen downloadESIM() installResult: $result")
                navigateToNextAction.invoke()
            }
        }
    }

}
