/*
 * Callbacks a host implements to react to the call's camera, microphone, video and call-end
 * controls.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

interface OnQuararaActionListener {
    fun onCameraChanged()
    fun onMicrophoneStateChanged()
    fun onVideoStateChanged()
    fun onCallEnded(dialogId: String?)
}
