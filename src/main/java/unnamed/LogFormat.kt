package unnamed

/**
 * Shapes a debug log message: the common indent and any blank first and last lines are removed
 * (trimIndent), so multi-line text logs flush left.
 */
object LogFormat {
    @JvmStatic
    fun format(message: String): String = message.trimIndent()
}
