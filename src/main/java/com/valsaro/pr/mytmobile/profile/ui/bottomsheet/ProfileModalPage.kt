package com.valsaro.pr.mytmobile.profile.ui.bottomsheet

/**
 * Which profile page opened the modal bottom sheet; passed to ProfileBottomSheetFragment through
 * its navigation arguments (an enum, so it travels as Serializable).
 */
enum class ProfileModalPage {
    TEXT_NOTIFICATION,
    BLOCKING
}
