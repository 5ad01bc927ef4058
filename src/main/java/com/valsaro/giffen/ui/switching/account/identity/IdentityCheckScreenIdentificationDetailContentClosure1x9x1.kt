/*
 * Opens a date picker for the ID expiration field, starting from the calendar state's current
 * value and reporting the picked date through the field-change callback.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context
import androidx.compose.runtime.State
import java.util.Calendar

internal class IdentityCheckScreenIdentificationDetailContentClosure1x9x1(
    private val context: Context,
    private val onFieldValueChange: (field: IdentityCheckFields, value: String, drawableId: Int) -> Unit,
    private val calState: State<Calendar>,
) : () -> Unit {
    override fun invoke() {
        createDatePickerDialog(
            IdentityCheckFields.ID_EXPIRATION_DATE,
            context,
            calState.value,
            onFieldValueChange,
        ).show()
    }
}
