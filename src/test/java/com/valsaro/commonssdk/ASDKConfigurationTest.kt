/*
 * Checks that updateRunTimeVariables applies featureconfig's popTokenTTL even when remconfig and
 * beta_code are empty objects.
 */
package com.valsaro.commonssdk

import android.app.Application
import com.valsaro.commonssdk.models.RunTimeVariables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ASDKConfigurationTest {

    @Test
    fun aBetaCodeWithoutItsOptionalEntriesStillAppliesTheTokenLifetime() {
        // Starting from 86400 means that 120 afterwards can only have come from the parsed JSON.
        // The value is read back as a Long.
        RunTimeVariables.getInstance().popTokenTTL = 86400
        ASDKConfiguration.updateRunTimeVariables("""{"featureconfig":{"remconfig":{},"popTokenTTL":120},"beta_code":{}}""")
        assertEquals(120L, RunTimeVariables.getInstance().popTokenTTL)
    }
}
