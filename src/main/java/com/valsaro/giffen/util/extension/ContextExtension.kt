/*
 * Adds Context helpers: a preferences DataStore property, a walk up the wrapper chain to the
 * hosting activity, package version lookups that log and fall back on failure, and a way to open
 * the home screen.
 */
package com.valsaro.giffen.util.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.home.HomeActivity

/**
 * preferencesDataStore makes this a property delegate keyed by the file name, so every Context
 * reading it gets the same store.
 */
val Context.giffenModuleDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "giffen_datastore",
)

/**
 * Follows baseContext through each wrapper until an AppCompatActivity turns up, and returns null
 * once it reaches a Context that is not a ContextWrapper.
 */
fun Context.findActivity(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }

    return null
}

val Context.versionCode: Int
    get() {
        return try {
            packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            TmoLog.e("VersionCode fetching exception: $e")
            0
        }
    }

val Context.versionName: String
    get() {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            TmoLog.e("VersionName fetching exception: $e")
            ""
        }
    }

fun Context.launchAppHome() {
    val intent = Intent(this, HomeActivity::class.java)
    // With SINGLE_TOP, a HomeActivity already at the top of the task receives the intent in
    // onNewIntent instead of a new copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)
}
