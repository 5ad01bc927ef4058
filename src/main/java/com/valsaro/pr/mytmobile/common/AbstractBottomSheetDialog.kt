package com.valsaro.pr.mytmobile.common

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet whose content is one view of type [T], set by the subclass with setContentView.
 */
abstract class AbstractBottomSheetDialog<T : View>(context: Context) : BottomSheetDialog(context)
