package com.valsaro.pr.androidcommon.system.reflection

import android.content.Context
import android.content.pm.IPackageDataObserver
import android.content.pm.PackageManager

/**
 * Utility class for the clearing stored data caches on Android devices
 */
object TmoClearCacheReflection : TmoBaseReflection() {

    /**
     * Clears all cache space, effectively forcing the system to free up all cached content
     *
     * @param context                   an Android context
     * @param clearAllAppCacheListener  a listener used to handle outcomes of the request
     */
    @JvmStatic
    fun clearAllAppCache(
        context: Context, clearAllAppCacheListener: ClearAllAppCacheListener
    ) {
        // Every failure, including lookup and invocation, goes to the listener's onException
        // instead of being thrown.
        try {
            val method = findMethod(
                PackageManager::class.java,
                "freeStorageAndNotify", java.lang.Long.TYPE, IPackageDataObserver::class.java
            )
            val packageManager = context.packageManager
            // The request size is one below Long.MAX_VALUE, which asks the system to free as much
            // cache as it can.
            invokeMethod(method, packageManager,
                java.lang.Long.MAX_VALUE - 1,//maximum size to clear
                object : IPackageDataObserver.Stub() {
                    // This is called back by the system and may run on a binder thread, not the
                    // caller's thread.
                    override fun onRemoveCompleted(packageName: String, succeeded: Boolean) {
                        clearAllAppCacheListener.onRemoveCompleted(packageName, succeeded)
                    }//end onRemoveCompleted
                })//end invokeMethod
        } catch (ex: Exception) {
            logReflectionFailure("clearAllAppCache", ex)

            clearAllAppCacheListener.onException(ex)
        }//end try-catch

    }//end clearAllAppCache

    /**
     * Clears all the cached data for the provided packageName.
     *
     * @param context                           An Android context object
     * @param packageName                       A String representation of the package name
     * @param clearAppCacheByPackageNameListener  A onRemoveCompleted response listener
     */
    @JvmStatic
    @Throws(NoSuchMethodException::class, IllegalAccessException::class)
    fun clearAppCacheByPackageName(
        context: Context, packageName: String,
        clearAppCacheByPackageNameListener: ClearAppCacheByPackageNameListener?
    ) {
        try {
            val method = findMethod(
                PackageManager::class.java,
                "deleteApplicationCacheFiles", String::class.java, IPackageDataObserver::class.java
            )
            // With no listener, null is passed as the observer, so the caller gets no completion
            // signal.
            if (clearAppCacheByPackageNameListener == null) {
                val packageManager = context.packageManager
                invokeMethod(method, packageManager, packageName, null)
            } else {
                val packageManager = context.packageManager
                invokeMethod(method, packageManager, packageName,
                    object : IPackageDataObserver.Stub() {
                        override fun onRemoveCompleted(
                            packageName: String, succeeded: Boolean
                        ) {
                            clearAppCacheByPackageNameListener.onRemoveCompleted(packageName, succeeded)
                        }//end onRemoveCompleted
                    }//end anonymous inner class
                )//end invokeMethod
            }//end if
        } catch (ex: NoSuchMethodException) {
            logReflectionFailure("clearAppCacheByPackageName", ex)

            rethrowRuntimeException(ex)
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("clearAppCacheByPackageName", ex)

            rethrowRuntimeException(ex)
        }//end try-catch

    }//end clearAppCacheByPackageName

    /**
     * Interface used to signal the results of a clearAppCacheByPackageName request
     */
    interface ClearAppCacheByPackageNameListener {
        fun onRemoveCompleted(packageName: String, succeeded: Boolean)
    }//end ClearAppCacheByPackageNameListener

    /**
     * Interface to signal the results of a clearAllAppCache request
     */
    interface ClearAllAppCacheListener {
        fun onRemoveCompleted(packageName: String, succeeded: Boolean)

        fun onException(exception: Exception)
    }//end ClearAllAppCacheListener

}//end TmoClearCacheReflection
