/*
 * Parcelable set of capture-form flags whose defaults are all false except isPrepaidCardAllowed;
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.valsaro.payment.capture.io

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CustomFieldInfo constructor(
    internal val shouldHideZipCode: Boolean = false,
    internal val isNameDisabled: Boolean = false,
    internal val shouldEncryptCvv: Boolean = false,
    internal val isPrepaidCardAllowed: Boolean = true
) : Parcelable
