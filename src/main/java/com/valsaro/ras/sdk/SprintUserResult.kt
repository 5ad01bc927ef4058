/*
 * Result event that adds a SprintUserResponse to the inherited RasResult fields.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.ras.sdk.models.SprintUserResponse

@Keep
class SprintUserResult(val sprintUserResponse: SprintUserResponse) : RasResult()
