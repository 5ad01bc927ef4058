package com.valsaro.pr.mytmobile.home.card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the full card url from the configured base url and the CTA url, optionally pre-fetches it
 * and then loads it while the view lifecycle is resumed.
 */
internal class CardsViewFragmentLoadDataClosure2(
    private val contentUrl: StringBuilder,
    private val fragment: CardsViewFragment,
    private val cardConfigDelegate: Lazy<CardEngineConfig>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = contentUrl.run {
        // The builder is appended to, never cleared, so a second invoke on the same builder would
        // stack another base url and CTA url onto the first.
        append(cardConfigDelegate.value.cardBaseUrl())
        append(fragment.cta.url)
        val fullUrl = toString() // extract the full url
        if (fragment.isPrefetch()) {
            // Prefetch happens once, before the resumed-state loop, so it is not repeated on each
            // resume.
            fragment.fetchData(fullUrl, fragment.isPrefetch())
        }

        try {
            // repeatOnLifecycle suspends until the view is destroyed and restarts the block every
            // time the view reaches RESUMED.
            fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                CardsViewFragmentLoadDataClosure2x1(fragment, fullUrl)
            )
        } catch (illegalStateException: IllegalStateException) {
            // The exception is only logged, so a missing view skips the load instead of crashing.
            TmoLog.w("viewLifecycleOwner is not available: $illegalStateException")
        }
    }
}
