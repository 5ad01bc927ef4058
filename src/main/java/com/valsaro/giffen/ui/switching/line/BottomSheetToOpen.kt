/*
 * Defines two string constants whose values match their own names, for use as bottom-sheet keys.
 */
package com.valsaro.giffen.ui.switching.line

object BottomSheetToOpen {
    const val FIND_ACCOUNT_NUMBER = "FIND_ACCOUNT_NUMBER"
    const val DO_THIS_LATER = "DO_THIS_LATER"
}
