/*
 * Zero-argument callback that clears keyboard focus and then calls updatePersonalInfo with false.
 * A non-null string from that call is passed to announce along with the context and view, and a
 * null result leads to no announcement.
 */
package com.valsaro.giffen.ui.appcommon.account.contact

import android.content.Context
import android.view.View
import androidx.compose.ui.focus.FocusManager
import com.valsaro.giffen.util.announce

class ContactInfoViewContactInfoContentClosure1x3x5x1(
    private val focusManager: FocusManager,
    private val updatePersonalInfo: (Boolean) -> String?,
    private val context: Context,
    private val view: View
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
        // Announce the returned message for accessibility, if any
        updatePersonalInfo(false)?.let {
            announce(context, view, it)
        }
    }
}
