/*
 * Runs push-value updates off the calling thread, and only when the runtime config enables them.
 */
package com.valsaro.datsdk.internal

import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import carrier.token.RunTimeData
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternalRequestAgentImpl internal constructor(
    clientId: String,
    environment: Environment
) : InternalRequestAgent {

  /**
   * Built once per agent, so each agent gets its own random UUID in its RunTimeData.
   */
  private val repository = InternalRequestRepository(
      RunTimeData(clientId, environment.name, UUID.randomUUID().toString())
  )

  override fun checkPushValues(authorization: String, flow: String){
    if(RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_PUSH_UPDATE)) {
      // Launches in a new scope on the IO dispatcher and returns at once, so the caller gets no
      // result or error from the update.
      CoroutineScope(Dispatchers.IO).launch {
        repository.updatePushDB(authorization,flow)
      }
    }
  }

}
