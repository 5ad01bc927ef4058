/*
 * Base class for tasks that give RasTask a new NoResult as their initial result.
 */
package auth

import com.valsaro.ras.sdk.NoResult

abstract class NoResultTask(runTimeData: RasRunTimeData) : RasTask(NoResult(), runTimeData)
