/*
 * Gathers Activity helpers for guarding fragment transactions, requesting runtime permissions and
 * collecting flows. A permission request first checks every permission string inside each
 * Permission. Only when any string is not granted does it register a launcher on the activity's
 * result registry and request all strings in one array. The launcher then reports a single
 * combined boolean to the callback. The flow collectors launch in lifecycleScope and restart
 * collection each time the lifecycle reaches the given state.
 */
package com.valsaro.pr.mytmobile.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.valsaro.pr.mytmobile.permissions.Permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun AppCompatActivity?.canReplaceFragment(): Boolean {
    val fragmentManager = this?.supportFragmentManager
    // This is true only for a live activity whose fragment manager has not yet saved its state.
    return isActive() && fragmentManager?.isStateSaved != true
}

fun FragmentActivity?.canReplaceFragment(): Boolean {
    val fragmentManager = this?.supportFragmentManager
    return isActive() && fragmentManager?.isStateSaved != true
}

fun Activity?.isActive(): Boolean {
    return this != null && !isDestroyed && !isFinishing
}

@VisibleForTesting
fun Permission.isGranted(context: Context): Boolean =
    permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

@VisibleForTesting
fun Permission.isRationaleRequired(activity: Activity): Boolean =
    permissions.all {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }

fun Activity.permissionRequest(
    permissions: Array<Permission>,
    rationale: String?,
    callback: (Boolean) -> Unit
) {
    val isFine = permissions.all { it.isGranted(baseContext) }
    val isRationale = permissions.all { it.isRationaleRequired(this) }

    if (isFine) {
        callback(true)
    } else {
        // This requests the strings of every Permission passed, including strings that are already
        // granted.
        requestMultiplePermissions(this, *permissions, callback = callback)
    }
}

private fun requestMultiplePermissions(
    activity: Activity,
    vararg permissions: Permission,
    callback: (Boolean) -> Unit
) {
    val permissionLauncher = (activity as AppCompatActivity).activityResultRegistry.register(
        "Permissions",
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // The result maps each requested string to whether it was granted. The callback receives
        // true only if every entry is true.
        callback(it.all { result -> result.value })
    }
    // Flattening turns, for example, two Permissions holding one and two strings into a single
    // request for three strings.
    permissionLauncher.launch(permissions.flatMap { it.permissions.toList() }.toTypedArray())
}

fun <T> AppCompatActivity.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    onCollect: (T) -> Unit
) {
    lifecycleScope.launch {
        try {
            // Collection is cancelled when the lifecycle drops below the state and restarted when
            // it returns, so a cold flow re-emits from its start.
            lifecycle.repeatOnLifecycle(state) {
                flow.collect { value ->
                    onCollect.invoke(value)
                }
            }
        } catch (ex: Exception) {
            // hide the fact collectFlow failed.
        }
    }
}

fun <T> ComponentActivity.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    onCollect: (T) -> Unit,
) {
    lifecycleScope.launch {
        // Unlike the AppCompatActivity overload, nothing here catches exceptions thrown by the
        // flow or by onCollect.
        lifecycle.repeatOnLifecycle(state) {
            flow.collect { value ->
                onCollect.invoke(value)
            }
        }
    }
}
