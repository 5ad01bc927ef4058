/*
 * Turns a CeCard into an Android view. Templates named "dynamic" are handed whole to
 * DynamicCardBuilder. Any other template has its layout resource inflated, then filled in by
 * DynamicCardBuilder.buildTemplate. The suspend buildCard does this work on defaultDispatcher and
 * returns the view, or null if it fails. The deprecated overloads launch that call in mainScope
 * and post the result to the main looper, which adds it to a container.
 */
package com.valsaro.cardengine.render.cardbuilder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.utils.CardEngineResources

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CardBuilder {

    /**
     * Returns null, after logging, when inflation or filling the template throws. A resourceID of
     * zero or less, including the default Int.MIN_VALUE, means the layout is looked up from
     * card.templateId.
     */
    suspend fun buildCard(context: Context, card: CeCard, resourceID: Int = Int.MIN_VALUE): View? {
        return withContext(defaultDispatcher) {
            if (card.templateId == "dynamic") {
                return@withContext DynamicCardBuilder.buildCard(context, card)
            } else {
                var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                var layoutResId = if (resourceID <= 0) CardEngineResources.getLayoutResFromName(card.templateId) else resourceID

                try {
                    // Passing a null root means the container's layout params are not applied to
                    // the inflated view.
                    val inflatedView = inflater.inflate(layoutResId, null)

                    inflatedView?.let {
                        // Keep the view hidden while its template is being filled in
                        val originalState = it.visibility
                        it.visibility = View.GONE
                        DynamicCardBuilder.buildTemplate(context, card, it as ViewGroup)
                        // Restores the visibility that the layout itself declared, so templates
                        // that start hidden stay hidden.
                        it.visibility = originalState
                        return@withContext inflatedView
                    }
                } catch (error: java.lang.Exception) {
                    // Any Exception ends here and falls through to the null result.
                    CeSdkLog.e(error)
                }
                return@withContext null
            }
        }
    }

    @Deprecated("The clients are expected to call CardEngineRender.getCard instead of this directly.", ReplaceWith("buildCard(context: Context, card: Card, resourceID: Int = Int.MIN_VALUE)", "com.valsaro.cardengine.render.cardbuilder.CardBuilder.buildCard"))
    fun buildCard(context: Context, card: CeCard, cardContainer: ViewGroup, childIndex: Int = -1): Job {
        return buildCard(context, card, cardContainer, null, childIndex)
    }

    @Deprecated("The clients are expected to call CardEngineRender.getCard instead of this directly.", ReplaceWith("buildCard(context: Context, card: Card, resourceID: Int = Int.MIN_VALUE)", "com.valsaro.cardengine.render.cardbuilder.CardBuilder.buildCard"))
    fun buildCard(context: Context, card: CeCard, cardContainer: ViewGroup, anInflater: LayoutInflater?, childIndex: Int = -1): Job {
        // The returned Job lets callers cancel the build, and the heavy work switches off the main
        // thread.
        val job = mainScope.launch {
            withContext(defaultDispatcher) {

                if (card.templateId != "dynamic") {
                    buildCard(context, card)?.let {
                        // ViewGroup changes must run on the main thread, hence the post.
                        Handler(Looper.getMainLooper()).post {
                            addView(cardContainer, it)
                        }
                    }
                } else {
                    // Only this dynamic branch honours childIndex; the other branch always
                    // appends.
                    buildCard(context, card)?.let {
                        Handler(Looper.getMainLooper()).post {
                            addViewAt(childIndex, cardContainer, it)
                        }
                    }
                }
            }
        }

        return job
    }

    private fun addViewAt(index: Int, group: ViewGroup, view: View) {
        // With three children, index 1 inserts at position 1, while index 3 or -1 appends at the
        // end.
        if (index != -1 && group.childCount > index) {
            group.addView(view, index)
        } else {
            group.addView(view)
        }
    }

    private fun addView(group: ViewGroup, view: View) {
        group.addView(view)
    }
}
