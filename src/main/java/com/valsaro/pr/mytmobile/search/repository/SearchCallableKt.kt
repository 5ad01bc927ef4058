/*
 * Extension functions turn a configured callable into a cold Flow. Each collection runs the call
 * on Dispatchers.IO and decodes the result with Moshi into the reified type T. A failed response
 * is rethrown as the flow's error.
 */
@file:JvmName("SearchCallableKt")

package com.valsaro.pr.mytmobile.search.repository

import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable
import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable
import com.valsaro.pr.mytmobile.application.rennenix.init

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

inline fun <reified T> NetworkCallable<Any>.asFlow(): Flow<T> {
    val moshi = Moshi.Builder().init()
    return flow {
        val response = call()
        if (response.isSuccess) {
            TmoLog.d("<Search> json data ${response.result}")
            // The result is converted with toString and then parsed as T. A null result emits null
            // cast to T instead.
            response.result?.let {
                emit(moshi.adapter(T::class.java).fromJson(it.toString()) as T)
            } ?: emit(null as T)
        } else {
            TmoLog.d("<Search> SearchCallable exception: ${response.error}")
            throw response.error
        }
    }.flowOn(Dispatchers.IO)
}

inline fun <reified T> SecureNetworkCallable.asFlow(): Flow<T> {
    val moshi = Moshi.Builder().init()
    return flow {
        val response = call()
        if (response.isSuccess) {
            // Unlike the variant above, this one has no null branch and no logging. It always
            // parses response.result.toString().
            emit(moshi.adapter(T::class.java).fromJson(response.result.toString()) as T)
        } else {
            throw response.error
        }
    }.flowOn(Dispatchers.IO)
}
