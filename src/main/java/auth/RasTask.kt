/*
 * Base for tasks that carry run-time data; the secondary constructor fills in NoResult when no
 * result is given.
 */
package auth

import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasResult
import com.valsaro.remreporting.RemTask

abstract class RasTask(
     rasResult: RasResult,
     val runTimeData: RasRunTimeData
) : RemTask() {

     constructor(
         runTimeData: RasRunTimeData
     ) : this(NoResult(), runTimeData)

}
