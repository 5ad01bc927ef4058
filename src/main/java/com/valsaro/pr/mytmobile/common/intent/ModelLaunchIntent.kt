/*
 * Pairs an Intent with a string naming who set it.
 */
package com.valsaro.pr.mytmobile.common.intent

import android.content.Intent

data class ModelLaunchIntent(val intent: Intent, val whoSet: String)
