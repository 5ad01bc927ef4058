package com.valsaro.datsdk.dat

import java.net.InetAddress
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a throwaway lookup of one fixed host so later network calls can start from a primed
 * resolver cache.
 */
internal class DatAgentImplCompanionDnsWarmUpClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Warms up DNS resolution; the lookup result and failures are ignored.
        try {
            // The resolved address is discarded; only UnknownHostException is swallowed.
            InetAddress.getByName("warmup-host.example").hostAddress
        } catch (e: UnknownHostException) {
        }
    }
}
