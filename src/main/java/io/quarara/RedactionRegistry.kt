package io.quarara

/**
 * Holds the redaction overlays that UI toolkits register; a session reads them when it redacts.
 */
object RedactionRegistry {

    private val providers = mutableListOf<() -> RedactionOverlay>()

    @Synchronized
    fun register(provider: () -> RedactionOverlay) {
        providers.add(provider)
    }
}
