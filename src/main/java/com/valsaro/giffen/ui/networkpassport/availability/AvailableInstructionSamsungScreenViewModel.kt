/*
 * Drives a screen that shows eSIM availability instructions as two image pagers, with titles,
 * messages and content descriptions taken from remote JSON content. Creating the view model starts
 * one content fetch and calls the network-pass analytics use case once. The decoded model is kept
 * in Compose state, and both pager lists are rebuilt from it on every read, so their text stays
 * null or empty until a fetch succeeds. One click handler opens a system settings screen; the
 * other passes control back through the injected callback.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AvailableInstructionSamsungScreenViewModel(
    private val aemRepository: AEMRepository,
    analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val onKnowMySimAvailability: () -> Unit,
) : BaseViewModel() {

    /**
     * Held in Compose snapshot state, so composables that read it recompose when a fetched model
     * is copied in; the private setter keeps all writes inside this class.
     */
    var availableInstructionSamsungScreenState by mutableStateOf(AvailableInstructionSamsungScreenState())
        private set

    init {
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared.
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsCheckESimAvailability()
    }

    private fun fetchAEMContent() {
        viewModelScope.launch {
            // Each value from the repository flow goes through fetchDabResData, is turned into a
            // string and is decoded as the model; repository errors and decoding errors both end
            // in the catch below.
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .map { data -> json.decodeFromString<AvailableInstructionScreenAEMModel>(data.toString()) }
                .onStart {
                    // Runs before the upstream flow is collected, so the loading flag is set
                    // before the repository call starts.
                    onLoading(true)
                }.catch {
                    // Failures are ignored; the screen keeps its current content.
                }.onCompletion {
                    // Placed after catch, so it also runs when an error was swallowed or the
                    // coroutine was cancelled, which clears the loading flag in every case.
                    onLoading(false)
                }.collect { model ->
                    availableInstructionSamsungScreenState =
                        availableInstructionSamsungScreenState.copy(
                            availableInstructionSamsungAEM = model
                        )
                }
        }
    }

    /**
     * The model is null until the first successful decode.
     */
    data class AvailableInstructionSamsungScreenState(
        val availableInstructionSamsungAEM: AvailableInstructionScreenAEMModel? = null,
    )

    data class PagerItemState(
        var index: Int = 0,
        var title: String? = null,
        var imageSourceId: Int = 0,
        var message: String? = null,
        var contentDescription: String? = null,
    )

    /**
     * Read by both pager getters, so they always reflect the latest state.
     */
    private val aemModel: AvailableInstructionScreenAEMModel?
        get() = availableInstructionSamsungScreenState.availableInstructionSamsungAEM

    /**
     * Each read builds three fresh items, and slide i takes entry i of availableSliderContent via
     * getOrNull. If only two entries arrive, the third item keeps its image but gets a null title
     * and content description. Every slide shows the same eSimAvailableText, or an empty string
     * when it is missing.
     */
    val availablePagerData: List<PagerItemState>
        get() = listOf(
            PagerItemState(
                index = 0,
                title = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_1,
                message = aemModel?.eSimAvailableText ?: "",
                contentDescription = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(0)?.contentDescription
            ),
            PagerItemState(
                index = 1,
                title = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_2,
                message = aemModel?.eSimAvailableText ?: "",
                contentDescription = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(1)?.contentDescription
            ),
            PagerItemState(
                index = 2,
                title = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(2)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_3,
                message = aemModel?.eSimAvailableText ?: "",
                contentDescription = aemModel?.samsungScreen?.availableSliderContent?.getOrNull(2)?.contentDescription
            )
        )

    /**
     * Builds two items the same way from notAvailableSliderContent and eSimNotAvailableText.
     */
    val notAvailablePagerData: List<PagerItemState>
        get() = listOf(
            PagerItemState(
                index = 0,
                title = aemModel?.samsungScreen?.notAvailableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_2_1,
                message = aemModel?.eSimNotAvailableText ?: "",
                contentDescription = aemModel?.samsungScreen?.notAvailableSliderContent?.getOrNull(0)?.contentDescription
            ),
            PagerItemState(
                index = 1,
                title = aemModel?.samsungScreen?.notAvailableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_2_2,
                message = aemModel?.eSimNotAvailableText ?: "",
                contentDescription = aemModel?.samsungScreen?.notAvailableSliderContent?.getOrNull(1)?.contentDescription
            )
        )

    fun onDoNotMyKnowSimAvailabilityClicked(context: Context) {
        // API 31 and above opens the SIM profile settings screen; older versions open wireless
        // settings.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent(Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS)
        } else {
            Intent(Settings.ACTION_WIRELESS_SETTINGS)
        }
        context.startActivity(intent)
    }

    fun onKnowMySimAvailabilityClicked() {
        // Navigation is left to the owner that supplied the callback.
        onKnowMySimAvailability()
    }
}
