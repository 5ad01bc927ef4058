package unnamed

/**
 * The log shaping of [LogFormat], under the name TmoModel calls.
 */
@Suppress("ClassName")
object ti3 {
    @JvmStatic
    fun f(message: String): String = LogFormat.format(message)
}
