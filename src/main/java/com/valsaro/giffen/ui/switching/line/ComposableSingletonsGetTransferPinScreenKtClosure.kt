/*
 * Draws the get-transfer-PIN screen with fixed sample content by implementing a composable
 * function type as a singleton object, so the object itself can be passed wherever such a lambda
 * is expected. Its content is the same PortPinInfoAEMContent that the transfer-details sample
 * nests. The callbacks do nothing, firstName is empty, and networkConnected is false.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.runtime.Composable

import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.switch_.lines.PortPinInfoAEMContent
import com.valsaro.giffen.ui.switching.line.GetTransferPinViewModel.GetTransferPinViewState

/// Preview content of the transfer PIN screen filled with sample content.
internal object ComposableSingletonsGetTransferPinScreenKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The two carrier Terms repeat each label in both text and ref and use the same contentId,
        // so the list shows two entries with different labels.
        GetTransferPinScreen(state = GetTransferPinViewState(portPinInfoAEMContent = PortPinInfoAEMContent(title = "Let's get your number transferred", tip = "Contoso Tip: Remember the account login details for your current service provider? You’ll need that to complete the first step.", locateAccountTitle = "Locate my wireless account number", transferLaterTitle = "Can I transfer this number later?", transferPinTitle = "First, get your transfer PIN", transferPinLabel = "Step 1", subTitle = "You'll need to get a transfer PIN from your current carrier to move your number to Contoso. Here's how:", carrierInfoList = listOf<Term>(Term(text = "VERIZON CUSTOMERS", ref = "VERIZON CUSTOMERS", contentId = "tel:#7678"), Term(text = "AT&T CUSTOMERS", ref = "AT&T CUSTOMERS", contentId = "tel:#7678")), otherCarrierTitle = "Other carrier customers", otherCarrierInfo = "Use another carrier? Call them and ask for a transfer PIN.", nbaButton = "Enter transfer PIN", nbaLink = "Transfer my phone number later", loginPagePrompt = "You'll need your account login", accountPinPagePrompt = "You'll need your account PIN")), networkConnected = false, onBack = {  }, firstName = "", onSubmit = {  }, onTransferLater = {  }, onEnterTransferPin = {  })
    }
}
