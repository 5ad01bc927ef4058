/*
 * Process-wide client that binds to an interceptor app's service and forwards events to it through
 * IReport. init binds only when the package is installed and no connection is live; the connection
 * callbacks set report and isInitialized, and a successful connect drains pendingEvents.
 * makeItHappen queues each event and sends it at once only when already connected, so events made
 * before the bind completes wait in the queue.
 */
package com.valsaro.interceptorsdk.client

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.valsaro.interceptorsdk.client.service.IReport
import com.valsaro.interceptorsdk.client.utils.IsdkConstants
import com.valsaro.interceptorsdk.client.utils.IsdkUtils
import java.util.LinkedList
import java.util.Queue

class InterceptorSDK private constructor(val context: Context) {
    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: InterceptorSDK? = null

        @JvmStatic
        fun getInstance(context: Context): InterceptorSDK {
            // Double-checked locking: the second check inside the lock stops two threads that both
            // saw null from building two instances; later calls ignore their context argument.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = InterceptorSDK(context)
                    }
                }
            }
            return instance as InterceptorSDK
        }
    }

    @Volatile
    var isInitialized = false
    private var report : IReport? = null
    @Volatile
    var registeredAction: String = ""
    // Events waiting until the interceptor service is bound
    private val pendingEvents: Queue<EventFile> = LinkedList()

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            report = null
            isInitialized = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            report = IReport.Stub.asInterface(service)
            // A null binder leaves isInitialized false, so makeItHappen keeps queuing until a
            // later connect succeeds.
            isInitialized = report != null
            if(isInitialized) {
                flushPendingEvents()
            }
        }
    }

    private fun isInterceptorInstalled(): Boolean {
        try {
            val info = context.packageManager.getPackageInfo(IsdkConstants.INTERCEPTOR_PACKAGE, 0)
            return info != null
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(InterceptorSDK::class.simpleName, e.localizedMessage ?: "NameNotFoundException")
        }
        return false
    }

    private fun flushPendingEvents() {
        try {
            // poll removes each event before sendReport runs, so an event whose send throws is not
            // re-queued, while the rest wait for the next flush.
            while (pendingEvents.isNotEmpty()) {
                val eventFile = pendingEvents.poll()
                eventFile?.let {
                    report?.sendReport(it)
                }
            }
        } catch (e: IllegalStateException) {
            Log.e(InterceptorSDK::class.simpleName, e.localizedMessage ?: "IllegalStateException")
        } catch (e: Exception) {
            Log.e(InterceptorSDK::class.simpleName, e.localizedMessage ?: "Exception")
        }
    }

    fun init(): InterceptorSDK {
        // Not installed: no bind, isInitialized stays false, and makeItHappen returns false
        // without queuing.
        if (!isInterceptorInstalled()) return this
        // Binding completes asynchronously in onServiceConnected.
        if (!isInitialized || report == null) {
            val intent = Intent()
            intent.component = ComponentName(IsdkConstants.INTERCEPTOR_PACKAGE,
                    IsdkConstants.INTERCEPTOR_SERVICE_CLASS)
            context.bindService(intent, serviceConnection, 0x01)
        }
        return this
    }

    fun isRegistered(action: String): Boolean {
        // Only an exact, case-sensitive match counts; this class never assigns registeredAction
        // itself.
        return registeredAction == action
    }

    @Throws(RemoteException::class)
    fun makeItHappen(context: Context, payload: String, fileName: String, type: InterceptorType): Boolean {
        val installed = isInterceptorInstalled()
        // This check runs first: the interceptor package must be signed like this app. Its
        // signature is read from the package manager, not taken from the service.
        val interceptorSignature = IsdkUtils.signingToByteArray(
            IsdkUtils.getSigningInfo(context, IsdkConstants.INTERCEPTOR_PACKAGE))
        if (!IsdkUtils.isSameSignature(context, interceptorSignature)) return false
        // Outcomes: installed but unconnected queues and returns false, with sending on connect;
        // connected queues, flushes and returns true; not installed returns false. true only means
        // a flush ran, since flush catches send errors.
        if (installed && !isInitialized) {
            pendingEvents.add(EventFile(payload, fileName))
            return false
        } else if (installed && isInitialized) {
            pendingEvents.add(EventFile(payload, fileName))
            flushPendingEvents()
            return true
        }

        return false
    }

    fun unBindService() {
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // as when init skipped binding.
            context.unbindService(serviceConnection)
        } catch (e: Exception) {
            Log.d(InterceptorSDK::class.simpleName, "Unable to unregister broadcast receiver: " + e
                    .message)
        }

    }
}
