/*
 * Backs an instruction screen for checking eSIM availability. Creating it starts loading content
 * from the AEM repository and logs an analytics event. The fetched flow is handed to start, error,
 * completion and collector handlers, and the handlers that need this view model receive it. The
 * screen state lives in one Compose state holder, and the pager builders read it fresh on every
 * call, so pages rebuilt after loading show the fetched text. Two click handlers either open
 * system SIM or wireless settings or call back into the owner.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS
import android.provider.Settings.ACTION_WIRELESS_SETTINGS
import androidx.annotation.DrawableRes
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.GiffenBuildConfig
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The title is fixed in the base class. The last parameter is stored unchanged and invoked only by
 * onKnowMySimAvailabilityClicked, so the owner decides what happens next.
 */
class AvailableInstructionSamsungScreenViewModel(
    private val aemRepository: AEMRepository,
    analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val onKnowMySimAvailability: () -> Unit,
) : BaseViewModel(title = "Check eSIM Availability") {

    /**
     * Starts with a null AEM model. Until content arrives, page titles and descriptions are null
     * and messages are empty strings.
     */
    private val screenState = mutableStateOf(AvailableInstructionSamsungScreenState())

    /**
     * The fetch is only launched here, not awaited, so the analytics call runs before any content
     * is loaded.
     */
    init {
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsCheckESimAvailability()
    }

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared. Calling it again while a fetch is running gives two concurrent collections.
     */
    fun fetchAEMContent() {
        viewModelScope.launch {
            // Operator order matters. catch handles only exceptions thrown above it, not those
            // from the collector, and onCompletion runs after the flow ends, whether it ends
            // normally or with an exception.
            aemRepository.getNetworkPassContent().fetchDabResData()
                .onStart(AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x1(this@AvailableInstructionSamsungScreenViewModel))
                .catch(AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x2())
                .onCompletion(AvailableInstructionSamsungScreenViewModelFetchAEMContentClosure1x3(this@AvailableInstructionSamsungScreenViewModel))
                .collect(SamsungFetchAEMContentCollector(this@AvailableInstructionSamsungScreenViewModel))
        }
    }

    /**
     * A null model means nothing has been loaded yet.
     */
    data class AvailableInstructionSamsungScreenState(
        val availableInstructionSamsungAEM: AvailableInstructionScreenAEMModel? = null,
    )

    /**
     * Reading the value inside composition subscribes the reader to later replacements.
     */
    fun getAvailableInstructionSamsungScreenState() = screenState.value

    /**
     * Replaces the whole state. mutableStateOf compares structurally by default, so setting a
     * value equal to the current one triggers no recomposition.
     */
    fun setScreenState(availableInstructionSamsungScreenState: AvailableInstructionSamsungScreenState) {
        screenState.value = availableInstructionSamsungScreenState
    }

    /**
     * The fields are mutable vars. Pages that omit switchIconRes or statusIcon get the step-one
     * switch icon and the green check icon. esimNotAvailable is true only when message exactly
     * equals its literal, case included.
     */
    data class PagerItemState(
        var index: Int = 0,
        var title: String? = null,
        var imageSourceId: Int = 0,
        var message: String? = null,
        var contentDescription: String? = null,
        @DrawableRes var switchIconRes: Int = R.drawable.ic_switch_step_one_20dp,
        @DrawableRes var statusIcon: Int = R.drawable.ic_hub_green_check_circle_16dp
    ) {
        // Not available.
        val esimNotAvailable: Boolean
            get() = message == "eSIM not available"
    }

    /**
     * Always returns three pages, and page i reads entry i of availableSliderContent through
     * getOrNull. With only two entries, page 2 gets a null title and description instead of
     * throwing. Every page shows the same eSimAvailableText, while images and switch icons are
     * fixed per index.
     */
    fun getAvailablePagerData(): List<PagerItemState> {
        return listOf(
            PagerItemState(
                index = 0,
                title = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_1,
                message = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.eSimAvailableText.orEmpty(),
                contentDescription = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(
                    0
                )?.contentDescription,
                switchIconRes = R.drawable.ic_switch_step_one_20dp
            ),
            PagerItemState(
                index = 1,
                title = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_2,
                message = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.eSimAvailableText.orEmpty(),
                contentDescription = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(
                    1
                )?.contentDescription,
                switchIconRes = R.drawable.ic_switch_step_two_20dp
            ),
            PagerItemState(
                index = 2,
                title = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(2)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_1_3,
                message = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.eSimAvailableText.orEmpty(),
                contentDescription = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.availableSliderContent?.getOrNull(
                    2
                )?.contentDescription,
                switchIconRes = R.drawable.ic_switch_step_three_20dp
            )
        )
    }

    /**
     * Always returns two pages built from notAvailableSliderContent, and each shows
     * eSimNotAvailableText. No switchIconRes is given, so both pages use the default step-one
     * icon.
     */
    fun getNotAvailablePagerData(): List<PagerItemState> {
        return listOf(
            PagerItemState(
                index = 0,
                title = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.notAvailableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_2_1,
                message = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.eSimNotAvailableText.orEmpty(),
                contentDescription = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.notAvailableSliderContent?.getOrNull(
                    0
                )?.contentDescription
            ),
            PagerItemState(
                index = 1,
                title = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.notAvailableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                imageSourceId = R.drawable.image_samsung_esim_2_2,
                message = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.eSimNotAvailableText.orEmpty(),
                contentDescription = getAvailableInstructionSamsungScreenState().availableInstructionSamsungAEM?.samsungScreen?.notAvailableSliderContent?.getOrNull(
                    1
                )?.contentDescription
            )
        )
    }

    /**
     * On API level S (31) and above this opens the screen for managing all SIM profiles. On lower
     * levels it opens wireless settings. The level comes from GiffenBuildConfig.sdkInt, not from
     * Build.VERSION directly.
     */
    fun onDoNotMyKnowSimAvailabilityClicked(context: Context) {
        val intent = if (GiffenBuildConfig.sdkInt >= Build.VERSION_CODES.S) {
            Intent(ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS)
        } else {
            Intent(ACTION_WIRELESS_SETTINGS)
        }

        context.startActivity(intent)
    }

    /**
     * Holds no logic of its own, so navigation stays with whoever supplied the callback.
     */
    fun onKnowMySimAvailabilityClicked() {
        onKnowMySimAvailability()
    }
}
