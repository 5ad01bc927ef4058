/*
 * Keeps a process-wide registry of ManagedInstance objects under non-empty string keys in one
 * synchronized map, with @JvmStatic companion members that Java calls as statics. put, get and
 * remove manage entries, and eventBus creates a shared RxBus in the same map on first call.
 * onTrimMemory hands the trim level to every stored instance before checking the level itself.
 */
package com.valsaro.pr.androidcommon.memory

import android.content.ComponentCallbacks2

import com.valsaro.pr.androidcommon.eventbus.RxBus
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.string.Strings

import java.util.Collections
import java.util.HashMap

import kotlin.jvm.JvmStatic

abstract class Instances private constructor() {
    companion object {
        private val instances = Collections.synchronizedMap(HashMap<String?, ManagedInstance?>())

        private fun destroyInstances() {
            CommonSdkLog.i("Releasing all instances.")
        }

        private fun handleTrimLevel(level: Int) {
            // Only TRIM_MEMORY_RUNNING_CRITICAL reaches destroyInstances; every other level is
            // just logged.
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> destroyInstances()
                else -> CommonSdkLog.d("Taking no action when trimming memory for level: $level")
            }
        }

        private fun invokeInstancesOnTrimMemory(level: Int) {
            // Iterating the keys of a synchronizedMap needs a manual lock on the map itself, and
            // holding it makes put, get and remove on other threads wait until every instance has
            // handled the level.
            synchronized(instances) {
                for (key in instances.keys) {
                    val instance = instances[key]
                    instance?.onTrimMemory(level)
                }
            }
        }

        @JvmStatic
        operator fun get(key: String?): ManagedInstance? {
            var instance: ManagedInstance? = null
            if (Strings.notNullOrEmpty(key)) {
                instance = instances[key]
            } else {
                CommonSdkLog.w("Invalid key")
            }
            return instance
        }

        /**
         * The app-wide bus, registered under "EventBus" on first use.
         */
        @JvmStatic
        fun eventBus(): RxBus = synchronized(instances) {
            // The lock covers both the lookup and the insert, so two threads cannot each create a
            // bus; anything stored under this key that is not an RxBus makes the cast throw.
            instances["EventBus"] as RxBus? ?: RxBus().also { instances["EventBus"] = it }
        }

        @JvmStatic
        fun onLowMemory() {
            destroyInstances()
        }

        @JvmStatic
        fun onTrimMemory(level: Int) {
            CommonSdkLog.d("The system is asking us to trim memory: $level")
            invokeInstancesOnTrimMemory(level)
            handleTrimLevel(level)
        }

        @JvmStatic
        fun put(key: String?, instance: ManagedInstance?) {
            if (Strings.notNullOrEmpty(key)) {
                if (null != instance) {
                    // A second put with the same key replaces the earlier instance.
                    instances[key] = instance
                } else {
                    CommonSdkLog.w("Putting null into the Instance map is not supported!")
                }
            } else {
                CommonSdkLog.w("Invalid key. Instance not saved.")
            }
        }

        @JvmStatic
        fun remove(key: String): ManagedInstance? {
            var instance: ManagedInstance? = null
            if (Strings.notNullOrEmpty(key)) {
                CommonSdkLog.d("Removing instance with key: $key")
                instance = instances.remove(key)
            } else {
                CommonSdkLog.w("Invalid key.")
            }
            return instance
        }
    }
}
