package com.valsaro.pr.androidcommon.ui.dialog

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsaro.pr.androidcommon.ui.R

/**
 * Extension of {@link MaterialAlertDialogBuilder} which applies the {@link TmoMaterialDialogTheme} theme style by
 * default.
 */
open class TmoMaterialDialog(context: Context) :
    MaterialAlertDialogBuilder(context, R.style.TmoMaterialDialogTheme)
