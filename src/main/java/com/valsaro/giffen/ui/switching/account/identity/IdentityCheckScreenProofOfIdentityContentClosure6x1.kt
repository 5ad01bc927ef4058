/*
 * Wraps a date-picker launch as a plain no-argument callback: each call builds the dialog for the
 * DOB field, seeded from the current calendar state and given onFieldValueChange, then shows it.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context
import androidx.compose.runtime.State
import java.util.Calendar

/**
 * Opens the date-of-birth picker dialog, starting from the current calendar value.
 */
internal class IdentityCheckScreenProofOfIdentityContentClosure6x1(
    private val context: Context,
    private val onFieldValueChange: (IdentityCheckFields, String, Int?) -> Unit,
    private val calState: State<Calendar>,
) : () -> Unit {
    /**
     * Reads calState.value on each call, so the dialog opens on the calendar the state holds at
     * that moment.
     */
    override fun invoke() {
        createDatePickerDialog(
            IdentityCheckFields.DOB,
            context,
            calState.value,
            onFieldValueChange,
        ).show()
    }
}
