package com.valsaro.giffen.ui.networkpassport.splash

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.networkpassport.SplashAEMContent
import com.valsaro.giffen.ui.networkpassredesign.EligibleCheckViewModel

// Splash content with sample copy and no-op actions
internal val splashMainContentSample: @Composable () -> Unit = {
    SplashMainContent(
        SplashViewModel.SplashState(
            splashAEMContent = SplashAEMContent(
                screenTitle = "Network Pass",
                bodyTitle = "Experience Acme Wireless\u2019s high-speed network for three months for FREE.",
                firstFeature = "Get unlimited data",
                secondFeature = "Keep your current number,\nphone, and wireless carrier",
                thirdFeature = "Access America's largest 5G \nnetwork on a 5G phone",
                learnMore = "Compare your\nnetwork performance",
            ),
        ),
        EligibleCheckViewModel.EligibleCheckState(),
        {},
        {},
        Modifier,
    )
}
