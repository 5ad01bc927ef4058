/*
 * Groups Android permission strings into a closed set of cases, each holding the strings that one
 * request needs.
 */
package com.valsaro.pr.mytmobile.permissions

import android.Manifest

sealed class Permission(vararg val permissions: String) {
    object ProcessOutgoingCalls : Permission("android.permission.PROCESS_OUTGOING_CALLS")
    object CallPhone : Permission("android.permission.CALL_PHONE")
    object Location : Permission(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * The only case holding two strings: write and read storage.
     */
    object ExternalStorage :
        Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
}
