/*
 * Permission dialog states: wait, request the system permission, or show a toast with a message.
 */
package com.valsaro.pr.mytmobile.preauthentication.ui

sealed class PreAuthPermissionState {
    object Pending : PreAuthPermissionState()
    object RequestPermission : PreAuthPermissionState()
    data class ShowToast(val message: String) : PreAuthPermissionState()
}
