package com.valsaro.pr.mytmobile.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base receiver that hands every received intent to [LaunchIntentRepository],
 * tagged with the receiving class's simple name.
 * @see LaunchIntentRepository
 */
abstract class TMobileBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so the module must be loaded before the first
     * broadcast arrives.
     */
    private val repository by inject<LaunchIntentRepository>()

    override fun onReceive(context: Context, intent: Intent) {
        // Subclasses that override onReceive must call super, or the intent is never recorded.
        repository.setIntent(intent, javaClass.simpleName)
    }
}
