package listeners

/**
 * Click listener a structured-content action hands out. An action with nothing to do on a click
 * keeps the default, which does nothing.
 */
interface PageViewReferenceBuilder {
    fun onClick() {}
}
