/*
 * Drives an instruction screen on checking whether a device supports eSIM. On construction it
 * loads the screen text from the content repository and records an analytics event. Loaded content
 * lives in one Compose MutableState, and both pager lists are rebuilt from that state on every
 * read, pairing fixed drawables with the loaded texts. Each button handler either opens the system
 * SIM settings page that suits the OS version or calls the navigation callback passed to the
 * constructor.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json

class AvailableInstructionOtherScreenViewModel(
    private val aemRepository: AEMRepository,
    analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val json: Json,
    private val navigateToUnlockCheck: () -> Unit
) : BaseViewModel("Check eSIM Availability") {

    data class AvailableInstructionOtherScreenState(
        val availableInstructionOtherAEM: AvailableInstructionScreenAEMModel? = null
    )

    /**
     * Describes one page of an instruction pager; fields are var, so a built item can be changed
     * after creation.
     */
    data class PagerItemState(
        var index: Int = 0,
        var title: String? = null,
        var imageSourceId: Int = 0,
        var message: String? = null,
        var contentDescription: String? = null
    ) {
        /**
         * True only when the message exactly equals this literal, so AEM text with different
         * wording or case yields false.
         */
        val esimNotAvailable: Boolean
            get() = message == "eSIM not available"
    }

    /**
     * Starts the content fetch and fires the availability analytics event once for each view model
     * instance.
     */
    init {
        fetchAEMContent()
        analyticsNetworkPassUseCase.analyticsCheckESimAvailability()
    }

    /**
     * Compose MutableState, so composables that read the state getter recompose whenever the whole
     * state object is replaced.
     */
    private val screenState: MutableState<AvailableInstructionOtherScreenState> = mutableStateOf(
        AvailableInstructionOtherScreenState()
    )

    /**
     * Runs in viewModelScope, so the collection is cancelled when the view model is cleared;
     * emitted content is handed to the collector object, which receives this view model.
     */
    fun fetchAEMContent() {
        viewModelScope.launch {

            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart {
                    // Loading is flagged before the upstream starts emitting.
                    onLoading(true)
                }
                .catch {
                    // The error is logged and swallowed, so the flow ends normally and the
                    // completion handler still runs.
                    TmoLog.e("Giffen fetchAEMContent error: $it")
                }
                .onCompletion(AvailableInstructionOtherScreenViewModelFetchAEMContentClosure1x3(this@AvailableInstructionOtherScreenViewModel))
                .collect(ContentCollector(this@AvailableInstructionOtherScreenViewModel))
        }
    }

    val availableInstructionOtherScreenState: AvailableInstructionOtherScreenState
        get() = screenState.value

    /**
     * Replaces the entire state object rather than changing fields inside it.
     */
    fun setAvailableInstructionOtherScreenState(screenState: AvailableInstructionOtherScreenState) {
        this.screenState.value = screenState
    }

    /**
     * Rebuilt on each access from the current state; before content loads, both pages get an empty
     * message and a null content description.
     */
    val instructionPagerData: List<PagerItemState>
        get() = listOf(
            PagerItemState(
                index = 0,
                imageSourceId = R.drawable.image_pixel_one_esim_1_1,
                message = availableInstructionOtherScreenState.availableInstructionOtherAEM?.eSimNotAvailableText
                    ?: "",
                contentDescription = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.description
            ),
            PagerItemState(
                index = 1,
                imageSourceId = R.drawable.image_pixel_one_esim_1_2,
                message = availableInstructionOtherScreenState.availableInstructionOtherAEM?.eSimAvailableText
                    ?: "",
                contentDescription = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.description
            )
        )

    /**
     * Message order is reversed from instructionPagerData: page 0 shows the available text and
     * page 1 the not-available text; titles fall back to an empty string.
     */
    val multiSimInstructionPagerData: List<PagerItemState>
        get() = listOf(
            PagerItemState(
                index = 0,
                title = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.option2Image1Title
                    ?: "",
                imageSourceId = R.drawable.image_pixel_one_multisim_1_1,
                message = availableInstructionOtherScreenState.availableInstructionOtherAEM?.eSimAvailableText
                    ?: "",
                contentDescription = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.option2Image1ContentDescription
            ),
            PagerItemState(
                index = 1,
                title = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.option2Image2Title
                    ?: "",
                imageSourceId = R.drawable.image_pixel_one_multisim_1_2,
                message = availableInstructionOtherScreenState.availableInstructionOtherAEM?.eSimNotAvailableText
                    ?: "",
                contentDescription = availableInstructionOtherScreenState.availableInstructionOtherAEM?.otherScreen?.option2Image2ContentDescription
            )
        )

    /**
     * InlinedApi is suppressed because the newer settings action is referenced only behind the
     * version check below.
     */
    @SuppressLint("InlinedApi")
    fun onDoNotMyKnowSimAvailabilityClicked(context: Context) {
        // On API 31 or newer, opens the screen that manages all SIM profiles; on older versions,
        // opens the general wireless settings.
        if (GiffenBuildConfig.sdkInt >= Build.VERSION_CODES.S) {
            context.startActivity(Intent(Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS))
        } else {
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    /**
     * Navigation is delegated to the callback given in the constructor; the view model keeps no
     * navigation state of its own.
     */
    fun onKnowMySimAvailabilityClicked() {
        navigateToUnlockCheck()
    }
}
