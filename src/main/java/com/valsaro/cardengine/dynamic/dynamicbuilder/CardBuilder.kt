/*
 * Turns a Card into views inside a container by starting a coroutine on the shared main scope,
 * switching to the IO dispatcher and handing everything to the DynamicBuilder instance for the
 * chosen inflater.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.cardengine.model.Card
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val ioDispatcher = Dispatchers.IO
/**
 * Every build call launches in this one scope.
 */
val mainScope = CoroutineScope(Dispatchers.Main)

object CardBuilder {
    // Passes a null inflater, so one is taken from the context instead.
    fun buildCard(context: Context, card: Card, cardContainer: ViewGroup, childIndex: Int = -1) : Job {
        return buildCard(context, card, cardContainer, null, childIndex)
    }

    fun buildCard(context: Context, card: Card, cardContainer: ViewGroup, anInflater: LayoutInflater?, childIndex: Int = -1) : Job {
        return mainScope.launch {
            // withContext waits for the inner launch, so the returned Job completes only after
            // generateCardView returns.
            withContext(ioDispatcher) {
                launch(ioDispatcher) {
                    var layoutInflater: LayoutInflater
                    if (anInflater == null) {
                        layoutInflater = LayoutInflater.from(context)
                    }else {
                        layoutInflater = anInflater
                    }
                    DynamicBuilder.getInstance(layoutInflater).generateCardView(context, cardContainer, card, childIndex)

                }
            }
        }
    }
}
