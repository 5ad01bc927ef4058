package com.valsaro.giffen

import android.app.Application
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's switching payment method page as the AutoPay landing's "Set up AutoPay" opens it for a
// cart in the discount's post-policy period: with AutoPay checked, each method says whether the
// configuration names its type as eligible for the AutoPay discount.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingAutoPayDiscountTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun eachMethodSaysWhetherTheConfigurationNamesItForTheDiscount() = ConfigServer("310", discountTypes = listOf("Credit")).use { config ->
        PaymentDabServer(IdentityDabServer(postPolicy = true), methods = listOf("Credit", "ACH")).use { server ->
            BaseEnvironment.configBaseUrl = config.baseUrl
            val activity = toTheAutoPayLanding(server)
            activity.click("Set up AutoPay")
            settle(30_000) { activity.texts().contains("Credit card") }
            // the debit card, then the credit card that the configuration names
            val shown = activity.texts()
            assertEquals(shown.toString(), listOf("Not eligible for discount", "Eligible for discount"), shown.filter { it.endsWith("eligible for discount", ignoreCase = true) })
        }
    }
}
