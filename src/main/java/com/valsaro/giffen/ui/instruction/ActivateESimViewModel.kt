package com.valsaro.giffen.ui.instruction

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.switch.AccountSetupAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.extension.fetchDabResDataButError
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ActivateESimViewModel(
    private val json: Json,
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    private val lineInfoRepository: LineInfoRepository,
    internal val analyticsESIMInstructionUseCase: AnalyticsESIMInstructionUseCase,
    internal val navigateToPixelDownload: () -> Unit,
    internal val navigateToSamsungDownload: () -> Unit
) : BaseViewModel() {

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * Fields are var, but changes reach the UI only when a new instance is passed to update.
     */
    data class ActivateESimState(
        var aemContent: AccountSetupAEMContent? = null,
        var errorPageAEMContent: List<ErrorPage>? = null
    )

    //For unit test
    @VisibleForTesting
    var onActivateESimCallTimes = 0

    private val viewStateHolder = mutableStateOf(ActivateESimState())
    val viewState: ActivateESimState
        get() = viewStateHolder.value

    /**
     * AEM content loads here because the device list it holds is needed by onActivateLineAction.
     */
    init {
        loadAEM()
        analyticsESIMInstructionUseCase.analyticsActivateESimScreen()
    }

    fun loadAEM() {
        // Runs on Main so the Compose state write in update happens on the UI thread.
        viewModelScope.launch(Dispatchers.Main) {
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch {
                    TmoLog.e("Giffen loadAEM() error: $it")
                    onFullScreenErrorPage(throwable = it)
                }
                .onStart { onLoading(true) }
                .onCompletion { onLoading(false) }
                .collect {
                    val aemContent = it.accountSetupPage
                    val errorPageAEMContent = it.errorPage
                    TmoLog.d("Fetch aemContent: $aemContent, errorPageAEMContent: $errorPageAEMContent")
                    // copy keeps the other state fields; both AEM parts are replaced, even when
                    // null.
                    update(
                        viewState.copy(
                            aemContent = it.accountSetupPage,
                            errorPageAEMContent = it.errorPage
                        )
                    )
                }
        }
    }

    fun update(state: ActivateESimState) {
        this.viewStateHolder.value = state
    }

    fun onActivateLineAction() {
        viewModelScope.launch {
            onLoading(true)
            // Each pass starts a fresh request chain, and nothing here leaves the loop after a
            // success or an error page, so up to MAX_RETRY_COUNT requests can run one after
            // another.
            for (retry in 0 until MAX_RETRY_COUNT) {
                lineInfoRepository.getOrderStatusRequest()
                    .zip(
                        flowOf(prospectFactRepository.getOrderId())
                    ) { orderStatusRequest, orderId -> orderStatusRequest to orderId }
                    .flatMapConcat { (orderStatusRequest, orderId) ->
                        dabRepository.getOrderStatus(
                            json.encodeToString(orderStatusRequest),
                            orderId
                        ).fetchDabResDataButError<GetLineActivationStatusResponse>()
                    }
                    .cancellable()
                    .retryWhen { cause, _ ->
                        TmoLog.d("onActivateESimAction retry occurred ${retry + 1} times when doing download eSIM with cause: $cause")
                        (cause.localizedMessage?.contains(
                            "Read timed out"
                        ) == true).also { if (it) delay(500) }
                    }
                    .catch {
                        onFullScreenErrorPage(throwable = it)
                        onLoading(false)
                    }
                    .collect {
                        // An error body from the order status call arrives as a value rather than
                        // an exception, so it is shown here and the catch above does not see it.
                        if (it is ErrorResponse) {
                            onFullScreenErrorPage(
                                throwable = it.exception,
                                throwable = it
                            )
                        } else with(it.body) {
                            // The device type only counts if it also appears in the loaded device
                            // list; a missing aemContent, missing list or no match all give null
                            // and end in the error page.
                            val deviceType = viewState.aemContent?.deviceList
                                ?.find { device -> device.deviceType == this?.deviceType }
                                ?.deviceType

                            if (deviceType.isNullOrBlank()) {
                                TmoLog.e("Do not have the device type for $this")
                                onFullScreenErrorPage(
                                    throwable = Throwable("ESIM_DEVICE_TYPE_NULL"),
                                    throwable = it
                                )
                                // Returning here skips the ICCID check and navigation, and loading
                                // is not turned off on this path.
                                return@collect
                            }
                            val iccId = this?.iccId
                            // An ICCID that is null, empty or only whitespace stops the flow
                            // before any download screen opens.
                            if (iccId.isNullOrBlank()) {
                                TmoLog.e("The ICCID is empty!")
                                onFullScreenErrorPage(
                                    throwable = Throwable("ESIM_ICCID_NULL"),
                                    throwable = it
                                )
                                return@collect
                            }

                            // Only PIXEL_DEVICE and SAMSUNG_DEVICE navigate; any other listed type
                            // goes to the generic error handler.
                            when (deviceType) {
                                PIXEL_DEVICE -> {
                                    onLoading(false)
                                    navigateToPixelDownload.invoke()
                                }

                                SAMSUNG_DEVICE -> {
                                    onLoading(false)
                                    navigateToSamsungDownload.invoke()
                                }

                                else -> {
                                    TmoLog.e("Do not support the device type $deviceType")
                                    onUnknownError(it)
                                }
                            }
                            return@collect
                        }
                    }
            }
        }
    }
}
