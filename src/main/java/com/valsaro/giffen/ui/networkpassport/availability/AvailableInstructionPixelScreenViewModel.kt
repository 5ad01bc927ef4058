/*
 * Loads network-pass content once when the view model is created and keeps it in Compose state. It
 * also turns that content into two fixed pager lists of two items each, one for the eSIM
 * instructions and one for the multi-SIM instructions. fetchAEMContent collects the repository
 * flow into an AvailableInstructionContentCollector built on this view model, and setScreenState
 * replaces the held state. The pager getters rebuild their lists from the current state on every
 * read. The two click handlers either open system settings or call the injected callback.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.networkpassport.AvailableInstructionScreenAEMModel
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json

class AvailableInstructionPixelScreenViewModel(
    private val aemRepository: AEMRepository,
    analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val onKnowMySimAvailability: () -> Unit,
) : BaseViewModel() {

    /**
     * Held as Compose state, so any composable that reads the getters below recomposes when
     * setScreenState swaps the value.
     */
    private val screenState = mutableStateOf(AvailableInstructionPixelScreenState())

    /**
     * Runs once per instance, so the content fetch and the analytics event fire only at
     * construction, not when the screen recomposes.
     */
    init {
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsCheckESimAvailability()
    }

    private fun fetchAEMContent() {
        viewModelScope.launch {
            val data = aemRepository.getNetworkPassContent().fetchDabResData()
            // onStart raises the loading flag before the first value arrives. catch logs and
            // swallows upstream errors, so a failed fetch leaves the state at its default.
            // onCompletion clears the flag after both success and failure.
            data
                .onStart { onLoading(true) }
                .catch { cause -> TmoLog.e("Giffen fetchAEMContent error: $cause") }
                .onCompletion { onLoading(false) }
                .collect(AvailableInstructionContentCollector(this@AvailableInstructionPixelScreenViewModel))
        }
    }

    /**
     * Replaces the whole state object rather than mutating it, which is what makes the state
     * holder notify readers.
     */
    internal fun setScreenState(newState: AvailableInstructionPixelScreenState) {
        screenState.value = newState
    }

    val availableInstructionPixelScreenState: AvailableInstructionPixelScreenState
        get() = screenState.value

    /**
     * Until content arrives, the model is null, so each message is an empty string and each
     * content description is null. Item 0 shows the not-available text and item 1 shows the
     * available text.
     */
    val instructionPagerData: List<PagerItemState>
        get() {
            val data = availableInstructionPixelScreenState.availableInstructionPixelAEM
            return listOf(
                PagerItemState(
                    index = 0,
                    imageSourceId = R.drawable.image_pixel_one_esim_1_1,
                    message = data?.eSimNotAvailableText.orEmpty(),
                    contentDescription = data?.pixelScreen?.option1Image1ContentDescription
                ),
                PagerItemState(
                    index = 1,
                    imageSourceId = R.drawable.image_pixel_one_esim_1_2,
                    message = data?.eSimAvailableText.orEmpty(),
                    contentDescription = data?.pixelScreen?.option1Image2ContentDescription
                ),
            )
        }

    /**
     * Uses the opposite text order to instructionPagerData: item 0 shows the available text and
     * item 1 shows the not-available text. Titles fall back to empty strings.
     */
    val multiSimInstructionPagerData: List<PagerItemState>
        get() {
            val data = availableInstructionPixelScreenState.availableInstructionPixelAEM
            return listOf(
                PagerItemState(
                    index = 0,
                    title = data?.pixelScreen?.option2Image1Title.orEmpty(),
                    imageSourceId = R.drawable.image_pixel_one_multisim_1_1,
                    message = data?.eSimAvailableText.orEmpty(),
                    contentDescription = data?.pixelScreen?.option2Image1ContentDescription
                ),
                PagerItemState(
                    index = 1,
                    title = data?.pixelScreen?.option2Image2Title.orEmpty(),
                    imageSourceId = R.drawable.image_pixel_one_multisim_1_2,
                    message = data?.eSimNotAvailableText.orEmpty(),
                    contentDescription = data?.pixelScreen?.option2Image1ContentDescription
                ),
            )
        }

    data class AvailableInstructionPixelScreenState(
        val availableInstructionPixelAEM: AvailableInstructionScreenAEMModel? = null,
    )

    data class PagerItemState(
        var index: Int = 0,
        var title: String? = null,
        var imageSourceId: Int = 0,
        var message: String? = null,
        var contentDescription: String? = null,
    )

    /**
     * The settings page depends on the device's API level.
     */
    fun onDoNotMyKnowSimAvailabilityClicked(context: Context) {
        context.startActivity(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent("android.settings.MANAGE_ALL_SIM_PROFILES_SETTINGS")
            } else {
                Intent("android.settings.WIRELESS_SETTINGS")
            }
        )
    }

    /**
     * Navigation is left to whoever built the view model, through the constructor callback.
     */
    fun onKnowMySimAvailabilityClicked() {
        onKnowMySimAvailability()
    }

}
