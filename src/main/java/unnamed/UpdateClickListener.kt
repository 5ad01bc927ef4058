/*
 * Opens the mandatory update's URL with an ACTION_VIEW intent when the button is tapped, so any
 * app that handles the link can show it.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.model.MandatoryUpdate

/**
 * The mandatory update button: opens the update's URL (the store page) in whatever app handles it.
 */
class UpdateClickListener(
    private val mandatoryUpdate: MandatoryUpdate,
    private val activity: Activity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val url = mandatoryUpdate.url
        if (url.isNullOrEmpty()) {
            TmoLog.w("<Update> Mandatory update has no URL.")
            return
        }
        // startActivity throws ActivityNotFoundException when no app handles the intent. The catch
        // logs it, so the tap does nothing and the activity does not crash.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            TmoLog.e("<Update> No app can open the update URL.", e)
        }
    }
}
