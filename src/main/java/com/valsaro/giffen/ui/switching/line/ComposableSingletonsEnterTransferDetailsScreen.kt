/*
 * Renders the transfer-details entry screen with fixed sample text and inert callbacks, so it can
 * be drawn without a live view model. lambda_1 builds an EnterTransferPinViewState that holds two
 * pieces of content: the step-two entry text in EnterPortAccountAEMContent, and a nested
 * GetTransferPinViewState whose PortPinInfoAEMContent carries the step-one carrier instructions.
 * lambda_2 wraps that screen in a Material Surface. Nothing here holds mutable state, so either
 * lambda can be invoked any number of times with the same output.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.switch_.lines.EnterPortAccountAEMContent
import com.valsaro.giffen.core.aem.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.giffen.ui.switching.line.EnterTransferDetailsViewModel.EnterTransferPinViewState
import com.valsaro.giffen.ui.switching.line.GetTransferPinViewModel.GetTransferPinViewState

/// Singleton object to hold composable lambdas for the previews in the enclosing file.
object ComposableSingletonsEnterTransferDetailsScreenKt {
    /**
     * Every on… callback is an empty lambda, so edits and button presses have no effect. firstName
     * is empty and networkConnected is false, so the screen is drawn with no entered name and with
     * networking reported as off.
     */
    internal val lambda_1: @Composable () -> Unit = {
        EnterTransferDetailsScreen(state = EnterTransferPinViewState(enterTransferPinAEMContent = EnterPortAccountAEMContent(title = "Round out your transfer details", transferPinLabelTitle = "ENTER TRANSFER PIN", transferPinLabel = "Step 2", transferPinTitle = "Current wireless account number", transferPinTitleError = "Please enter a valid Wireless Account Number", transferPin = "Number transfer PIN", transferPinError = "Please enter a valid transfer PIN", transferPinInfo = "Your number won’t be transferred until you activate your new Contoso account.", submitButton = "Save and continue", transferLaterLink = "Transfer my phone number later")), transferPinState = GetTransferPinViewState(portPinInfoAEMContent = PortPinInfoAEMContent(title = "Let's get your number transferred", tip = "Contoso Tip: Remember the account login details for your current service provider? You’ll need that to complete the first step.", locateAccountTitle = "Locate my wireless account number", transferLaterTitle = "Can I transfer this number later?", transferPinTitle = "First, get your transfer PIN", transferPinLabel = "Step 1", subTitle = "You'll need to get a transfer PIN from your current carrier to move your number to Contoso. Here's how:", carrierInfoList = listOf<Term>(Term(text = "VERIZON CUSTOMERS", ref = "VERIZON CUSTOMERS", contentId = "tel:#7678"), Term(text = "AT&T CUSTOMERS", ref = "AT&T CUSTOMERS", contentId = "tel:#7678")), otherCarrierTitle = "Other carrier customers", otherCarrierInfo = "Use another carrier? Call them and ask for a transfer PIN.", nbaButton = "Enter transfer PIN", nbaLink = "Transfer my phone number later", loginPagePrompt = "You'll need your account login", accountPinPagePrompt = "You'll need your account PIN")), networkConnected = false, onFirstNameChanged = {  }, firstName = "", onLastNameChanged = {  }, onAccountNumberChanged = {  }, onAccountPinChanged = {  }, onSubmit = {  }, onBack = {  }, onTransferLater = {  }, onPortFrom = {  })
    }

    /**
     * Surface applies Material background and content colors around the screen; it reads lambda_1
     * each time this lambda runs.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
}
