package unnamed

import android.widget.CheckBox
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOMainFragment

/**
 * Result of the guest-pay captcha. A passed captcha leaves its checkbox checked and locked; a
 * failed one clears the box so the user can try again.
 */
class CaptchaResultCallback(private val fragment: UnAuthTMOMainFragment) : (Boolean) -> Unit {

    override fun invoke(isVerified: Boolean) {
        // The view is gone when the result arrives after the screen was left.
        val checkBox = fragment.view?.findViewById<CheckBox>(R.id.checkbox_captcha) ?: return
        checkBox.isChecked = isVerified
        checkBox.isEnabled = !isVerified
    }
}
