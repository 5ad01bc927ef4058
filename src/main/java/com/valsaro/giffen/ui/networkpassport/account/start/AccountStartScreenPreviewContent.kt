package com.valsaro.giffen.ui.networkpassport.account.start

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.networkpassport.AccountStartAEMContent

// Sample content for previewing the account start screen
internal val accountStartScreenPreviewContent: @Composable () -> Unit = {
    AccountStartScreen(
        modifier = Modifier,
        aemContent = AccountStartAEMContent(
            title = "Yes! Get your\nNorthwind sample",
            messageText = "You can experience our high-speed network FREE for" +
                "three months (really!). We just need a few details from you.",
            primaryButtonLabel = "Set up- Network Pass",
            secondaryButtonLabel = "I'm a business customer",
            footerText = "Non-Northwind customers only; 1 trial per user." +
                "Compatible device req'd. 5G device req'd to access 5G network."
        ),
        goToNextPage = {},
        goToCancelFlow = {}
    )
}
