package com.valsaro.pr.mytmobile.profile.ui.actions

import java.io.Serializable

/**
 * Marker interface to define an action that can be performed by a [ProfileBaseFragment].
 *
 * Used in conjunction with Navigation to support login and error handling seamlessly.
 */
interface Action : Serializable
