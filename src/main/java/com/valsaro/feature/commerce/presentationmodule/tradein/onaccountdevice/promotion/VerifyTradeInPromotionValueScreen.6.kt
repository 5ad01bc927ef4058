package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.presentationmodule.R
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@Composable
private fun lastColumnText(): String {
    return "I confirm that my trade-in does not travel with a protective case"
}

@Composable
private fun VarianceEnabledFieldView(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?
) {
     // With no promotion values nothing in this section is drawn; inside apply the promotion
     // values are the receiver, so bare names like selectPhysicalConditionOfDeviceCustomDetail are
     // read from them.
     state.tradeInFullPromotionValues?.apply {
         // This return leaves the whole composable, so without a view model not even the heading
         // is shown.
         if(model == null) return

         Text(
             text = "Device details",
             modifier = Modifier.semantics {
                 this.heading()
             }.padding(start = TMO_SCREEN_PADDING, top = 0.dp, end = TMO_SCREEN_PADDING),
             style = TMOTheme.fontStyles.headingS
         )
         Spacer(Modifier.height(16.dp))

         selectPhysicalConditionOfDeviceCustomDetail?.let {
             MarkdownText(
                 markDownText = it,
                 fontStyle = fontBodyS,
                 style = TMOTheme.fontStyles.bodyS,
                 color = TMOTheme.colors.neutralAlpha.neutralAlpha800,
                 modifier = Modifier.padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING))
         }
         Spacer(Modifier.height(24.dp))
         TextFieldIMEI(
             model.inputTradeInValue,
             Modifier.padding(start = TMO_SCREEN_PADDING, top = 10.dp, end = TMO_SCREEN_PADDING).fillMaxWidth(),
             isError = model.imeiEntryFormState.imeiValidityState is ImeiEntryFormState.ValidationState.Error,
             supportingText = getTradeInIMEIValidation(model.imeiEntryFormState.imeiValidityState),
         )
         // The remaining dropdowns and the device selection button follow the IMEI field.
         TradeInOtherFields(state, model)

     }
}

@Composable
private fun TradeInOtherFields(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel
) {
    // A missing label becomes an empty title rather than null.
    val accessDeviceTypeScreenButtonLabel = state.tradeInFullPromotionValues?.accessDeviceTypeScreenButtonLabel.orEmpty()
    val selectPhysicalConditionOfDeviceBodyText = "Select physical condition of this device"
    val imeiEntryFormState = model.imeiEntryFormState
    Column(modifier = Modifier.wrapContentHeight()) {
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectPhysicalConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = selectPhysicalConditionOfDeviceBodyText,
            isError = model.imeiEntryFormState.physicalCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.physicalCondition,
            onSelectionChanged = model::deviceStateChanged
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectBatteryConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = accessDeviceTypeScreenButtonLabel,
            isError = model.imeiEntryFormState.batteryCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.batteryCondition,
            onSelectionChanged = model::batteryConditionChanged
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectWhichHardwareDoesNotWorkBodyTextData?.getDeviceState().orEmpty(),
            title = "Select which hardware does not work",
            isError = model.imeiEntryFormState.hardwareIssue is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.hardwareIssue,
            onSelectionChanged = model::hardwareIssueChanged
        )

        // Each condition message shows only while its flag in the form state is set; they appear
        // in the order overall, battery, hardware, below all three dropdowns.
        if (model.imeiEntryFormState.aplusConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.overallCondition)
        }

        if (model.imeiEntryFormState.batteryOtherConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.batteryCondition)
        }

        if (model.imeiEntryFormState.hardConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.hardwareIssue)
        }

        // The device selection button and its bottom sheet sit at the end of the form column.
        SelectTradeInDeviceSelectCTA(state, model)
    }
}

@Composable
private fun TextFieldIMEI(
    inputImeiValue: TextFieldValue,
    modifier: Modifier,
    isError: Boolean,
    supportingText: String?
) {
    // remember keeps one FocusRequester across recompositions so the modifier stays bound to the
    // same requester.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = Modifier.wrapContentHeight()) {
        OutlinedTextField(
            value = inputImeiValue,
            onValueChange = {  },
            label = { Text("Enter Trade-in Device IMEI/MEID/ESN") },
            supportingText = supportingText?.let {
                {  Text(supportingText,
                    style = TMOTheme.fontStyles.bodyXS.copy(color = TMOTheme.colors.fusion.fusion500)) }
            },
            isError = isError,
            trailingIcon = { Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_vector_close), contentDescription = "Clear text IMEI", modifier = Modifier.clickable {  }) },
            placeholder = { Text(text = "placeholder", style = TMOTheme.fontStyles.bodyXS)},
            shape = RoundedCornerShape(4.dp), colors = if(isError)
                OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = TMOTheme.colors.error.error200,
                    focusedBorderColor = TMOTheme.colors.error.error200,
                    unfocusedLabelColor = TMOTheme.colors.error.error200,
                    focusedLabelColor = TMOTheme.colors.error.error200,)
            else OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = TMOTheme.colors.fusion.fusion300,
                focusedBorderColor = TMOTheme.colors.fusion.fusion300,
                unfocusedLabelColor = TMOTheme.colors.fusion.fusion500,
                focusedLabelColor = TMOTheme.colors.fusion.fusion500,
            ), modifier = modifier.semantics { testTag = "TEST_HEADING" }.focusRequester(focusRequester)
                .onFocusChanged {  }.wrapContentHeight(),
        )
    }
}
@Composable
private fun getTradeInIMEIValidation(imeiValidityState: ImeiEntryFormState.ValidationState) =
    when (imeiValidityState) {
        ImeiEntryFormState.ValidationState.MissingError ->
            "Missing trade in IMEI"

        // Valid maps to an empty string, not null, so a supporting text slot is still passed and
        // shows empty text.
        ImeiEntryFormState.ValidationState.Valid -> ""
        ImeiEntryFormState.ValidationState.WrongDevice ->
            "You can't trade in the same device you're buying from us"

        is ImeiEntryFormState.ValidationState.Error -> imeiValidityState
            .message
    }

/**
 * Nothing is drawn when the state or its say text is null.
 */
@Composable
private fun getCropDamageDeviceCondition(deviceState: DeviceState?) =
    deviceState?.say?.let { say ->
        Text(
            text = say,
            style = TMOTheme.fontStyles.bodyS.copy(color = TMOTheme.colors.error.error200),
            modifier = Modifier.semantics {
            }.padding(start = 24.dp, end = 24.dp),
        )
    }

@Composable
private fun TradeInActionView(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (hasUserMadeSelection: Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit
) {
    val tradeInFullPromotionValues = state.tradeInFullPromotionValues
    Column(Modifier.padding(TMO_SCREEN_PADDING).fillMaxWidth()) {
        tradeInFullPromotionValues?.tradeInQuestions?.let {
            MarkdownText(
                markDownText = it,
                fontSize = 14.sp,
                color = TMOTheme.colors.brand.primary400,
                urlTag = "URL",
            )
            Spacer(Modifier.height(TMOTheme.spacing.size8))
        }
        // Top padding separates the terms from the questions text even when that text is absent.
        Box(modifier = Modifier
            .padding(top = TMOTheme.spacing.size8)) {
            tradeInFullPromotionValues?.tradeInAgreementAndTerms?.let {
                MarkdownTextMultipleClickable(
                    markDownText = it,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400,
                )
            }
        }
    }
    tradeInFullPromotionValues?.acceptPrimaryButtonLabel?.let {
        TMOPrimaryButton(
            buttonLabel = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, end = TMO_SCREEN_PADDING),
            onClick = { model?.tradeInAccepted(navigateUp, onVerifyTradeIn) },
            isEnabled = state.imeiEntryForm.value?.isValid ?: true
        )
    }
    tradeInFullPromotionValues?.skipTradeInButtonLabel?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {
            TMOLinkButton(
                buttonLabel = it,
                onClick = {
                    model?.onModalLoadEvent("Skip trade in", false)
                    model?.showSkipAlertDialog()
                },
                modifier = Modifier
                    .padding(start = TMO_SCREEN_PADDING, top = TMOTheme.spacing.size8, end = TMO_SCREEN_PADDING)
            )
        }
    }
}

@Composable
private fun SelectTradeInDeviceSelectCTA(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?
) {
    // A missing label gives an empty button title.
    val title = state.tradeInFullPromotionValues?.accessDeviceTypeScreenButtonLabel ?: ""
    TMOSelectButton(
        modifier = Modifier
            .padding(start= TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
            .fillMaxWidth(),
        title = title,
        onClick = {
            model?.onModalLoadEvent("Select trade in device")
            model?.bottomSheetModalSelectDeviceLoad()
        },
        isActive = false
    )

    // The flag is a nullable Boolean, so null counts as no bottom sheet.
    if (state.bottomSheetTradeInActionNeeded == true) {
        BottomSheetModalAccessDeviceTypeScreen(
            state.bottomSheetModalAccessDeviceTypeData,
            closeModal = {
                model?.onModalLoadEvent("Select trade in device", false)
                model?.hideDeviceScreenAndNavigateBack()?.also { model.clearDeviceErrorStates() }
            },
            persistBottomModal = model?.persistDeviceScreenModal ?: false
        )
    }
}

@Composable
private fun DeviceConditionsFormView(
    state: VerifyTradeInUIState,
    imeiChanged: (DeviceState?) -> Unit,
    model: VerifyTradeInPromotionViewModel?
) {
    val formData = state.tradeInFullPromotionValues
    formData?.apply {
        // A null question ends the composable before the heading and dropdown, and the check lets
        // the Text take the question as a non-null String.
        if (deviceConditionQuestion == null) return
        Text(
            text = deviceConditionQuestion,
            style = TMOTheme.fontStyles.headingS,
            modifier = Modifier
                .semantics { heading() }
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
                .testTag("deviceType"),
            list = state.selectPhysicalConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = "Select physical condition of this device",
            isError = model?.imeiEntryFormState?.physicalCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = state.deviceState?.text?.let { DeviceState(text = it) },
            onSelectionChanged = { option ->
            model?.deviceStateChanged(option) {
                // imeiChanged is called only when the view model passes back a non-null state.
                it?.let { imeiChanged.invoke(it) }
            }}
        )
        if (model?.imeiEntryFormState?.deviceConditionExcellent == true) {
            TradeInConditionCheckboxView()
        }
    }
}

@Composable
private fun TradeInConditionCheckboxView() {
    Spacer(Modifier.height(16.dp))
    // The checked flag lives only in this composition and resets once the view leaves the screen.
    var checkedState by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .padding(start = TMO_SCREEN_PADDING)
            .semantics(mergeDescendants = true) {  }
            .toggleable(
                value = checkedState,
                onValueChange = { checkedState = true },
                role = Role.Checkbox
            )
            .size(LocalMinimumInteractiveComponentSize.current),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        Checkbox(
            checked = checkedState,
            onCheckedChange = null
        )
        Text(
            text = "Free of damage",
            style = TMOTheme.fontStyles.bodyM
        )
    }
}

/**
 * The cast throws ClassCastException if the state holds any other type.
 */
private val State<*>.typedValue: VerifyTradeInUIState
    get() = value as VerifyTradeInUIState

/**
 * File-level state, shared by every caller in the process; starts at 3.
 */
private var currentPageNumber: Int = 3

@VisibleForTesting

fun setCurrentPageNumber(pageNumber: Int) {
    currentPageNumber = pageNumber
}
