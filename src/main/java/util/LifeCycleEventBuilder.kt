package util

/**
 * Pixel rounding used by the dynamic card views.
 */
object LifeCycleEventBuilder {

    /**
     * Rounds to the nearest whole pixel, halves upward: 65.5 gives 66, 65.4 gives 65.
     */
    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)
}
