package com.evdedex.monitoring.sdk.callbacks

import com.evdedex.monitoring.sdk.responses.LPSdeResponse

/**
 * Result of EvdedexMonitoring.sendSde.
 */
interface SdeCallback : IMonitoringCallback<LPSdeResponse, Exception>
