package com.valsaro

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.Keep

import com.valsaro.cardengine.page.CePageSDK
import com.valsaro.cardengine.page.ICePageSDK
import com.valsaro.cardengine.render.CeRenderSDK
import com.valsaro.cardengine.render.ICeRenderSDK

import kotlin.time.ExperimentalTime

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Holder for the singleton SDK instance.
 * The `@Keep` is needed to ensure this is not renamed by proguard
 */
@ExperimentalTime
@ExperimentalCoroutinesApi
@Keep
class CeSDK private constructor(private val applicationContext: Context) : ICeSDK {

    /**
     * The instance is held in a static field, so only an application context belongs here.
     */
    companion object {

        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: ICeSDK? = null

        /**
         * Returns the cached instance when one is set. Otherwise it builds one under the lock and
         * caches it.
         */
        fun getInstance(applicationContext: Context): ICeSDK {
            return INSTANCE ?: synchronized(this) {
                CeSDK(applicationContext).also { INSTANCE = it }
            }
        }
    }

    private var pageSdk: ICePageSDK? = null
    private var renderSdk: ICeRenderSDK? = null

    /**
     * While pageSdk is null, every read goes to CePageSDK.getInstance instead of a stored
     * reference.
     */
    private val pagesInstance: ICePageSDK
        get() {
            return pageSdk ?: CePageSDK.getInstance(applicationContext)
        }

    /**
     * While renderSdk is null, every read goes to CeRenderSDK.getInstance.
     */
    private val renderInstance: ICeRenderSDK
        get() {
            return renderSdk ?: CeRenderSDK.getInstance(applicationContext)
        }

    /**
     * A public call to get the SDK engine used for the page retrieval flow
     */
    override val cardPages: ICePageSDK
        get() = pagesInstance

    /**
     * A public call to get the SDK engine used for the builder/render flow
     */
    override val render: ICeRenderSDK
        get() = renderInstance
}
