/*
 * Turns fragment lifecycle events from the shared event bus into page-view start and stop
 * analytics. initListener launches a coroutine on this object's scope, and that coroutine collects
 * eventBus.events through BusEventCollector. BusEventCollector hands each event to handleBusEvent,
 * where resume events start a page view and pause events stop one. Both handlers read the event's
 * BusEventsFragment.Data and drop it when the CTA payload is empty. They then classify the page as
 * native (0), web (1) or true native (2) and call the matching Analytics method, and nothing is
 * reported until initListener has been called.
 */
package com.valsaro.pr.mytmobile.analytics

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.valsaro.pr.androidcommon.concurrency.CoroutineScopeBuilder
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.ManagedInstance
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallFragment
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.ScheduleCallSuccessFragment
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui.SelectTimeFragment
import com.valsaro.pr.mytmobile.cardengine.util.CardEngineUtil
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.home.card.CardsViewFragment
import com.valsaro.pr.mytmobile.home.tab.TabFragment
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles analytics for page views on fragments
 */
object FragmentAnalytics : ManagedInstance, KoinComponent {
    /**
     * Resolved lazily through Koin on first access, which happens when listenForBusEvents starts
     * collecting.
     */
    private val eventBus: EventBus by inject()

    /**
     * Scope named after this object; each collector started by initListener runs here.
     */
    private val scope = CoroutineScopeBuilder.build(FragmentAnalytics::class.java.simpleName)

    // Page codes: 0 = native card/tab page, 1 = web page, 2 = true native page, -1 = unknown
    fun pageTypeCode(pageType: String): Int {
        // Matches exact strings only; any other value, including the fallback used when the event
        // carries no pageType, gives -1.
        return when (pageType) {
            "card_page" ->
                0
            "tab_page" ->
                0
            "true_native_page" ->
                2
            "web_page" ->
                1
            else ->
                -1
        }
    }

    /**
     * Lets implementing fragments provide a page id.
     */
    interface PageInfoProvider {
        /**
         * Only whether a fragment implements this interface matters to fragmentTypeCode; the
         * returned id is not read here.
         */
        fun getPageId(): String?
    }

    /**
     * Branches are tested top to bottom, so a CardsViewFragment, TabFragment or WebContentFragment
     * keeps its own code even if it also implements PageInfoProvider, and any other
     * PageInfoProvider counts as a true native page (2).
     */
    fun fragmentTypeCode(fragment: Fragment): Int {
        return when (fragment) {
            is CardsViewFragment ->
                0
            is TabFragment ->
                0
            is WebContentFragment ->
                1
            is ScheduleCallFragment,
            is SelectTimeFragment,
            is ScheduleCallSuccessFragment,
            is PageInfoProvider,
            ->
                2
            else ->
                -1
        }
    }

    /**
     * Stops native or web page viewing, based on the event and pageType.
     */
    private fun onPageViewStop(event: BusEvent) {
        val data = event.getData(BusEventsFragment.Data::class.java)
        // Returning here before any analytics call is what the later url and ctaId reads rely on.
        if (CardEngineUtil.isCtaPayloadEmpty(data?.cta)) {
            TmoLog.d("Invalid CTA. Page view stop analytics not generated. $data")
            return
        }

        // A non-null fragment decides the code even when it yields -1, and the pageType string is
        // used only when there is no fragment. Example: fragment null and pageType "web_page"
        // gives 1, while an unrecognised fragment gives -1 whatever pageType says.
        val pageTypeCode =
            data?.fragment?.let {
                fragmentTypeCode(it)
            } ?: pageTypeCode(pageType = data?.pageType ?: "")

        // Code -1 matches no branch, so no analytics call is made, but the debug line below is
        // still logged.
        when (pageTypeCode) {
            1 -> {
                Analytics.webPageViewStop(
                    data?.cta?.url!!,
                    FragmentAnalytics::class.java,
                    data.cta.url,
                )
            }
            0 -> {
                Analytics.nativePageViewStop(
                    data?.cta?.url!!,
                    FragmentAnalytics::class.java,
                )
            }
            2 -> {
                // True native pages are identified by CTA id rather than by url.
                Analytics.trueNativePageViewStop(
                    data?.cta?.ctaId!!,
                    FragmentAnalytics::class.java,
                )
            }
        }
        TmoLog.d("Page view stop. pageType: $pageTypeCode, CTA: ${data?.cta}")
    }

    /**
     * Starts native or web page viewing, based on the event and pageType.
     */
    private fun onPageViewStart(event: BusEvent) {
        // Follows the same validation and classification steps as onPageViewStop, so a start and
        // its stop resolve to the same page type for the same data.
        val data = event.getData(BusEventsFragment.Data::class.java)
        if (CardEngineUtil.isCtaPayloadEmpty(data?.cta)) {
            TmoLog.d("Invalid CTA. Page view start analytics not generated. $data")
            return
        }

        val pageTypeCode =
            data?.fragment?.let {
                fragmentTypeCode(it)
            } ?: pageTypeCode(pageType = data?.pageType ?: "")

        when (pageTypeCode) {
            1 -> {
                Analytics.webPageViewStart(
                    data?.cta?.url!!,
                    FragmentAnalytics::class.java,
                    data.cta.url,
                )
            }
            0 -> {
                // Only the native start call passes the extra true flag; nativePageViewStop takes
                // no such argument.
                Analytics.nativePageViewStart(
                    data?.cta?.url!!,
                    FragmentAnalytics::class.java,
                    true,
                )
            }
            2 -> {
                Analytics.trueNativePageViewStart(
                    data?.cta?.ctaId!!, FragmentAnalytics::class.java
                )
            }
        }
        TmoLog.d("Page view start. pageType: $pageTypeCode, CTA: ${data?.cta}")
    }

    private suspend fun listenForBusEvents() {
        // Suspends for as long as the bus flow keeps emitting; the completion log runs when
        // collection ends normally, with an error, or because the scope was cancelled.
        eventBus.events
            .onSubscription {
                log { "Subscribed to event bus" }
            }
            .onCompletion {
                log { "Done listening to event bus" }
            }
            .collect(
                BusEventCollector,
            )
    }

    /**
     * Public for tests so events can be fed in directly without the bus; event names other than
     * the resume and pause ones are ignored.
     */
    @VisibleForTesting
    fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "fragment.event.on_resume" -> {
                onPageViewStart(event)
            }

            "fragment.event.on_pause" -> {
                onPageViewStop(event)
            }
        }
    }

    /**
     * Forwards each bus event to handleBusEvent inside the collecting coroutine, one at a time in
     * emission order.
     */
    object BusEventCollector : FlowCollector<BusEvent> {
        override suspend fun emit(value: BusEvent) {
            handleBusEvent(value)
        }
    }

    /**
     * Must be called before any page views are reported. Each call launches another collector, so
     * calling it twice handles every event twice.
     */
    fun initListener() {
        scope.launch {
            listenForBusEvents()
        }
    }

    private fun log(message: () -> String) {
        // Resolves to this object's simple class name, so every bus log line carries the same
        // prefix.
        val name = this::class.simpleName
        TmoLog.d("EventBus: $name: ${message()}")
    }

    /**
     * Holds no cached data, so trimming memory has nothing to release here.
     */
    override fun onTrimMemory(level: Int) {}
}
