/*
 * Checks that the AEM content repository still returns Success when its server cannot be reached.
 * The test starts Koin against a server that is already closed, so every request fails, and reads
 * a label from the returned content.
 */
package com.valsaro.feature.commerce.datamodule.aem

import android.app.Application
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.domainmodule.aem.repository.AemContentRepository
import com.valsaro.feature.commerce.startCommerceKoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The commerce content as commerceModule serves it when its server can't be reached: the copy
// bundled with the app (res/raw/aemcontent.json) stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AemContentFallbackTest {
    /**
     * Koin is global, so it is stopped after each test so the next startKoin can run.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBundledContentStandsInWhileTheContentServerIsDown() {
        // The server is closed before Koin starts, so its port refuses connections.
        val down = AemServer(emptyMap()).also { it.close() }
        startCommerceKoin(down)

        // getAEMContent is a suspend function, so it is called inside runBlocking.
        val result = runBlocking { GlobalContext.get().get<AemContentRepository>().getAEMContent() }

        // The cast fails with a ClassCastException if the repository returns anything other than
        // Success.
        val content = (result as DataResult.Success).data.commerce.content
        assertEquals("Accept primary button", content.tradeInFullPromotionalViewContent.acceptPrimaryButtonLabel)
    }
}
