/*
 * Drives the step where a user gets a transfer PIN for a number they are switching. On creation it
 * logs a landing analytics event, loads switch content and hands each emitted value, together with
 * the incoming request string, to a content collector. The user can then enter transfer details
 * now or later. Now serializes the state and line fields to JSON for a callback. Later sends a
 * line update, saves the port-in intent locally and fetches BYOD lines to pick the next screen.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.InfoPageAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.giffen.core.line.model.ContactInfo
import com.valsaro.giffen.core.line.model.EnterTransferDetailsRequest
import com.valsaro.giffen.core.line.model.PortInDetails
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.core.line.model.UpdateLineRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GetTransferPinViewModel(
    internal val dabRepository: DABRepository,
    internal val json: Json,
    private val aemRepository: AEMRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val onEnterTransferDetailsAction: (request: String) -> Unit,
    getTransferDetailsRequest: String,
    internal val onNoMoreLines: () -> Unit,
    internal val onMoreLines: (request: String?) -> Unit,
    internal val goToHubAction: () -> Unit,
    private val previousPageSource: String,
) : BaseViewModel() {

    /**
     * Replace the whole value through setGetTransferPinViewState so the backing MutableState
     * registers a change; assigning one of these var fields in place does not notify Compose
     * readers.
     */
    data class GetTransferPinViewState(
        var aemContent: PortPinInfoAEMContent? = null,
        var infoPageAEMContent: InfoPageAEMContent? = null,
        var portInNumber: String = "",
        var accountNumber: String? = null,
        var transferPin: String? = null,
        var numberOfLines: Int = 0,
    )

    private val state: MutableState<GetTransferPinViewState> = mutableStateOf(GetTransferPinViewState())
    /**
     * Reads go through state.value, so a composable that reads this property recomposes when a new
     * state object is set.
     */
    var getTransferPinViewState: GetTransferPinViewState
        get() = state.value
        private set(value) {
            state.value = value
        }

    /**
     * These public fields are read only when building the details request or the line update, so
     * they must be set before either button is handled.
     */
    var lineId: String = ""
    var lineName: String? = null
    var phoneModel: String? = null
    var emailAddress: String? = null

    init {
        // Errors from the content flow are logged and turn into the full-screen error page. A
        // successful value goes to GetTransferPinContentCollector along with
        // getTransferDetailsRequest.
        viewModelScope.launch {
            analyticsSwitchingUseCase.getYourNumberTransferredLanding()
            aemRepository.getSwitchContent()
                .fetchDabResData()
                .catch {
                    TmoLog.e("Giffen getSwitchContent() portPinInfoPage error: $it")
                    onFullScreenErrorPage(throwable = it)
                }
                .onStart(GetTransferPinViewModelClosure1x2(this@GetTransferPinViewModel))
                .onCompletion(GetTransferPinViewModelClosure1x3(this@GetTransferPinViewModel))
                .collect(GetTransferPinContentCollector(this@GetTransferPinViewModel, getTransferDetailsRequest))
        }
    }

    /**
     * Gives collectors in this package a way to replace the state, because the property's own
     * setter is private.
     */
    internal fun setGetTransferPinViewState(value: GetTransferPinViewState) {
        getTransferPinViewState = value
    }

    @VisibleForTesting
    suspend fun getBYODLinesForNavigation() {
        // Loading is turned on first. With no cart id, no request is made and loading is turned
        // off straight away.
        onLoading(true)
        prospectFactRepository.getCartId()?.let {
            dabRepository.getBYODLines(it).fetchDabResData()
                .catch(GetTransferPinViewModelGetBYODLinesForNavigationClosure2x1(this))
                .onCompletion(GetTransferPinViewModelGetBYODLinesForNavigationClosure2x2(this))
                .collect(BYODLinesCollector(this))
        } ?: onLoading(false)
    }

    fun onEnterTransferDetailsClicked() {
        analyticsSwitchingUseCase.easySwitchPortInToolStart()

        // Arguments are positional. A null account number or PIN is sent as an empty string, and a
        // line count of 2 is sent as the text "2".
        val getTransferDetailsRequest = EnterTransferDetailsRequest(
            getTransferPinViewState.portInNumber,
            lineId,
            getTransferPinViewState.accountNumber ?: "",
            getTransferPinViewState.transferPin ?: "",
            getTransferPinViewState.numberOfLines.toString(),
            lineName,
            phoneModel,
            emailAddress,
        )

        onEnterTransferDetailsAction(json.encodeToString(getTransferDetailsRequest))
    }

    fun onEnterTransferDetailsLaterClicked() {
        val switchingDetails = PortInDetails(getTransferPinViewState.portInNumber)
        // The default body carries only the port-in number, the eSIM type and the port-later
        // intent. A non-empty lineName switches to a body that also has contact info, with a
        // missing email sent as an empty string, and the phone model. A null or empty lineName
        // keeps the default body.
        var body = UpdateLineRequest(portInDetails = switchingDetails, simType = "eSIM", portInIntent = PortInIntent.PORT_IN_LATER)
        lineName?.let {
            if (it.isNotEmpty()) {
                val contactInfo = ContactInfo(lineName ?: "", emailAddress ?: "")
                body = UpdateLineRequest(contactInfo = contactInfo, phoneModel = phoneModel, simType = "eSIM", portInIntent = PortInIntent.PORT_IN_LATER, portInDetails = switchingDetails)
            }
        }
        updateLineInfo(updateLineRequest = body)
    }

    @VisibleForTesting
    fun updateLineInfo(updateLineRequest: UpdateLineRequest) {
        onLoading(true)
        // Work runs on the Main dispatcher, so the state and callbacks are touched on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            val cartId = prospectFactRepository.getCartId()
            // With no cart id, nothing is sent, the loading flag set above is cleared and no
            // navigation happens.
            cartId?.let {
                dabRepository.updateLineInfo(cartId, lineId, updateLineRequest).fetchDabResData()
                    .catch(GetTransferPinViewModelUpdateLineInfoClosure1x1x1(this@GetTransferPinViewModel))
                    .onCompletion(GetTransferPinViewModelUpdateLineInfoClosure1x1x2(this@GetTransferPinViewModel))
                    .collect {
                        // For each value the update emits, the intent is saved locally before the
                        // BYOD line fetch begins. This runs inside collect, so the two steps
                        // happen in order.
                        lineInfoRepository.saveLinePortInIntent(lineId, updateLineRequest.portInIntent)
                        getBYODLinesForNavigation()
                    }
            } ?: onLoading(false)
        }
    }
}
