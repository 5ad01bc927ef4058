/*
 * Either no launch intent yet, or the recorded one with its setter.
 */
package com.valsaro.pr.mytmobile.common.intent

sealed class LaunchIntentState {

    object NotSet: LaunchIntentState()

    data class Set(val launchIntent: ModelLaunchIntent): LaunchIntentState()
}
