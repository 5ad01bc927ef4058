/*
 * Records one chat analytics event each time it is invoked: an icon-click event when iconClick is
 * true, otherwise a button-click event.
 */
package com.valsaro.pr.mytmobile.message

import android.content.Context
import com.valsaro.pr.mytmobile.analytics.Analytics
import kotlinx.coroutines.CoroutineScope

internal class MessagingActivityViewModelDisplayedEventAnalyticsClosure(
    private val iconClick: Boolean,
    private val analyticsClickLocation: String,
    private val originatingPageId: String,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both calls pass the literal "chat" twice, along with the click location, the originating
        // page id and the runtime class of the context; only the icon call adds two null
        // arguments.
        if (iconClick) {
            Analytics.iconClickEvent(
                "chat",
                analyticsClickLocation,
                originatingPageId,
                null,
                "chat",
                null,
                context::class.java,
            )
        } else {
            Analytics.buttonClickEvent(
                "chat",
                analyticsClickLocation,
                originatingPageId,
                "chat",
                context::class.java,
            )
        }
    }
}
