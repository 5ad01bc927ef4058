package com.evdedex.monitoring.sdk.callbacks

import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

/**
 * Result of an engagement request.
 */
interface EngagementCallback : IMonitoringCallback<LPEngagementResponse, Exception>
