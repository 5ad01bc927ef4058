/*
 * Composes both divider previews in one Column under the magenta theme and checks the texts they
 * show. Each preview body takes the Column's scope as its receiver. The expected list, Default
 * then Strong twice over, means each preview labels a default and a strong divider, in composition
 * order.
 */
package com.valsaro.core.designsystem.view.divider

import android.app.Application
import androidx.compose.foundation.layout.Column
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.testing.composeScreen
import com.valsaro.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMODividerPreviewTest {

    @Test
    fun theDividerPreviewsShowTheirLabels() {
        val screen = composeScreen {
            TMOThemeMagenta(false) {
                Column {
                    ComposableSingletonsTMODividerKt.lambda_1(this)
                    ComposableSingletonsTMODividerKt.lambda_2(this)
                }
            }
        }
        assertEquals(listOf("Default:", "Strong:", "Default:", "Strong:"), screen.texts())
    }
}
