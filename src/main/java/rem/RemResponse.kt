package rem

import androidx.annotation.Keep

/**
 * The REM server's answer to an uploaded report (RemService.sendRemReport): sendOldReports asks
 * the SDK to send the reports it stored earlier.
 */
@Keep
open class RemResponse {
    var sendOldReports: Boolean = false
}
