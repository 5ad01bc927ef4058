package com.valsaro.giffen.core.esim

/**
 * The flow an eSIM was reserved for: the network pass trial (NP) or the switch. Each has its own cache.
 */
enum class ESimSetupFlow {
    NP,
    SWITCHING
}
