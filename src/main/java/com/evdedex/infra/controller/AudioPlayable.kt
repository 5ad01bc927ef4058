package com.evdedex.infra.controller

/**
 * Something that plays audio (a voice message item) and that PlayingAudioManager can stop.
 */
interface AudioPlayable {
    fun stopPlaying()
}
