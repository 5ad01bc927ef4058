/*
 * Tracks the AudioPlayable items that are currently playing in a set, so an item added twice is
 * stored once. It can stop one item or all of them, and each change is logged together with the
 * set's contents.
 */
package com.evdedex.infra.controller

import com.evdedex.infra.log.LPLog

class PlayingAudioManager {
    companion object {
        private const val TAG = "PlayingAudioManager"
    }

    val mCurrentlyPlayingList: MutableSet<AudioPlayable> = HashSet()

    fun addPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "addPlaying: adding $audioPlayable")
        mCurrentlyPlayingList.add(audioPlayable)
        LPLog.d(TAG, toString())
    }

    /**
     * Stops everything first, so afterwards this item is the only entry in the set.
     */
    fun addPlayingAndStopOthers(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "addPlayingAndStopOthers: adding $audioPlayable")
        stopAllCurrentlyPlaying()
        addPlaying(audioPlayable)
    }

    fun removePlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "removePlaying: removing $audioPlayable")
        mCurrentlyPlayingList.remove(audioPlayable)
        LPLog.d(TAG, toString())
    }

    fun stopAllCurrentlyPlaying() {
        // iterate over a copy, since stopPlaying removes items from the set
        mCurrentlyPlayingList.toList().forEach {
            stopPlaying(it)
        }
        LPLog.d(TAG, toString())
    }

    /**
     * Asks the item to stop and then removes it from the set; an item that is not in the set is
     * still told to stop.
     */
    fun stopPlaying(audioPlayable: AudioPlayable) {
        LPLog.d(TAG, "stopPlaying: stopping and removing $audioPlayable")
        audioPlayable.stopPlaying()
        removePlaying(audioPlayable)
    }

    override fun toString(): String {
        return "Currently in list ${mCurrentlyPlayingList.size} items. $mCurrentlyPlayingList"
    }
}
