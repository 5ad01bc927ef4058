/*
 * Backs a screen that shows how to check eSIM availability on a Pixel phone. On creation it starts
 * an asynchronous content load from the AEM repository and records an analytics event. The loaded
 * model lives in a Compose-observable state holder, so composables reading it recompose when it is
 * replaced. The two pager builders read that state on every call and turn it into slide lists, so
 * calling them before the load finishes gives empty messages. Button clicks either open system SIM
 * settings or hand control to the caller's callback.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.GiffenBuildConfig
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The analytics use case is not kept as a field because it is only needed once, in init.
 */
class AvailableInstructionPixelScreenViewModel(
    private val aemRepository: AEMRepository,
    analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    internal val json: Json,
    private val onKnowMySimAvailability: () -> Unit
) : BaseViewModel("Check eSIM Availability") {

    /**
     * Backed by Compose mutableStateOf, so writes through setAvailableInstructionPixelScreenState
     * are seen by any composable reading getAvailableInstructionPixelScreenState.
     */
    private val screenStateHolder: MutableState<AvailableInstructionPixelScreenState> =
        mutableStateOf(value = AvailableInstructionPixelScreenState())

    data class AvailableInstructionPixelScreenState(
        val availableInstructionPixelAEM: AvailableInstructionScreenAEMModel? = null,
    )

    init {
        // Runs once per ViewModel instance, so a screen that survives configuration changes does
        // not load again or log the analytics event again.
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsCheckESimAvailability()
    }

    fun fetchAEMContent() {
        // Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Errors are logged and swallowed by catch, so a failed load leaves the current state
            // unchanged instead of crashing the scope.
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { TmoLog.e("Giffen fetchAEMContent error: $it") }
                .onCompletion(AvailableInstructionPixelScreenViewModelFetchAEMContentClosure1x3(this@AvailableInstructionPixelScreenViewModel))
                .collect(PixelFetchAEMContentCollector(this@AvailableInstructionPixelScreenViewModel))
        }
    }

    fun setAvailableInstructionPixelScreenState(state: AvailableInstructionPixelScreenState) {
        // Replaces the whole state object, so callers must copy the existing state to change one
        // field.
        screenStateHolder.value = state
    }

    fun getAvailableInstructionPixelScreenState(): AvailableInstructionPixelScreenState = screenStateHolder.value

    /**
     * If no AEM content is loaded yet, each message becomes "" and each content description stays
     * null. Slide 0 pairs the not-available text with its image, and slide 1 pairs the available
     * text with its image.
     */
    fun getInstructionPagerData(): List<PagerItemState> {
        return listOf(
            PagerItemState(
                index = 0,
                imageSourceId = R.drawable.image_pixel_one_esim_1_1,
                message = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.eSimNotAvailableText ?: "",
                contentDescription = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option1Image1ContentDescription
            ),
            PagerItemState(
                index = 1,
                imageSourceId = R.drawable.image_pixel_one_esim_1_2,
                message = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.eSimAvailableText ?: "",
                contentDescription = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option1Image2ContentDescription
            )
        )
    }

    /**
     * The texts are in the opposite order from getInstructionPagerData: slide 0 carries the
     * available text and slide 1 the not-available text.
     */
    fun getMultiSimInstructionPagerData(): List<PagerItemState> {
        return listOf(
            PagerItemState(
                index = 0,
                title = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option2Image1Title ?: "",
                imageSourceId = R.drawable.image_pixel_one_multisim_1_1,
                message = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.eSimAvailableText ?: "",
                contentDescription = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option2Image1ContentDescription
            ),
            PagerItemState(
                index = 1,
                title = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option2Image2Title ?: "",
                imageSourceId = R.drawable.image_pixel_one_multisim_1_2,
                message = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.eSimNotAvailableText ?: "",
                contentDescription = getAvailableInstructionPixelScreenState().availableInstructionPixelAEM?.pixelScreen?.option2Image2ContentDescription
            )
        )
    }

    @SuppressLint("InlinedApi")
    fun onDoNotMyKnowSimAvailabilityClicked(context: Context) {
        // On API 31 (S) and later this opens the SIM profiles settings, which the lint suppression
        // allows below minSdk. Older devices fall back to wireless settings.
        val intent = if (GiffenBuildConfig.sdkInt >= Build.VERSION_CODES.S)
            Intent(Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS)
        else
            Intent(Settings.ACTION_WIRELESS_SETTINGS)

        context.startActivity(intent)
    }

    fun onKnowMySimAvailabilityClicked() {
        onKnowMySimAvailability()
    }

    data class PagerItemState(
        var index: Int = 0,
        var title: String? = null,
        var imageSourceId: Int = 0,
        var message: String? = null,
        var contentDescription: String? = null
    ) {
        /**
         * True only when message exactly matches this literal, so an empty or differently worded
         * AEM text gives false.
         */
        val esimNotAvailable get() = message == "eSIM not available"
    }
}
