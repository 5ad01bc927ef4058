/*
 * Builds IntroductionViewModel from four proxies made by answering, where only the AEM repository
 * hands back content, and waits for the view model's state to show that content. content() decodes
 * each model from jsonOf's JSON with no fields given. The test body runs on Robolectric's main
 * thread, so the view model is made on that thread.
 */
package com.valsaro.giffen.ui.networkpassredesign

import android.app.Application
import com.valsaro.feature.commerce.jsonOf
import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.testing.settle
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The redesigned network pass's introduction, whose content is already at hand (as a stored copy
// is): its view model is made on the main thread, as the screen makes it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroductionViewModelTest {
    /**
     * Every call on the proxy is answered from the method name alone, and its arguments are
     * ignored. reified is needed for T::class.java, and crossinline because answer is called
     * inside the proxy's handler.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * No fields are given, so the decoded value holds only what jsonOf puts in for the descriptor.
     */
    private fun <T> content(serializer: KSerializer<T>): T = Json.decodeFromJsonElement(serializer, jsonOf(serializer.descriptor, emptyMap()))

    @Test
    fun contentAtHandIsShownOnceTheViewModelIsMade() {
        val content = content(NetworkPassAEMContent.serializer())
        val terms = content(LegalTerms.serializer())
        // Any method other than these two throws with the method's name, so an unexpected call
        // fails the test and shows which call it was.
        val aem = answering<AEMRepository> {
            when (it) {
                "getNetworkPassContent" -> flowOf(RepositoryResult.Success(content))
                "getTerms" -> flowOf(RepositoryResult.Success(terms))
                else -> error(it)
            }
        }

        val introduction = IntroductionViewModel(
            answering<NetworkPassportRepository> { error(it) },
            aem,
            AnalyticsNetworkPassUseCase(answering<FusionRepository> { null }),
            answering<NotificationWorkerRepository> { null },
        )

        // Polls until the content appears, for up to 30 seconds.
        settle(30_000) { introduction.introductionState.aemContent != null }
        // The state holds the content's networkPassScreen, and the terms' onBoardingSplashScreen,
        // rather than the whole models.
        assertEquals(content.networkPassScreen, introduction.introductionState.aemContent)
        assertEquals(terms.onBoardingSplashScreen, introduction.introductionState.terms)
    }
}
