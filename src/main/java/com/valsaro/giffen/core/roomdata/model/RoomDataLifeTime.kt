/*
 * Holds a lifetime as an amount plus a TimeUnit. duration converts it to milliseconds, so the
 * default of 10 minutes gives 600000.
 */
package com.valsaro.giffen.core.roomdata.model

import java.util.concurrent.TimeUnit

data class RoomDataLifeTime(val value: Long, val unit: TimeUnit){

    companion object {
        val default : RoomDataLifeTime
        get() = RoomDataLifeTime(10L, TimeUnit.MINUTES)
    }

    val duration : Long
        get() = unit.toMillis(value)
}
